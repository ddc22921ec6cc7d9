package un.asycfg.configurator.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

/**
 * The form containing the national standards page.
 */
public class VF_Cfg extends VisualForm
{
	/** Class constructor. */
	public VF_Cfg()
	{
		setName(lng("National Standards"));
	}

	public void initializePages()
	{
		//National Parameters page
		VP_Cfg vp_Cfg = new VP_Cfg();
		addPage(vp_Cfg);

	}
	/**
	 * Single-page form, so the tab strip need not always show.
	 */
	public boolean isTabbedPaneAlwaysVisible()
	{
		return false;
	}

	/**
	 * The English text is the key into the "un.asycfg" message bundle.
	 */
	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}

}
