/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.DataSet): a named set of fields and sub sets.
 */
package so.kernel.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DataSet extends Data
{
	final LinkedHashMap<String, Data> children = new LinkedHashMap<String, Data>();
	private Object content;

	public DataSet()
	{
		this("");
	}

	public DataSet(String name)
	{
		super(name);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** Adds a field. */
	public DataSet add(String fieldName)
	{
		return add(new DataField(fieldName));
	}

	/** Adds a field or a sub set. */
	public DataSet add(Data child)
	{
		child.parent = this;
		children.put(child.name, child);
		return this;
	}

	public DataSet ds(String name)
	{
		Data d = children.get(name);
		if (!(d instanceof DataSet))
			throw new IllegalArgumentException("No data set " + name + " in " + getLongName());
		return (DataSet) d;
	}

	public DataField de(String name)
	{
		Data d = children.get(name);
		if (!(d instanceof DataField))
			throw new IllegalArgumentException("No data field " + name + " in " + getLongName());
		return (DataField) d;
	}

	/** The child set of that name, made if missing. */
	public DataSet seg(String name)
	{
		if (!(children.get(name) instanceof DataSet))
			add(new DataSet(name));
		return ds(name);
	}

	public List<Data> getChildren()
	{
		return new ArrayList<Data>(children.values());
	}

	/** A result carried by a set (a server answer). */
	public Object getContent()
	{
		return content;
	}

	public void setContent(Object content)
	{
		this.content = content;
	}

	/** Copies the contents of the source tree into this one, making the fields and sets this one lacks. */
	public void copyFrom(DataSet src)
	{
		for (Data c : src.getChildren()) {
			Data mine = children.get(c.name);
			if (c instanceof DataField) {
				if (!(mine instanceof DataField))
					add(mine = new DataField(c.name));
				((DataField) mine).copyFrom((DataField) c);
			} else {
				if (!(mine instanceof DataSet))
					add(mine = new DataSet(c.name));
				((DataSet) mine).copyFrom((DataSet) c);
			}
		}
	}

	/** Every field of the tree, depth first. */
	public List<DataField> fields()
	{
		List<DataField> list = new ArrayList<DataField>();
		for (Data c : children.values()) {
			if (c instanceof DataField)
				list.add((DataField) c);
			else
				list.addAll(((DataSet) c).fields());
		}
		return list;
	}
}
