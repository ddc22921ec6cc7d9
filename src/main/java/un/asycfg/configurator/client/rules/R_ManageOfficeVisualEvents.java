/*
 * Runs when a page gains focus and shows or hides two pairs of operations by page type: one pair
 * only on the office page, the other only on declaration pages. On a declaration page it also sets
 * whether operation 1037 is enabled and, for the lower page numbers, sets the title stripe.
 */
package un.asycfg.configurator.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.VisualPage;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.client.GUIPageGainFocusEvent;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.client.VP_Office;
import un.asycfg.configurator.client.VP_SadFields;

public class R_ManageOfficeVisualEvents extends Rule implements C_Cfg {

	public void apply(KernelEvent e)
	{
		
		GUIPageGainFocusEvent ev=(GUIPageGainFocusEvent)e;

		Document doc=(Document)ev.getSource();
		VisualPage vp = ev.getPage();
		
		System.out.println("manage office events");
		
		// office add/remove operations are shown only on the office page
		if (vp instanceof VP_Office)		
		{
			doc.setVisibleOperationEvent(1025, true);
			doc.setVisibleOperationEvent(1027, true);
		}
		else
		{
			doc.setVisibleOperationEvent(1025, false);
			doc.setVisibleOperationEvent(1027, false);
		}
		
		// declaration add/delete operations are shown only on the declaration pages
		if (vp instanceof VP_SadFields)
		{
			doc.setVisibleOperationEvent(1035, true);
			doc.setVisibleOperationEvent(1037, true);
			VP_SadFields vp_sad = ((VP_SadFields) vp);
			// Page numbers above 2 enable 1037 and leave the title as it is. Page 2 gets the
			// export title and any number below 2 gets the import title, both with 1037 disabled;
			// for example, page 3 only enables 1037.
			if((vp_sad).getPageNumber() > 2 ){				
				doc.setEnabledOperationEvent(1037, true);
			}else if((vp_sad).getPageNumber() == 2 ){
				doc.setEnabledOperationEvent(1037, false);
				vp_sad.setTitleStripe(lng("Declaration - Export Configuration"));
			}else{
				doc.setEnabledOperationEvent(1037, false);
				vp_sad.setTitleStripe(lng("Declaration - Import Configuration"));
			}
		}
		else
		{
			doc.setVisibleOperationEvent(1035, false);
			doc.setVisibleOperationEvent(1037, false);
		}
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}
}
