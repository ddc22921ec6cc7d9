/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.KVisualDocument): shows a document: its operations
 * as toolbar buttons (following the document's visible/enabled operation events) and a button for its final
 * action, its forms as tabs, and a status line with the document's errors. Selecting a page fires
 * GUIPageGainFocusEvent on the document.
 */
package so.kernel.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.events.client.GUIPageGainFocusEvent;

public class KVisualDocument extends VisualDocument
{
	private final JTabbedPane tabs = new JTabbedPane();
	private final List<VisualForm> forms = new ArrayList<VisualForm>();
	private final JToolBar bar = new JToolBar();
	private final Map<Integer, JButton> buttons = new LinkedHashMap<Integer, JButton>();
	private final JLabel status = new JLabel(" ");
	private final AtomicBoolean pending = new AtomicBoolean();
	private Document document;
	private String title;
	private VisualPage focused;
	boolean ready;

	public KVisualDocument()
	{
		setLayout(new BorderLayout());
		bar.setFloatable(false);
		status.setForeground(Color.red);
		add(bar, BorderLayout.NORTH);
		add(tabs);
		add(status, BorderLayout.SOUTH);
		tabs.addChangeListener(e -> pageSelected());
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void initializeForms()
	{
	}

	public void addForm(VisualForm form)
	{
		form.vd = this;
		form.initializePages();
		forms.add(form);
		tabs.addTab(form.getName(), form);
	}

	public List<VisualForm> getForms()
	{
		return forms;
	}

	public Document getDocument()
	{
		return document;
	}

	public Object getSelectedForm()
	{
		return tabs.getSelectedComponent();
	}

	void setDocument(Document doc)
	{
		document = doc;
		for (Map.Entry<Integer, String> op : doc.getOperations().entrySet()) {
			JButton b = new JButton(op.getValue());
			int id = op.getKey().intValue();
			b.addActionListener(e -> doc.fire(new KernelEvent(doc, id)));
			buttons.put(op.getKey(), b);
			bar.add(b);
		}
		if (doc.getFinalAction() != null) {
			JButton b = new JButton(doc.getFinalAction().getHumanName());
			b.addActionListener(e -> doc.setMessage(doc.applyFinalAction()));
			bar.addSeparator();
			bar.add(b);
		}
		doc.addListener(() -> {
			if (pending.compareAndSet(false, true))
				SwingUtilities.invokeLater(this::refresh);
		});
	}

	/** Operations, status line and numbered pages follow the document. */
	void refresh()
	{
		pending.set(false);
		for (Map.Entry<Integer, JButton> b : buttons.entrySet()) {
			b.getValue().setVisible(document.isVisibleOperationEvent(b.getKey().intValue()));
			b.getValue().setEnabled(document.isEnabledOperationEvent(b.getKey().intValue()));
		}
		List<String> errors = document.getErrors();
		String message = document.getMessage() == null ? " " : document.getMessage();
		status.setText(errors.isEmpty() ? message : String.join("; ", errors));
		for (VisualForm f : forms)
			if (f instanceof KVisualFormWithNumberedPages)
				((KVisualFormWithNumberedPages) f).sync();
	}

	void start()
	{
		ready = true;
		refresh();
		pageSelected();
	}

	void pageSelected()
	{
		VisualForm f = (VisualForm) getSelectedForm();
		KVisualPage p = f == null ? null : f.selectedPage();
		if (ready && p != null && p != focused) {
			focused = p;
			document.fire(new GUIPageGainFocusEvent(document, p));
		}
	}
}
