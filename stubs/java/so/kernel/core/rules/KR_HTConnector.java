/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.rules.KR_HTConnector): looks the field's code up in a
 * reference table and fills the targets with the row's columns; an unknown code puts the field in error.
 */
package so.kernel.core.rules;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.HistorizedTable;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_HTConnector extends Rule
{
	private final KDocument doc;
	private final String table;
	private final String keyColumn;
	private final Data[] targets;
	private final String[] columns;

	public KR_HTConnector(KDocument doc, String table, int version, String keyColumn, Data[] targets, String[] columns)
	{
		this.doc = doc;
		this.table = table;
		this.keyColumn = keyColumn;
		this.targets = targets;
		this.columns = columns;
	}

	protected void apply(KernelEvent e)
	{
		String code = e.getDataField().getString("").trim();
		if (code.isEmpty())
			return;
		HistorizedTable ht = doc.htI18n(table, 0);
		String[] row = ht.find(keyColumn, code);
		if (row == null) {
			setError(e.getDataField(), "Unknown code " + code + " (" + table + ")", e);
			return;
		}
		for (int i = 0; i < targets.length; i++)
			((DataField) targets[i]).tryToSetContent(row[ht.column(columns[i])]);
	}
}
