/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.SubDataSet): a set of repeated elements.
 */
package so.kernel.core;

public class SubDataSet extends DataSet
{
	public SubDataSet(String name)
	{
		super(name);
	}
}
