package un.asycfg.configurator.client;

import so.i18n.IntlObj;
import so.kernel.client.KVisualFormWithNumberedPages;
import so.kernel.client.KVisualPage;

import un.asycfg.configurator.C_Cfg;

/**
 * The form containing the numbered SAD field configuration pages.
 */
public class VF_SadFields extends KVisualFormWithNumberedPages implements C_Cfg
{
	/** Class constructor. */
	public VF_SadFields()
	{
		// 1036/1038: page add and delete events
		super(lng("SAD Field Configuration"),"SADF",1036,1038);
	}
	/**
	 * pageNumber is not used. Every numbered page gets a new VP_SadFields instance.
	 */
	public KVisualPage getVisualPage(int pageNumber)
	{
		return new VP_SadFields();
	}

	/**
	 * The English text is the key into the "un.asycfg" message bundle.
	 */
	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}
	

}
