/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.KVisualPage): a page of a form, its components at
 * absolute coordinates; on a numbered form it is attached to an element of the numbered set. The host runs
 * initFacets() then initRules() once the document is initialised.
 */
package so.kernel.client;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

import so.kernel.client.elf.ElfField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;

public class KVisualPage extends JPanel implements VisualPage
{
	private final int width, height;
	VisualForm form;
	DataSet attachedDataSet;

	public KVisualPage(int width, int height)
	{
		super(null);
		this.width = width;
		this.height = height;
	}

	public DataSet getAttachedDataSet()
	{
		return attachedDataSet;
	}

	public Document getDocument()
	{
		return form.getVisualDocument().getDocument();
	}

	public void initFacets()
	{
	}

	public void initRules()
	{
	}

	/** Called when a field with a facet takes the focus (mouse: by a click). */
	public void elfFocusRequest(ElfField f, boolean mouse)
	{
	}

	/** The size given, or more when the components lie further. */
	public Dimension getPreferredSize()
	{
		Dimension d = new Dimension(width, height);
		for (Component c : getComponents()) {
			d.width = Math.max(d.width, c.getX() + c.getWidth() + 10);
			d.height = Math.max(d.height, c.getY() + c.getHeight() + 10);
		}
		return d;
	}
}
