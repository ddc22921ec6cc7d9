/*
 * Shared rule that reacts to an operation-done event only when the final action's ID is 257 or
 * 258. It shows an end-of-transaction dialog and fires a close request on the source document if
 * the user picks option 1; other action IDs are ignored.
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

public class R_OperationDone extends Rule implements C_Cfg {
  
  private static R_OperationDone sharedInstance=null;
  
  private R_OperationDone()
  {}
  
  /**
   * Accesses shared instance. 
   */
  public static final R_OperationDone sharedInstance()
  {
    // The instance is created on the first call and the same one is returned afterwards; the
    // private constructor leaves this method as the only way to obtain one.
    if(null==sharedInstance)
      sharedInstance=new R_OperationDone();

    return sharedInstance;
  }
  
  protected void apply(KernelEvent e)
  {
    D_Cfg doc=(D_Cfg)e.getSource();

    OperationDoneEvent event=(OperationDoneEvent)e;

    if( event.getFinalAction().getID()==257 ||
        event.getFinalAction().getID()==258){
      String msg;
      msg=event.getFinalAction().getHumanName()+" "+lng("is done.");
      KEndOfTransactionDialog dlg=new KEndOfTransactionDialog(DesktopMain.sharedInstance(),msg);
      
      dlg.show();

      int option=dlg.getOption();
      
      if(option==1)
        doc.fire(new DoCloseEvent(event.getDocument()));
    }
  }
  
  private static String lng(String property)
  {
    return IntlObj.createMessage("un.asycfg", property);
  }
  
}
