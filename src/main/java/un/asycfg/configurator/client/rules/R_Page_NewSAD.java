package un.asycfg.configurator.client.rules;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

public class R_Page_NewSAD extends Rule implements C_Cfg {
	
	public void apply(KernelEvent e)
	{
		//On new SAD, fire event to create a new Sad DataSet
		if(e.getData() instanceof D_Cfg){
			D_Cfg doc = ((D_Cfg)e.getData());			
			// This rule only fires 1036; creating the data set is left to that event's handler.
			doc.fire(new KernelEvent(1036));		
		}
	}
}
