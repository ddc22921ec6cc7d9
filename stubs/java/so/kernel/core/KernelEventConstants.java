/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.KernelEventConstants): the host's event ids.
 */
package so.kernel.core;

public interface KernelEventConstants
{
	int DATA_VERIFY = 1;
	int DOCUMENT_VERIFY = 2;
	int GUI_DOCUMENT_INIT = 3;
	int FINAL_ACTION_REQUESTED = 4;
	int GUI_PAGE_GAIN_FOCUS = 5;
	int OPERATION_DONE = 6;
	int DOCUMENT_CLOSED = 7;
	/** Asked to close the document (DoCloseEvent). */
	int DOCUMENT_CLOSE = 8;
	/** Asked for the finder of a field (PrepareAttachedFinderEvent). */
	int FINDER = 130;
}
