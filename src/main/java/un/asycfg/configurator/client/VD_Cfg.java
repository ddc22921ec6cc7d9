/*
 * Builds the configuration window. The constructor sets a localised title, and initializeForms
 * adds six forms and then sizes the window to fit them.
 */
package un.asycfg.configurator.client;

import so.i18n.IntlObj;
import so.kernel.client.KVisualDocument;
import so.kernel.client.Zoomable;

import un.asycfg.configurator.C_Cfg;

/**
 * The class containing the visual components of the configuration
 * document.
 */
public class VD_Cfg extends KVisualDocument implements C_Cfg,Zoomable
{
	/** Class constructor. */
	public VD_Cfg()
	{
		setTitle(lng("ASYCUDAWorld Configuration"));
	}

	public void initializeForms()
	{
		
		VF_Cfg vf_Doc=new VF_Cfg();
		addForm(vf_Doc);
		VF_Office vf_off=new VF_Office();
		addForm(vf_off);
		VF_Man vf_man=new VF_Man();
		addForm(vf_man);
		VF_Sad vf_sad=new VF_Sad();
		addForm(vf_sad);
		VF_SadFields vf_sadFields=new VF_SadFields();
		addForm(vf_sadFields);
		VF_Tax vf_tax=new VF_Tax();
		addForm(vf_tax);

		// Sizing comes last so that the preferred size takes in every form added above.
		setSize(getPreferredSize());
	}

	private static String lng(String property)
	{
		// Messages come from the un.asycfg bundle, keyed by the English text.
		return IntlObj.createMessage("un.asycfg", property);
	}
}
