/*
 * Rule that reports models of declaration configured more than once. It groups the SADF models by
 * their type and procedure and sets one error on every type field of each group that has more than
 * one model.
 */
package un.asycfg.configurator.client.rules;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

public class R_Chk_Document extends Rule implements C_Cfg {

	public R_Chk_Document (D_Cfg doc) {
		this.doc = doc;
	}

	// Reports models of declaration configured more than once
	public void apply(KernelEvent e) {

		final HashMap<String, ArrayList<DataField>> map = new HashMap<String, ArrayList<DataField>>(); // <Type+Proc, [type datafields]>
		final KNumberedSubDataSet ksd = (KNumberedSubDataSet) doc.ds("SADF");

		boolean duplicity = false;
		
		// countAll and getAllAt scan every numbered model, keyed by type and procedure joined with
		// a space.
		for(int i = 0; i < ksd.countAll(); i++) {
			final DataSet model = (DataSet) ksd.getAllAt(i);
			final DataField typ = model.ds("IDE").ds("TYP").de("SAD");
			final DataField prc = model.ds("IDE").ds("TYP").de("PRC");

			// Do nothing in case of inconsistency
			if ("".equals(typ.getString("")) || "".equals(prc.getString(""))) {
				// Models with an empty type or procedure are left out of the comparison.
				continue;
			}

			// Test duplicity
			String pattern = typ.getString() + " "+ prc.getString();
			ArrayList<DataField> list = map.get(pattern);			
			if(list == null) {
				list= new ArrayList<DataField>();
			} else {
				// The flag rises on a second occurrence, e.g. two models with type A and procedure
				// B share key "A B" and both type fields get the error.
				duplicity = true;
			}
			list.add(typ);
			map.put(pattern, list); 
		}
		// The map is scanned only when some key repeated, and errors go only on lists with more
		// than one field.
		if (duplicity) {
			for (String key : map.keySet()) {
				ArrayList<DataField> list = map.get(key);
				if (list.size() > 1) {
					setError(getList(list.toArray(new DataField[0])), MessageFormat.format(lng("Configuration for model of declaration ({0}) already exists"), key));
				}
			}
		}
	}
	
	// Lecture des libellés traduits
	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}

	private D_Cfg doc;
}
