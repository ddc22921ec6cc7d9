/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.elf.ElfField): a light field placed at (x, y,
 * width, height) on a page and shown by a Swing component (a text field unless its facet or the page asks for another).
 * Disabled = not editable; always focusable = takes the focus even so (focus and finder still reach the rules).
 * The finder (F2 or a double click) fires PrepareAttachedFinderEvent on the facet's data field, then shows the pick list
 * of a historize facet unless a rule consumed it.
 */
package so.kernel.client.elf;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import so.kernel.client.KVisualPage;
import so.kernel.core.DataField;
import so.kernel.core.events.PrepareAttachedFinderEvent;

public class ElfField
{
	public int x, y, width, height;
	private String toolTip;
	private boolean enabled = true;
	private boolean disabled;
	private boolean alwaysFocusable;
	private JComponent component;
	private Border border;
	private KVisualPage page;
	ElfFacet facet;

	public void set(int x, int y, int width, int height, String toolTip)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.toolTip = toolTip;
		update();
	}

	public String getToolTipText()
	{
		return toolTip;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		update();
	}

	/** Not editable when true. */
	public ElfField setDisabled(boolean disabled)
	{
		this.disabled = disabled;
		update();
		return this;
	}

	/** Takes the focus even when disabled. */
	public void setAlwaysFocusable(boolean alwaysFocusable)
	{
		this.alwaysFocusable = alwaysFocusable;
		update();
	}

	public void requestFocus(boolean temporary)
	{
		getComponent().requestFocusInWindow();
	}

	public ElfFacet getFacetObj()
	{
		return facet;
	}

	/** The page whose elfFocusRequest hears this field's focus. */
	public void setPage(KVisualPage page)
	{
		this.page = page;
	}

	/** The Swing component showing the field. */
	public JComponent getComponent()
	{
		if (component == null)
			setComponent(new JTextField());
		return component;
	}

	/** Shows the field with another Swing component, in the same place. */
	public void setComponent(JComponent c)
	{
		Container parent = component == null ? null : component.getParent();
		int index = parent == null ? -1 : parent.getComponentZOrder(component);
		if (parent != null)
			parent.remove(component);
		component = c;
		border = c.getBorder();
		c.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e)
			{
				if (facet != null && page != null)
					page.elfFocusRequest(ElfField.this, e.getCause() == FocusEvent.Cause.MOUSE_EVENT);
			}

			public void focusLost(FocusEvent e)
			{
				if (facet != null)
					facet.commit();
			}
		});
		c.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2)
					finder();
			}
		});
		c.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "finder");
		c.getActionMap().put("finder", new AbstractAction() {
			public void actionPerformed(ActionEvent e)
			{
				finder();
			}
		});
		if (c instanceof JTextField)
			((JTextField) c).addActionListener(e -> {
				if (facet != null)
					facet.commit();
			});
		update();
		if (parent != null)
			parent.add(c, index);
	}

	/** What F2 or a double click does: asks the rules for the finder, else shows the pick list. */
	public void finder()
	{
		if (facet == null)
			return;
		PrepareAttachedFinderEvent e = new PrepareAttachedFinderEvent(facet.getDataField());
		facet.getDataField().fire(e);
		if (!e.isConsumed() && isEditable())
			facet.pickList();
	}

	boolean isEditable()
	{
		DataField d = facet == null ? null : facet.getDataField();
		return enabled && !disabled && (d == null || d.isEnabled());
	}

	void update()
	{
		if (component == null)
			return;
		DataField d = facet == null ? null : facet.getDataField();
		boolean on = enabled && (d == null || d.isEnabled());
		String error = d == null ? null : d.getError();
		component.setBounds(x, y, width, height);
		component.setEnabled(component instanceof JComboBox ? isEditable() : on || alwaysFocusable);
		component.setFocusable(!(component instanceof JLabel) && (isEditable() || alwaysFocusable));
		if (component instanceof JTextField)
			((JTextField) component).setEditable(isEditable());
		component.setToolTipText(error != null ? error : toolTip == null || toolTip.isEmpty() ? null : toolTip);
		component.setBorder(error != null ? BorderFactory.createLineBorder(Color.red, 2) : border);
	}
}
