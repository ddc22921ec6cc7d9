/*
 * Stand-in for the ASYCUDA World client framework (un.adtcommons.client.visual.AWVisualTemplate): a page laid out at
 * absolute coordinates (the template's background art is not here: blank): labels, light fields, check boxes, titled
 * borders and title stripes; facets bind its fields to the data (ds/de read the attached element of a numbered page,
 * else the document).
 */
package un.adtcommons.client.visual;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import so.kernel.client.KVisualPage;
import so.kernel.client.elf.ElfFacet;
import so.kernel.client.elf.ElfField;
import so.kernel.client.elf.ElfFieldPool;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.HistorizedTable;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KTitleStripe;

public class AWVisualTemplate extends KVisualPage
{
	protected ElfFieldPool elfFieldPool = new ElfFieldPool();

	public AWVisualTemplate()
	{
		this(null, 0, 0);
	}

	public AWVisualTemplate(String template, int width, int height)
	{
		super(width, height);
	}

	protected void initVisualControlsI18n()
	{
		initVisualControls();
	}

	public void initVisualControls()
	{
	}

	protected boolean isBackgroundPaneUsed()
	{
		return false;
	}

	private void place(Component c, int x, int y, int w, int h)
	{
		c.setBounds(x, y, w, h);
		add(c, 0);
	}

	public void add(int x, int y, int w, int h, String text)
	{
		place(new JLabel(text), x, y, w, h);
	}

	/** A field showing its content as a label. */
	public void add(int x, int y, int w, int h, ElfField field)
	{
		field.setComponent(new JLabel());
		add(x, y, w, h, field, null);
	}

	public void add(int x, int y, int w, int h, ElfField field, String toolTip)
	{
		field.set(x, y, w, h, toolTip);
		field.setPage(this);
		add(field.getComponent(), 0);
	}

	public void add(int x, int y, int w, int h, JCheckBox box, String toolTip)
	{
		box.setToolTipText(toolTip == null || toolTip.isEmpty() ? null : toolTip);
		place(box, x, y, w, h);
	}

	public void addTitleStripeAndFlag(int x, int y, int w, int h, String title)
	{
		addTitleStripeAndFlag(x, y, w, h, new KTitleStripe(new JLabel(title)));
	}

	public void addTitleStripeAndFlag(int x, int y, int w, int h, KTitleStripe stripe)
	{
		if (getName() == null && !stripe.getLabel().getText().isEmpty())
			setName(stripe.getLabel().getText());
		place(stripe, x, y, w, h);
	}

	public void addTitleStripe(int x, int y, int w, int h, String text, Color color)
	{
		JLabel label = new JLabel(text);
		label.setOpaque(true);
		label.setBackground(color);
		place(label, x, y, w, h);
	}

	public void addTitledBorder(int x, int y, int w, int h, String title)
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setBorder(BorderFactory.createTitledBorder(title));
		panel.setBounds(x, y, w, h);
		add(panel);
	}

	public DataSet ds(String name)
	{
		return getAttachedDataSet() != null ? getAttachedDataSet().ds(name) : getDocument().ds(name);
	}

	public DataField de(String name)
	{
		return getAttachedDataSet() != null ? getAttachedDataSet().de(name) : getDocument().de(name);
	}

	public void addRule(DataField field, Rule rule, int eventId)
	{
		field.addRule(rule, eventId);
	}

	public void addRule(DataField field, Rule rule, KernelEvent event)
	{
		field.addRule(rule, event);
	}

	public void addFacetText(ElfField field, DataField data, String format)
	{
		new ElfFacet(field, field.getComponent(), data, false);
	}

	/** format "INT": the content is an Integer. */
	public void addFacetNumeric(ElfField field, DataField data, String format)
	{
		new ElfFacet(field, field.getComponent(), data, true);
	}

	/** The content is the index into the choices. */
	public void addFacetChoice(ElfField field, DataField data, String[] choices)
	{
		field.setComponent(new JComboBox<String>(choices));
		new ElfFacet(field, field.getComponent(), data, false);
	}

	public void addFacetCheck(JCheckBox box, DataField data)
	{
		new ElfFacet(null, box, data, false);
	}

	public void addFacetLabel(ElfField field, DataField data)
	{
		if (!(field.getComponent() instanceof JLabel))
			field.setComponent(new JLabel());
		new ElfFacet(field, field.getComponent(), data, false);
	}

	/** A text field with the pick list of the table's rows (spec: the columns, the first one the code). */
	public void addFacetHistorize(ElfField field, DataField data, HistorizedTable table, String spec)
	{
		addFacetHistorizeMultipleData(field, data, table, spec, null);
	}

	/** Choosing a row fills targets[i] with the row's i-th spec column. */
	public void addFacetHistorizeMultipleData(ElfField field, DataField data, HistorizedTable table, String spec,
		ElfField[] targets)
	{
		addFacetText(field, data, spec);
		field.getFacetObj().setTable(table, spec, targets);
	}
}
