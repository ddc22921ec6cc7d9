/*
 * Builds the Manifest form, which holds three pages.
 */
package un.asycfg.configurator.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

/**
 * The form containing the manifest pages.
 */
public class VF_Man extends VisualForm
{
	/** Class constructor. */
	public VF_Man()
	{
		setName(lng("Manifest"));
	}

	public void initializePages()
	{
		// Pages are added one after another, so VP_Man comes first, then VP_GenMan, then VP_Bol.
		VP_Man vp_man = new VP_Man();
		addPage(vp_man);
		VP_GenMan vp_Genman = new VP_GenMan();
		addPage(vp_Genman);
		VP_Bol vp_bol = new VP_Bol();
		addPage(vp_bol);
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}

}
