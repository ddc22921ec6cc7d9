/*
 * Builds the SAD Declaration form with a single VP_Sad page.
 */
package un.asycfg.configurator.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

/**
 * The form containing the SAD declaration page.
 */
public class VF_Sad extends VisualForm
{
	/** Class constructor. */
	public VF_Sad()
	{
		setName(lng("SAD Declaration"));
	}

	public void initializePages()
	{
		VP_Sad vp_sad=new VP_Sad();
		addPage(vp_sad);

	}
	/**
	 * With only one page, the form does not ask for an always-visible tab strip.
	 */
	public boolean isTabbedPaneAlwaysVisible()
	{
		return false;
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}
	

}
