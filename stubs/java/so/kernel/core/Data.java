/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.Data): a named node of a document's data tree
 * that carries rules; fire(event) applies the rules registered for the event's id, last registered first.
 */
package so.kernel.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Data
{
	private final List<Object[]> rules = new ArrayList<Object[]>();
	String name;
	Data parent;

	protected Data(String name)
	{
		this.name = name;
	}

	public void addRule(Rule r, int eventId)
	{
		rules.add(new Object[] { r, Integer.valueOf(eventId) });
	}

	public void addRule(Rule r, KernelEvent event)
	{
		addRule(r, event.getID());
	}

	/** Applies this data's rules for the event, last registered first, until one consumes it. */
	public void fire(KernelEvent e)
	{
		e.reach(this);
		List<Object[]> list = new ArrayList<Object[]>(rules);
		Collections.reverse(list);
		for (Object[] r : list) {
			if (e.isConsumed())
				return;
			if (((Integer) r[1]).intValue() == e.getID()) {
				Rule rule = (Rule) r[0];
				rule.clearErrors();
				rule.apply(e);
			}
		}
	}

	public Object getParent()
	{
		return parent;
	}

	public String getName()
	{
		return name;
	}

	public Object[] getNames()
	{
		List<String> names = new ArrayList<String>();
		for (Data d = this; d != null; d = d.parent)
			names.add(0, d.name);
		return names.toArray(new String[0]);
	}

	public String getLongName()
	{
		return String.join(".", (String[]) getNames());
	}

	public Document getDocument()
	{
		Data d = this;
		while (d != null && !(d instanceof Document))
			d = d.parent;
		return (Document) d;
	}

	public SubDocument getSubDocument()
	{
		Data d = this;
		while (d != null && !(d instanceof SubDocument))
			d = d.parent;
		return (SubDocument) d;
	}
}
