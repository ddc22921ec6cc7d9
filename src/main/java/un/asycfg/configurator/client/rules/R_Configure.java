/*
 * Rule that, for a configured field, finds its counterpart field under the CNF set and opens the
 * ConfigDialog on it. The path is rebuilt from the field's names inside a subdocument, or from its
 * full name list otherwise. Editing is enabled only for the "New" and "Amend" operations.
 */
package un.asycfg.configurator.client.rules;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.SubDocument;
import so.kernel.core.events.PrepareAttachedFinderEvent;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

public class R_Configure extends Rule implements C_Cfg {

	public R_Configure(ConfigDialog configDialog) {
		this.configDialog = configDialog;
	}

	/**
	 * A field inside a subdocument is resolved against that subdocument's CNF; otherwise against
	 * the document's, and the event is then marked consumed.
	 */
	public void apply(KernelEvent e) {
		PrepareAttachedFinderEvent ev = (PrepareAttachedFinderEvent) e;

		SubDocument sd = e.getData().getSubDocument();
		if (sd != null) {
			configure(sd, e.getDataField());
		} else {
			configure(ev.getDocument(), e.getDataField());
		}
		
		e.consume();
	}

	private boolean configure(SubDocument sd, DataField data) {
		// Reading tree for CNF
		Object cursor = data; // remonte du champ jusqu'au subDocument
		int size = 0;
		// Counts the levels between the field and the subdocument, then fills the names from the
		// deepest level upward, so names[0] is the top set under the subdocument.
		while (cursor != sd) {
			cursor = ((Data) cursor).getParent();
			size++;
		}
		String[] names = new String[size];
		int i = size - 1;
		for (cursor = data; cursor != sd; cursor = ((Data) cursor).getParent(), i--) {
			names[i] = ((Data) cursor).getName();			
		}
		DataSet ds = sd.ds("CNF");
		DataField cnf = null;
		// Skips names[0] and walks the remaining names below CNF, with the last one taken as a
		// field, e.g. names X, Y, F give CNF.ds(Y).de(F).
		for (i = 1; i < names.length; i++) { 
			if (i == names.length -1) {
				cnf = ds.de(names[i]);
			} else {
				ds = ds.ds(names[i]);
			}
		}
		boolean flag = false;
		if (((D_Cfg) sd.getDocument()).getOperationClassName().equals("New") || ((D_Cfg) sd.getDocument()).getOperationClassName().equals("Amend")) {
			flag = true;
		}
		// setBoxContent runs first so the widgets are filled before setFieldData packs and shows
		// the dialog.
		configDialog.setBoxContent(cnf, flag);
		configDialog.setFieldData(cnf);
		return false;
	}
	
	private boolean configure(Document doc, DataField data) {
		Object[] names = data.getNames();
		DataSet ds = doc.ds("CNF");
		DataField cnf = null;
		// Starts from the third name and descends CNF the same way, the last name being the field.
		for(int i = 2; i < names.length; i++) {
			if (i == names.length -1) {
				cnf = ds.de(names[i].toString());
			} else {
				ds = ds.ds(names[i].toString());
			}			
		}
		System.out.println("interdit Configure");

		boolean flag = false;
		if (((D_Cfg) doc).getOperationClassName().equals("New") || ((D_Cfg) doc).getOperationClassName().equals("Amend")) {
			flag = true;
		}
		configDialog.setBoxContent(cnf, flag);
		configDialog.setFieldData(cnf);
		return false;
	}

	private ConfigDialog configDialog = null;
}
