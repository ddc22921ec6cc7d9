/*
 * Deletes the declaration configuration on the skin's currently selected page, after asking the
 * user, by firing event 1038 built from that declaration. It acts only when the event data is the
 * document attached to the skin.
 */
package un.asycfg.configurator.client.rules;

import java.text.MessageFormat;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KVisualDynamicForm;
import so.kernel.client.KVisualPage;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KOptionPane;
import so.util.DebugOutput;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.DS_SAD;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.VD_Cfg;

public class R_Page_DeleteSAD extends Rule implements C_Cfg
{

  private VD_Cfg vd;

  public R_Page_DeleteSAD(VD_Cfg vd)
  {
    this.vd=vd;
  }

  public void apply(KernelEvent e)
  {
  
  	if(e.getData() instanceof D_Cfg){	  
	
	    D_Cfg cfg=(D_Cfg)e.getData();
	
	    // A different document means the rule was registered on a document other than the skin's;
	    // this is logged and nothing is deleted.
	    if(cfg!=vd.getDocument())
	    {
	      DebugOutput.error("The rule has been added to the document that is not attacheted to given skin");
	      return;
	    }
	    	    
	    KVisualDynamicForm vf=(KVisualDynamicForm)vd.getSelectedForm();
	    KVisualPage vp=(KVisualPage)vf.getSelectedPage();		
		String name="";
			
			DS_SAD decl=(DS_SAD)vp.getAttachedDataSet();
			
			if(decl==null)
	    		    	return;
			String typdec=decl.ds("IDE").ds("TYP").de("SAD").getContentString();
			String typproc=decl.ds("IDE").ds("TYP").de("PRC").getString("");
			// A declaration without SAD content is deleted without asking. Otherwise the prompt
			// names it by SAD then PRC, so "A" and "B" give "AB".
			if(typdec==null){
				doDelete(cfg,decl);
				return;
			}
			name=typdec+typproc;	     			  	
		
		MessageFormat formater=new MessageFormat(lng("Do you want to delete this declaration configuration , {0}?"));
		 
		  int answer=KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
				formater.format(new Object[]{name}),lng("Confirmation"),0,3,null);
		 
		  if(answer==0)
		      doDelete(cfg,decl);		     
  		}
	}
  private void doDelete(D_Cfg cfg, DS_SAD sad)
  {
    cfg.fire(new KernelEvent(sad,1038));
  }
  
  private static String lng(String property)
  {
    return IntlObj.createMessage("un.asycfg", property);
  }
  

}
