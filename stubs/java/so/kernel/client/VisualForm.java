/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.VisualForm): a form of a visual document, its pages
 * as tabs (no tabs for a single page unless isTabbedPaneAlwaysVisible()), each page scrolled.
 */
package so.kernel.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public abstract class VisualForm extends JPanel
{
	private final List<KVisualPage> pages = new ArrayList<KVisualPage>();
	private final Map<KVisualPage, JScrollPane> scrolls = new HashMap<KVisualPage, JScrollPane>();
	private final JTabbedPane tabs = new JTabbedPane();
	private boolean building;
	KVisualDocument vd;

	public VisualForm()
	{
		super(new BorderLayout());
		tabs.addChangeListener(e -> {
			if (!building)
				vd.pageSelected();
		});
	}

	public void initializePages()
	{
	}

	public boolean isTabbedPaneAlwaysVisible()
	{
		return true;
	}

	public void addPage(KVisualPage page)
	{
		page.form = this;
		pages.add(page);
		layoutPages();
	}

	void removePage(KVisualPage page)
	{
		pages.remove(page);
		scrolls.remove(page);
		layoutPages();
	}

	public KVisualDocument getVisualDocument()
	{
		return vd;
	}

	List<KVisualPage> getPages()
	{
		return pages;
	}

	String pageTitle(int index)
	{
		String name = pages.get(index).getName();
		return name == null ? String.valueOf(index + 1) : name;
	}

	KVisualPage selectedPage()
	{
		Component c = getComponentCount() == 0 ? null : getComponent(0) == tabs ? tabs.getSelectedComponent() : getComponent(0);
		return c == null ? null : (KVisualPage) ((JScrollPane) c).getViewport().getView();
	}

	void selectPage(KVisualPage page)
	{
		if (pages.indexOf(page) < tabs.getTabCount())
			tabs.setSelectedIndex(pages.indexOf(page));
	}

	private void layoutPages()
	{
		KVisualPage selected = selectedPage();
		building = true;
		removeAll();
		tabs.removeAll();
		for (KVisualPage p : pages)
			scrolls.computeIfAbsent(p, k -> {
				JScrollPane s = new JScrollPane(k);
				s.getVerticalScrollBar().setUnitIncrement(16);
				return s;
			});
		if (pages.size() == 1 && !isTabbedPaneAlwaysVisible())
			add(scrolls.get(pages.get(0)));
		else {
			for (int i = 0; i < pages.size(); i++)
				tabs.addTab(pageTitle(i), scrolls.get(pages.get(i)));
			add(tabs);
			if (pages.contains(selected))
				tabs.setSelectedIndex(pages.indexOf(selected));
		}
		building = false;
		revalidate();
		repaint();
		if (vd != null)
			vd.pageSelected();
	}
}
