package un.asycfg.configurator.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

/**
 * The form containing the mode of payment page.
 */
public class VF_Tax extends VisualForm
{
	/** Class constructor. */
	public VF_Tax()
	{
		setName(lng("Mode of payment"));
	}

	public void initializePages()
	{
		VP_Tax vp_tax=new VP_Tax();
		addPage(vp_tax);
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
