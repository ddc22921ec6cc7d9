/*
 * Shows an end-of-transaction dialog naming the finished action. When the user picks option 1, it
 * fires a close request for the event's document on the configuration document taken from the skin
 * at construction.
 */
package un.asycfg.configurator.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KEndOfTransactionDialog;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.VD_Cfg;
import un.kernel.client.KEndOfTransactionDialogDisplayer;

public class R_EndOfTransaction extends Rule implements C_Cfg{

  private D_Cfg cfg;
  private VD_Cfg vd;
  
  public R_EndOfTransaction(VD_Cfg vd)
  {
    this.vd=vd;
    // The document is cached once here, so apply fires on this document even when the event's
    // source is a different one.
    cfg=(D_Cfg)vd.getDocument();
  }
  
	public void apply(KernelEvent e) 
	{
	  OperationDoneEvent ev=(OperationDoneEvent)e;
	  String msg;

	 
	  msg=ev.getFinalAction().getHumanName()+" "+lng("is done.");
	  
      KEndOfTransactionDialog dlg=new KEndOfTransactionDialog(DesktopMain.sharedInstance(),msg);
      
      KEndOfTransactionDialogDisplayer.showKEndOfTransaction(dlg);
      
            
      int option=dlg.getOption();
			
      //the document can be closed after operation
		  if(option==1)
		     cfg.fire(new DoCloseEvent(ev.getDocument()));
      
	}

	private void printDocumentCondensed(D_Cfg cfg) {

	}

  /**
   * Looks the text up through IntlObj under the un.asycfg message space.
   */
  private static String lng(String property)
  {
    return IntlObj.createMessage("un.asycfg", property);
  }
}
