/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.KVisualFormWithNumberedPages): a form with one
 * page per element of a numbered set of the document, titled by rank. The add event adds an element and its page
 * (selected); the delete event (the element as the event's data) removes both.
 */
package so.kernel.client;

import java.util.ArrayList;
import java.util.List;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public abstract class KVisualFormWithNumberedPages extends KVisualDynamicForm
{
	private final String setName;
	private final int addEventId;
	private final int deleteEventId;

	protected KVisualFormWithNumberedPages(String title, String setName, int addEventId, int deleteEventId)
	{
		setName(title);
		this.setName = setName;
		this.addEventId = addEventId;
		this.deleteEventId = deleteEventId;
	}

	public abstract KVisualPage getVisualPage(int pageNumber);

	public void initializePages()
	{
		sync();
		vd.getDocument().addRule(new Rule() {
			protected void apply(KernelEvent e)
			{
				set().addNew();
				sync();
				selectPage(getPages().get(getPages().size() - 1));
			}
		}, addEventId);
		vd.getDocument().addRule(new Rule() {
			protected void apply(KernelEvent e)
			{
				if (e.getData().getParent() == set()) {
					set().remove((DataSet) e.getData());
					sync();
				}
			}
		}, deleteEventId);
	}

	private KNumberedSubDataSet set()
	{
		return (KNumberedSubDataSet) vd.getDocument().ds(setName);
	}

	/** Makes the pages follow the elements of the set (pages of new elements get their facets and rules). */
	void sync()
	{
		List<Data> elements = set().getChildren();
		for (KVisualPage p : new ArrayList<KVisualPage>(getPages()))
			if (!elements.contains(p.attachedDataSet))
				removePage(p);
		for (int i = getPages().size(); i < elements.size(); i++) {
			KVisualPage p = getVisualPage(i + 1);
			p.attachedDataSet = (DataSet) elements.get(i);
			addPage(p);
			if (vd.ready) {
				p.initFacets();
				p.initRules();
			}
		}
	}

	String pageTitle(int index)
	{
		return String.valueOf(index + 1);
	}
}
