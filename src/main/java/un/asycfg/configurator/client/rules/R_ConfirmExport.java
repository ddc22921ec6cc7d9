/*
 * Answers a prepare-to-send event for New or Amend documents that have a non-blank LOC entry. With
 * no result yet, the result set is filled from the document's name and its normal and keys
 * segments. Otherwise getConfirm asks about exporting to the LOC file, and its 1 or 0 is stored in
 * the result's PRP element.
 */
package un.asycfg.configurator.client.rules;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.PrepareDocumentToSendEvent;
import so.swing.KOptionPane;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

public class R_ConfirmExport extends Rule implements C_Cfg{

	public void apply(KernelEvent e) {
		
		D_Cfg source = (D_Cfg) e.getSource();

		if (!source.getOperationClassName().equals("New") && !source.getOperationClassName().equals("Amend"))
		  return;
		  
		PrepareDocumentToSendEvent event=(PrepareDocumentToSendEvent)e;
		DataSet set=event.getResult();
		
          // The trim applies only to this test: a value of spaces returns here, but getConfirm
          // later receives the untrimmed string as the file name.
          if(source.de("LOC").getString("").trim().equals(""))
              return;
	      
		  if(!event.isHaveResult())
		  {
			  Document doc=event.getDocument();
			  set.setName(doc.getName());
			  set.seg("normal").copyFrom(doc.getNormal());
			  set.seg("keys").copyFrom(doc.getKeys());            
		  }
		  else
		      set.ds("normal").de("PRP").setInteger(getConfirm(e,source.de("LOC").getString("")));
	}
	

	
	/**
	 * Asks whether to export to the given file; returns 1 to export, 0 otherwise.
	 */
	private int getConfirm(KernelEvent e, String fileName)
	{
	  	MessageFormat formater=new MessageFormat(lng("Would you like to Export {0} after validation?"));
	   	int answer=KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
	   			formater.format(new Object[]{fileName}),lng("Confirmation"),0,3,null);
	   	
	    // Only an answer of 0 goes on to the file check; any other answer yields 0 without
	    // consuming the event.
	    if (answer==0)	   	
      	try {
			File file=new File(fileName);
			// createNewFile gives false if the file already exists; on true it has just made an
			// empty file and 1 follows.
			boolean success=file.createNewFile();
			if(success)
			{				
				return 1;		  
			}
			else
			{
				MessageFormat formaterFileExists=new MessageFormat(lng("The file {0} already exists. Would you like to overrite it?"));
			    int answerFileExists=KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
			     			formaterFileExists.format(new Object[]{fileName}),lng("Confirmation"),0,3,null);
			   	if(answerFileExists!=0)
			   	{
			   		// Declining the overwrite also consumes the event, which declining the first
			   		// dialog does not.
			   		e.consume();
			   		return 0;	
			   	}
			   	return 1;
			}
		} catch (IOException ie) {
			KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), fileName + ": " + ie.getMessage(), lng("Property Export"), 0);
			return 0;
		}
	    else
	      return 0;

	}


  private static String lng(String property)
  {
    return IntlObj.createMessage("un.asycfg", property);
  }

}
