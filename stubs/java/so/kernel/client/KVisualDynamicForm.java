/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.KVisualDynamicForm): a form whose pages come and go.
 */
package so.kernel.client;

public abstract class KVisualDynamicForm extends VisualForm
{
	public Object getSelectedPage()
	{
		return selectedPage();
	}
}
