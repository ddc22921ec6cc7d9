package un.asycfg.configurator.client;

import so.i18n.IntlObj;
import so.kernel.client.KVisualFormWithNumberedPages;
import so.kernel.client.KVisualPage;

import un.asycfg.configurator.C_Cfg;

/**
 * The form containing the numbered office configuration pages.
 */
public class VF_Office extends KVisualFormWithNumberedPages implements C_Cfg
{
	/** Class constructor. */
	public VF_Office()
	{
		// 1026/1028: page add and delete events
		super(lng("Office Configuration"),"OFC",1026,1028);
	}
	/**
	 * pageNumber is not used. Every numbered page gets a new VP_Office instance.
	 */
	public KVisualPage getVisualPage(int pageNumber)
	{
		return new VP_Office();
	}

	/**
	 * The English text is the key into the "un.asycfg" message bundle.
	 */
	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}
}
