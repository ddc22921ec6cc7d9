/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.KDocument): a document that reads the server's
 * reference tables.
 */
package so.kernel.core;

public class KDocument extends Document
{
	public KDocument(String name)
	{
		super(name);
	}

	public HistorizedTable htI18n(String table, int version)
	{
		return HistorizedTable.get(table);
	}
}
