/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.events.PrepareDocumentToSendEvent): a final action is
 * requested; the result is the copy of the document that goes to the server.
 */
package so.kernel.core.events;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class PrepareDocumentToSendEvent extends KernelEvent
{
	private final DataSet result;
	private final boolean haveResult;

	public PrepareDocumentToSendEvent(Document doc, DataSet result, boolean haveResult)
	{
		super(doc, KernelEventConstants.FINAL_ACTION_REQUESTED);
		this.result = result;
		this.haveResult = haveResult;
	}

	public DataSet getResult()
	{
		return result;
	}

	public boolean isHaveResult()
	{
		return haveResult;
	}

	public Document getDocument()
	{
		return (Document) getSource();
	}
}
