/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.events.DoCloseEvent): asks the host to close a document.
 */
package so.kernel.core.events;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class DoCloseEvent extends KernelEvent
{
	public DoCloseEvent(Document doc)
	{
		super(doc, KernelEventConstants.DOCUMENT_CLOSE);
	}
}
