/*
 * Registers event rules on a D_Cfg passed in, not on this object. The one-argument initRules
 * covers verification, GUI initialisation, the final action and XML import and export. The
 * two-argument overload adds rules that need the visual document, plus element-level checks on the
 * country code and the SAD title.
 */
package un.asycfg.configurator.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.Data;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.client.rules.KR_Export;
import so.kernel.core.client.rules.KR_Import;
import so.kernel.core.rules.KR_HTConnector;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.X_Cfg;
import un.asycfg.configurator.client.rules.R_AfterXMLImport;
import un.asycfg.configurator.client.rules.R_BeforeXMLExport;
import un.asycfg.configurator.client.rules.R_ChkConfName;
import un.asycfg.configurator.client.rules.R_ChkLanguage;
import un.asycfg.configurator.client.rules.R_Chk_Document;
import un.asycfg.configurator.client.rules.R_ConfirmExport;
import un.asycfg.configurator.client.rules.R_EndOfTransaction;
import un.asycfg.configurator.client.rules.R_Init_Document;
import un.asycfg.configurator.client.rules.R_ManageOfficeVisualEvents;
import un.asycfg.configurator.client.rules.R_Page_Delete;
import un.asycfg.configurator.client.rules.R_Page_DeleteSAD;
import un.asycfg.configurator.client.rules.R_Page_New;
import un.asycfg.configurator.client.rules.R_Page_NewSAD;

public class DC_Cfg extends ClientDocument implements C_Cfg {
	/**
	 * The method which MAY be used by subclasses to initialize rules at right
	 * moment of the lifecycle
	 */
	void initRules(D_Cfg doc) {
		doc.addRule(new R_Chk_Document(doc), KernelEventConstants.DOCUMENT_VERIFY);

		doc.addRule(new R_Init_Document(), KernelEventConstants.GUI_DOCUMENT_INIT);
		doc.addRule(new R_ConfirmExport(), KernelEventConstants.FINAL_ACTION_REQUESTED);
		// XML import (1039) and export (1040) events
		doc.addRule(new R_AfterXMLImport(), 1039);
		// Import and export use the same spec from X_Cfg, so a field mapped for one direction is
		// mapped for the other; each of the two events also carries a second rule registered
		// beside it.
		doc.addRule(new KR_Import(doc, 1039, X_Cfg.getDocumentToXMLSpec()), 1039);
		doc.addRule(new KR_Export(doc, 1040, X_Cfg.getDocumentToXMLSpec()), 1040);
		doc.addRule(new R_BeforeXMLExport(), 1040);
	}
	void initRules(D_Cfg doc,VD_Cfg vd) {

		// country code lookup filling the country name
		Data ds[] = new Data[1];
		ds[0] = doc.ds("STD").ds("CTY")
				.de("NAM");
		String HT = "UN_CTY_TAB";
		String HTFld[] = new String[1];
		HTFld[0] = "CTY_DSC";
		// The lookup reads table UN_CTY_TAB on CTY_COD and writes CTY_DSC into the NAM element,
		// the single entries of HTFld and ds pairing up.
		KR_HTConnector hc = new KR_HTConnector(doc, HT, 0, "CTY_COD", ds, HTFld);
		Data d=doc.ds("STD").ds("CTY")
				.de("COD");
		// The rule is attached to the COD element's DATA_VERIFY rather than to the document, so
		// the lookup runs when that code is verified.
		d.addRule(hc,KernelEventConstants.DATA_VERIFY);

//============================================ Tabs ===========================================
		doc.addRule(new R_Page_New(),new KernelEvent(1025));
		// The delete rules take the visual document, while the new-page rules take none.
		doc.addRule(new R_Page_Delete(vd),new KernelEvent(1027));	
		//		'sad' tabs
		doc.addRule(new R_Page_NewSAD(),new KernelEvent(1035));
		doc.addRule(new R_Page_DeleteSAD(vd),new KernelEvent(1037));

		doc.addRule(new R_ManageOfficeVisualEvents(),KernelEventConstants.GUI_PAGE_GAIN_FOCUS);
		//		finishing successfully transaction
		doc.addRule(new R_EndOfTransaction(vd), KernelEventConstants.OPERATION_DONE);
		// This shares GUI_DOCUMENT_INIT with R_Init_Document from the other overload, and it needs
		// both documents.
		doc.addRule(new R_ChkLanguage(vd, doc), KernelEventConstants.GUI_DOCUMENT_INIT);

		//		sad detail indentification = label title
		R_ChkConfName chkConfName=new R_ChkConfName(doc);
		// The title check is bound to the SAD/IDE/TIT element only.
		doc.ds("SAD").ds("IDE").de("TIT").addRule(chkConfName,KernelEventConstants.DATA_VERIFY);
	}


}
