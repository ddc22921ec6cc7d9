/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.AsynchronousRule): the real one performs in a
 * thread of its own and makes the wait events wait for it; this one performs at once, so nothing has to wait.
 */
package so.kernel.core;

public abstract class AsynchronousRule extends Rule
{
	protected abstract void perform(KernelEvent e);

	protected void apply(KernelEvent e)
	{
		perform(e);
	}

	protected void supportMultiThread(boolean b)
	{
	}

	protected void addWaitEvent(Document doc, int eventId)
	{
	}
}
