/*
 * Rule that stores the view locale's language code in the document's LNG field and records it as
 * that field's original content.
 */
package un.asycfg.configurator.client.rules;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.VD_Cfg;

public class R_ChkLanguage extends Rule implements C_Cfg {

	private VD_Cfg vd;
	private D_Cfg doc;

	public R_ChkLanguage(VD_Cfg vd, D_Cfg doc) {
		this.vd = vd;
		this.doc = doc;
	}

	public void apply(KernelEvent e) {		
		doc.de("LNG").tryToSetContent(vd.getLocale().getLanguage());
		doc.de("LNG").changeOriginalContent();
	}

}
