/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.KernelEvent): an event id with its source and the
 * data it concerns (the source when it is a data, else the data it is fired on).
 */
package so.kernel.core;

public class KernelEvent
{
	private final int id;
	private Object source;
	private Data data;
	private boolean consumed;

	public KernelEvent(int id)
	{
		this(null, id);
	}

	public KernelEvent(Object source, int id)
	{
		this.source = source;
		this.id = id;
		if (source instanceof Data)
			data = (Data) source;
	}

	void reach(Data target)
	{
		if (data == null)
			data = target;
		if (source == null)
			source = target;
	}

	public int getID()
	{
		return id;
	}

	public Object getSource()
	{
		return source;
	}

	public Data getData()
	{
		return data;
	}

	public DataField getDataField()
	{
		return data instanceof DataField ? (DataField) data : null;
	}

	/** Stops the remaining rules and the host's own action for this event. */
	public void consume()
	{
		consumed = true;
	}

	public boolean isConsumed()
	{
		return consumed;
	}
}
