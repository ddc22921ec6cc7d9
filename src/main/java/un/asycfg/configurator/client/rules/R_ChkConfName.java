/*
 * Asynchronous check, run on document verification, that asks the server whether a configuration
 * with the entered title is already registered. It flags the title field when one exists or when
 * the server call fails.
 */
package un.asycfg.configurator.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.AsynchronousRule;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.DocumentRead_Item;

import un.asycfg.configurator.D_Cfg;

public class R_ChkConfName extends AsynchronousRule {

	public R_ChkConfName(D_Cfg doc) {
		this.doc = doc;
		supportMultiThread(true);
		addWaitEvent(doc, KernelEventConstants.DOCUMENT_VERIFY);
		// Every error of this rule is reported on the title field.
		errFields = doc.ds("SAD").ds("IDE").de("TIT");
	}

	protected void perform(KernelEvent e) {
		DataField d = e.getDataField();
		if (!d.isEnabled()) {
			return;
		}
		// Skipped for a blank title, and also when the title equals the TMP copy, so an unchanged
		// title is not checked again.
		if(doc.ds("SAD").ds("IDE").de("TIT") .getString("").trim().equals("")) return;
		if( doc.ds("SAD").ds("IDE").ds("TMP").de("TIT") .getString("").equals(doc.ds("SAD").ds("IDE").de("TIT").getString(""))) return;

		DataSet source = new DataSet();
		source.add("COD");
		// The title is sent to the server under the single key COD.
		source.de("COD").copyFrom(doc.ds("SAD").ds("IDE").de("TIT"));
		TransactionEvent te = doc.applyMiddleEvent(1029, source);
		// An exception, a missing result or empty content is reported as a server problem rather
		// than ignored.
		if (te.getException() != null || te.getResult() == null ||
			 te.getResult().getContent() == null) {
			setError(errFields, lng("Server exception problem"), e);
		} else {
			DataSet dest = te.getResult();
			DocumentRead_Item item = (DocumentRead_Item) dest.getContent();
			// Type 3 : une configuration de ce nom existe déjà.
			if (item.getType() == 3) {
				setError(errFields, lng("A configuration with this name is already registered"), e);
			}
			
		}
	}

	// Lecture des libellés traduits
	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}

	private D_Cfg doc         = null;
	private DataField errFields   = null;
}
