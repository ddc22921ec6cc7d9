/*
 * On a New page request for a configuration document, fires event 1026 and then sets starting
 * values on the office that event is relied on to have added.
 */
package un.asycfg.configurator.client.rules;

import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.DS_Office;
import un.asycfg.configurator.D_Cfg;

public class R_Page_New extends Rule implements C_Cfg {
	
	public void apply(KernelEvent e)
	{
		//On new, fire event to create a new Office DataSet
		if(e.getData() instanceof D_Cfg){
			D_Cfg doc = ((D_Cfg)e.getData());			
			doc.fire(new KernelEvent(1026));
		
			KNumberedSubDataSet ofc_sds=(KNumberedSubDataSet)doc.ds("OFC");
			// Assumes the newest office sits at position countDocuments() in the OFC set, so event
			// 1026 must have added it before returning.
			DS_Office ofc = (DS_Office)ofc_sds.at(ofc_sds.countDocuments());
			ofc.de("MAN").tryToSetOriginalContent(2);
			ofc.de("TRS").tryToSetOriginalContent(true);
			ofc.ds("EXP").de("SEL").tryToSetOriginalContent(true);
			ofc.ds("IMP").de("SEL").tryToSetOriginalContent(true);
			ofc.ds("EXP").de("RRT").tryToSetOriginalContent(0);
			ofc.ds("IMP").de("RRT").tryToSetOriginalContent(2);
		
		}
	}
}
