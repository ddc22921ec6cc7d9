/*
 * Finds the CNF entry that mirrors a changed, enabled field and passes it to the config dialog,
 * together with whether the operation is New or Amend.
 */
package un.asycfg.configurator.client.rules;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.SubDocument;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

public class R_RefreshBox extends Rule implements C_Cfg{

	private ConfigDialog configDialog = null;

	public R_RefreshBox(ConfigDialog configDialog) {		
		this.configDialog = configDialog;
	}

    public void apply(KernelEvent e)
    {
    	DataField data = e.getDataField();
    	
    	if(data == null || !data.isEnabled())
    		return;
    	
	    Data valueData= data;
	    DataField cnf = null;
 
    	SubDocument sd=e.getData().getSubDocument();
    	    	
    	if(sd!=null)
    	{
	    	int level=0;
	    	
	    	// The field must lie below the sub document; the climb counts levels, so sd/A/B/C
	    	// gives 3 and the names A, B, C.
	    	while(valueData != sd) {	    		
	    		valueData = (Data)valueData.getParent();
	    		level++;
	    	}
	    	    	
	    	String[] names = new String[level];
	    	valueData = data;
	    	for(int i=level-1;valueData != sd; i--) {
	    		names[i] = valueData.getName();
	    		valueData = (Data)valueData.getParent();
	    	}
	    	
	    	// follow the same path inside the CNF data set of the sub document
	    	DataSet ds=sd.ds("CNF");	    	
	    	
	    	// Starting at 1 skips the first name, so A, B, C reads ds B and then de C under CNF;
	    	// with only one level, cnf stays null.
	    	for(int i=1;i<names.length;i++)
	    	{	    		
        		if(i==names.length-1)
        			cnf = ds.de(names[i]);
        		else
        			ds = ds.ds(names[i]);
	       	}
    	}
    	else	
    	{
    		Object[] names = valueData.getNames();
    		DataSet datas = ((D_Cfg)valueData.getDocument()).ds("CNF");
	    	
	    	// Here the first two names of the full path are skipped, so x, y, A, B gives ds A and
	    	// then de B; fewer than three names leave cnf null.
	    	for(int i=2;i<names.length;i++)
	    	{
        		if(i==names.length-1)
        			cnf = datas.de(names[i].toString());
        		else
        			datas = datas.ds(names[i].toString());
	       	}
    	}
    	
    	boolean flag = false;
    	
    	// the box is editable only in New and Amend operations
    	if(((D_Cfg)valueData.getDocument()).getOperationClassName().equals("New") || ((D_Cfg)valueData.getDocument()).getOperationClassName().equals("Amend"))
    		flag = true;
    	
    	configDialog.setBoxContent(cnf,flag);
    	configDialog.setFieldDataTab(cnf,flag);
    	
    }
	
}
