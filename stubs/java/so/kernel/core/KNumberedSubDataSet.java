/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.KNumberedSubDataSet): numbered elements, named and
 * ranked (field RNK) 1..n; at(i) is 1-based, getAllAt(i) 0-based.
 */
package so.kernel.core;

import java.util.List;
import java.util.function.Supplier;

public class KNumberedSubDataSet extends SubDataSet
{
	private final Supplier<? extends DataSet> factory;

	public KNumberedSubDataSet(String name, Supplier<? extends DataSet> factory)
	{
		super(name);
		this.factory = factory;
	}

	public int countDocuments()
	{
		return children.size();
	}

	public DataSet at(int rank)
	{
		return (DataSet) children.get(String.valueOf(rank));
	}

	public int countAll()
	{
		return countDocuments();
	}

	public Object getAllAt(int index)
	{
		return at(index + 1);
	}

	/** Adds an element ranked last. */
	public DataSet addNew()
	{
		DataSet element = factory.get();
		element.setName(String.valueOf(countDocuments() + 1));
		add(element);
		element.de("RNK").tryToSetOriginalContent(Integer.valueOf(countDocuments()));
		return element;
	}

	/** Removes an element and ranks the others again. */
	public void remove(DataSet element)
	{
		List<Data> list = getChildren();
		list.remove(element);
		children.clear();
		for (Data d : list) {
			DataSet e = (DataSet) d;
			e.setName(String.valueOf(countDocuments() + 1));
			add(e);
			e.de("RNK").tryToSetOriginalContent(Integer.valueOf(countDocuments()));
		}
		element.parent = null;
	}

	/** Takes as many elements as the source holds, then their contents. */
	public void copyFrom(DataSet src)
	{
		List<Data> elements = src.getChildren();
		while (countDocuments() < elements.size())
			addNew();
		while (countDocuments() > elements.size())
			remove(at(countDocuments()));
		for (int i = 0; i < elements.size(); i++)
			at(i + 1).copyFrom((DataSet) elements.get(i));
	}
}
