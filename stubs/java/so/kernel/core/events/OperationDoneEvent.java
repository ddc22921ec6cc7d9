/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.events.OperationDoneEvent): a final action is done.
 */
package so.kernel.core.events;

import so.kernel.core.Document;
import so.kernel.core.FinalAction;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class OperationDoneEvent extends KernelEvent
{
	private final FinalAction finalAction;

	public OperationDoneEvent(Document doc, FinalAction finalAction)
	{
		super(doc, KernelEventConstants.OPERATION_DONE);
		this.finalAction = finalAction;
	}

	public FinalAction getFinalAction()
	{
		return finalAction;
	}

	public Document getDocument()
	{
		return (Document) getSource();
	}
}
