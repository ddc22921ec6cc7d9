/*
 * Stand-in for the ASYCUDA World client framework: a facet binds a Swing component to a DataField both ways. It shows
 * the content (text, Integer for "INT" numbers, Integer index into the choices, Boolean for a check box, a label), and
 * sets a user's change with tryToSetContent, only when the value really changed. A historize facet also has the pick
 * list of a reference table's rows: choosing a row sets the field, or fills the targets with the row's spec columns.
 */
package so.kernel.client.elf;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import so.kernel.core.DataField;
import so.kernel.core.HistorizedTable;

public class ElfFacet
{
	private final ElfField field;
	private final JComponent component;
	private final DataField dataField;
	private final boolean numeric;
	private HistorizedTable table;
	private String[] columns;
	private ElfField[] targets;
	private boolean showing;

	/** Binds the component (that of the field, or a check box when field is null) to the data field; numeric: Integer. */
	public ElfFacet(ElfField field, JComponent component, DataField dataField, boolean numeric)
	{
		this.field = field;
		this.component = component;
		this.dataField = dataField;
		this.numeric = numeric;
		if (field != null)
			field.facet = this;
		if (component instanceof JComboBox)
			((JComboBox<?>) component).addActionListener(e -> commit());
		if (component instanceof JCheckBox)
			((JCheckBox) component).addItemListener(e -> commit());
		dataField.addListener(this::show);
		show();
	}

	public DataField getDataField()
	{
		return dataField;
	}

	/** Makes it a historize facet: the pick list of the table's rows, columns named by the spec ("COD [X3] 30; DSC 200"). */
	public void setTable(HistorizedTable table, String spec, ElfField[] targets)
	{
		this.table = table;
		this.targets = targets;
		String[] parts = spec.split(";");
		columns = new String[parts.length];
		for (int i = 0; i < parts.length; i++)
			columns[i] = parts[i].trim().split("\\s+")[0];
	}

	/** Chooses a row of the pick list. */
	public void pick(String[] row)
	{
		ElfField[] t = targets == null ? new ElfField[] { field } : targets;
		for (int i = 0; i < t.length && i < columns.length; i++) {
			ElfFacet f = t[i] == null ? null : t[i].facet;
			if (f != null)
				set(f.dataField, row[table.column(columns[i])]);
		}
	}

	void pickList()
	{
		if (table == null)
			return;
		List<String[]> rows = table.getRows();
		String[] lines = new String[rows.size()];
		for (int i = 0; i < lines.length; i++) {
			StringBuilder b = new StringBuilder();
			for (String c : columns)
				b.append(rows.get(i)[table.column(c)]).append("   ");
			lines[i] = b.toString();
		}
		JList<String> list = new JList<String>(lines);
		for (int i = 0; i < lines.length; i++)
			if (rows.get(i)[table.column(columns[0])].equals(dataField.getString("")))
				list.setSelectedIndex(i);
		list.ensureIndexIsVisible(Math.max(0, list.getSelectedIndex()));
		JPopupMenu popup = new JPopupMenu();
		Runnable choose = () -> {
			popup.setVisible(false);
			if (list.getSelectedIndex() >= 0)
				pick(rows.get(list.getSelectedIndex()));
		};
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				choose.run();
			}
		});
		list.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "choose");
		list.getActionMap().put("choose", new AbstractAction() {
			public void actionPerformed(ActionEvent e)
			{
				choose.run();
			}
		});
		popup.add(new JScrollPane(list));
		popup.show(component, 0, component.getHeight());
		list.requestFocusInWindow();
	}

	void show()
	{
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this::show);
			return;
		}
		showing = true;
		Object c = dataField.getContent();
		if (component instanceof JComboBox) {
			JComboBox<?> box = (JComboBox<?>) component;
			int i = dataField.getInt(-1);
			box.setSelectedIndex(i < box.getItemCount() ? i : -1);
		} else if (component instanceof JCheckBox)
			((JCheckBox) component).setSelected(Boolean.TRUE.equals(c) || "true".equals(text(c)));
		else if (component instanceof JLabel)
			((JLabel) component).setText(text(c));
		else
			((JTextField) component).setText(text(c));
		showing = false;
		if (field != null)
			field.update();
		else {
			component.setEnabled(dataField.isEnabled());
			component.setToolTipText(dataField.getError());
		}
	}

	void commit()
	{
		if (showing || !(field == null ? component.isEnabled() : field.isEditable()))
			return;
		Object v;
		if (component instanceof JComboBox) {
			int i = ((JComboBox<?>) component).getSelectedIndex();
			if (i < 0)
				return;
			v = Integer.valueOf(i);
		} else if (component instanceof JCheckBox)
			v = Boolean.valueOf(((JCheckBox) component).isSelected());
		else if (component instanceof JTextField) {
			v = ((JTextField) component).getText();
			if (numeric)
				try {
					v = text(v).trim().isEmpty() ? null : Integer.valueOf(text(v).trim());
				} catch (NumberFormatException e) {
					show();
					return;
				}
		} else
			return;
		set(dataField, v);
	}

	private static void set(DataField d, Object v)
	{
		if (!text(d.getContent()).equals(text(v)))
			d.tryToSetContent(v);
	}

	private static String text(Object c)
	{
		return c == null ? "" : c.toString();
	}
}
