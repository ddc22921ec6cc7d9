/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.events.PrepareAttachedFinderEvent): the user asks for
 * the finder of a field.
 */
package so.kernel.core.events;

import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class PrepareAttachedFinderEvent extends KernelEvent
{
	public PrepareAttachedFinderEvent(DataField field)
	{
		super(field, KernelEventConstants.FINDER);
	}

	public Document getDocument()
	{
		return getData().getDocument();
	}
}
