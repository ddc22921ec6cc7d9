/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.SubDocument): a document inside a document, with a
 * normal segment of its own; ds/de other than "normal" read inside that segment.
 */
package so.kernel.core;

public class SubDocument extends DataSet
{
	public SubDocument(String name)
	{
		super(name);
		add(new DataSet("normal"));
	}

	public DataSet ds(String name)
	{
		return name.equals("normal") ? super.ds(name) : super.ds("normal").ds(name);
	}

	public DataField de(String name)
	{
		return super.ds("normal").de(name);
	}
}
