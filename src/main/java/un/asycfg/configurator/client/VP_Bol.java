/*
 * Shows one bill-of-lading record read-only and lets 24 of its data elements be tagged through a
 * configuration dialog. Each visible field is drawn from a shared field pool and placed on the
 * page in initVisualControls. initFacets binds each field to a path under the "BOLM" data set.
 * When a "MAP" entry exists under "CNF"/"BOLM", it also appends a mandatory, optional or
 * prohibited status to the tooltips of the 24 configurable fields. initRules locks every field and
 * attaches the rules that drive one ConfigDialog, which this page owns and disposes of when the
 * document closes or another page gains focus.
 */
package un.asycfg.configurator.client;

import java.util.HashMap;

import so.i18n.IntlObj;
import so.kernel.client.VisualPage;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.events.client.GUIPageGainFocusEvent;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.rules.ConfigDialog;
import un.asycfg.configurator.client.rules.R_Configure;
import un.asycfg.configurator.client.rules.R_RefreshBox;

/**
 * Page for the bill-of-lading level of the configurator, built on MyElfVisualPage. The same 24
 * data elements appear, in the same order, in the first group of facets, in the tooltip rewrite,
 * in the setDisabled block and in both addRule lists, so adding or removing a configurable field
 * means editing all five places consistently.
 */
public class VP_Bol extends MyElfVisualPage implements C_Cfg{
	//--------------------------------------------------------------------------
	// Local references
	//--------------------------------------------------------------------------
	private transient ConfigDialog configDialog = null; 
	
	//--------------------------------------------------------------------------
	// Business fields
	//--------------------------------------------------------------------------
	private transient ElfField Fld_KeyCuoCod = elfFieldPool.getElfField();
	/**
	 * These initializers run after the superclass constructor returns and before the constructor
	 * body, so each field is already taken from elfFieldPool when initVisualControlsI18n is
	 * called. An overridden method called from inside the superclass constructor would still see
	 * them as null.
	 */
	private transient ElfField Fld_CuoNam = elfFieldPool.getElfField();
	private transient ElfField Fld_KeyVoyNbr = elfFieldPool.getElfField();
	private transient ElfField Fld_KeyDepDat = elfFieldPool.getElfField();
	private transient ElfField Fld_ArrDat = elfFieldPool.getElfField();
	private transient ElfField Fld_ArrTim = elfFieldPool.getElfField();
	private transient ElfField Fld_RegYea = elfFieldPool.getElfField();
	private transient ElfField Fld_RegNbr = elfFieldPool.getElfField();
	private transient ElfField Fld_KeyBolRef = elfFieldPool.getElfField();
	private transient ElfField Fld_BolNbr = elfFieldPool.getElfField();
	private transient ElfField Fld_BolSlnNbr = elfFieldPool.getElfField();
	private transient ElfField Fld_TypCod = elfFieldPool.getElfField();
	private transient ElfField Fld_TypNam = elfFieldPool.getElfField();
	private transient ElfField Fld_BolNat = elfFieldPool.getElfField();
	private transient ElfField Fld_PrvDoc = elfFieldPool.getElfField();
	private transient ElfField Fld_UCrNbr = elfFieldPool.getElfField();
	private transient ElfField Fld_DepCod = elfFieldPool.getElfField();
	private transient ElfField Fld_DepNam = elfFieldPool.getElfField();
	private transient ElfField Fld_DesCod = elfFieldPool.getElfField();
	private transient ElfField Fld_DesNam = elfFieldPool.getElfField();
	private transient ElfField Fld_MotCod = elfFieldPool.getElfField();
	private transient ElfField Fld_MotNam = elfFieldPool.getElfField();
	private transient ElfField Fld_MotIde = elfFieldPool.getElfField();
	private transient ElfField Fld_NatCod = elfFieldPool.getElfField();
	private transient ElfField Fld_NatNam = elfFieldPool.getElfField();
	private transient ElfField Fld_ExpCod = elfFieldPool.getElfField();
	private transient ElfField Fld_ExpNam = elfFieldPool.getElfField();
	/**
	 * Fields prefixed Ftx_ are the ones given taller boxes (60 to 80 pixels high) in
	 * initVisualControls, for multi-line text such as addresses, marks and goods description.
	 */
	private transient ElfField Ftx_ExpAdd = elfFieldPool.getElfField();
	private transient ElfField Fld_ConCod = elfFieldPool.getElfField();
	private transient ElfField Fld_ConNam = elfFieldPool.getElfField();
	private transient ElfField Ftx_ConAdd = elfFieldPool.getElfField();
	private transient ElfField Fld_NotCod = elfFieldPool.getElfField();
	private transient ElfField Fld_NotNam = elfFieldPool.getElfField();
	private transient ElfField Ftx_NotAdd = elfFieldPool.getElfField();
	private transient ElfField Fld_CarCod = elfFieldPool.getElfField();
	private transient ElfField Fld_CarNam = elfFieldPool.getElfField();
	private transient ElfField Ftx_CarAdd = elfFieldPool.getElfField();
	private transient ElfField Fld_CtnNbr = elfFieldPool.getElfField();
	private transient ElfField Fld_BolSta = elfFieldPool.getElfField();
	private transient ElfField Fld_SubNbr = elfFieldPool.getElfField();
	private transient ElfField Fld_PkgCod = elfFieldPool.getElfField();
	private transient ElfField Fld_PkgNam = elfFieldPool.getElfField();
	private transient ElfField Ftx_ShpMrk = elfFieldPool.getElfField();
	private transient ElfField Fld_PckDcl = elfFieldPool.getElfField();
	private transient ElfField Fld_PckRem = elfFieldPool.getElfField();
	private transient ElfField Fld_WgtDcl = elfFieldPool.getElfField();
	private transient ElfField Fld_WgtRem = elfFieldPool.getElfField();
	private transient ElfField Fld_VolCbm = elfFieldPool.getElfField();
	private transient ElfField Ftx_GdsDsc = elfFieldPool.getElfField();
	private transient ElfField Fld_LocCod = elfFieldPool.getElfField();
	private transient ElfField Fld_LocNam = elfFieldPool.getElfField();
	private transient ElfField Fld_LocInf = elfFieldPool.getElfField();
	private transient ElfField Fld_FrgInd = elfFieldPool.getElfField();
	private transient ElfField Fld_FrgVal = elfFieldPool.getElfField();
	private transient ElfField Fld_FrgCur = elfFieldPool.getElfField();
	private transient ElfField Fld_CusVal = elfFieldPool.getElfField();
	private transient ElfField Fld_CusCur = elfFieldPool.getElfField();
	private transient ElfField Fld_TrpVal = elfFieldPool.getElfField();
	private transient ElfField Fld_TrpCur = elfFieldPool.getElfField();
	private transient ElfField Fld_InsVal = elfFieldPool.getElfField();
	private transient ElfField Fld_InsCur = elfFieldPool.getElfField();
	private transient ElfField Fld_SeaNbr = elfFieldPool.getElfField();
	private transient ElfField Fld_SeaMrk = elfFieldPool.getElfField();
	private transient ElfField Fld_SeaCod = elfFieldPool.getElfField();
	private transient ElfField Fld_SeaNam = elfFieldPool.getElfField();
	private transient ElfField Fld_InfDsc = elfFieldPool.getElfField();
	private transient ElfField Fld_TrsCuoCod = elfFieldPool.getElfField();
	private transient ElfField Fld_TrsCuoNam = elfFieldPool.getElfField();
	private transient ElfField Fld_TrsRef = elfFieldPool.getElfField();
	private transient ElfField Fld_TrhLocCod = elfFieldPool.getElfField();
	private transient ElfField Fld_TrhLocNam = elfFieldPool.getElfField();
	private transient ElfField Fld_TrhRef = elfFieldPool.getElfField();
	private transient ElfField Fld_OnwCarCod = elfFieldPool.getElfField();
	private transient ElfField Fld_OnwCarNam = elfFieldPool.getElfField();
	
	/**
	 * C'tor
	 */
	public VP_Bol() {
		// The 910 passed here is the same width used for the title stripe in initVisualControls.
		super("asyman", 910, 700);
		// Called only after the super call and the field initializers, so every ElfField
		// referenced by the layout code already exists.
		initVisualControlsI18n();
	}
	/**
	 * @return true, the background pane is used
	 */
	protected boolean isBackgroundPaneUsed() {
		// Tells the base page to use its background pane for this page.
		return true;
	}

	/**
	 * Visual fields declaration
	 */
	public void initVisualControls() {
		// The title stripe spans the full 910-pixel width at the top, 24 pixels high, so every
		// label and field below starts at y = 60 or lower.
		addTitleStripeAndFlag(0, 0, 910, 24, lng("Manifest - Waybill"));

		// Each static label is placed with add(x, y, width, height, text), and its text goes
		// through lng for translation. The left column sits around x = 30 to 40 and the right
		// column around x = 495 to 520, and rows run down to y = 1300.
		add(30, 60, 110, 20,lng("Customs office"));
		add(220, 100, 128, 20,lng("Date of departure"));
		add(30, 100, 160, 20,lng("Voyage number"));
		add(220, 140, 200, 20,lng("B/L Type"));
		add(30, 140, 160, 20,lng("B/L ref. number"));
		add(30, 180, 160, 20,lng("Previous document"));
		add(30, 220, 200, 20,lng("Place of loading"));
		add(40, 270, 100, 20,lng("Carrier"));
		add(40, 430, 100, 20,lng("Transport"));
		add(30, 450, 50, 20,lng("Mode"));
		add(30, 490, 75, 20,lng("Nationality"));
		add(40, 540, 100, 20,lng("Notify"));
		add(30, 720, 120, 20,lng("Total containers"));
		add(30, 760, 114, 20,lng("Packages codes"));
		add(30, 780, 130, 20,lng("Marks & nb."));
		add(30, 870, 154, 20,lng("Manifested Packages"));
		add(40, 930, 210, 20,lng("Description of goods"));
		add(30, 900, 154, 20,lng("Remaining Packages"));
		add(40, 1020, 100, 20,lng("Location"));
		add(30, 1080, 60, 20,lng("P/C Ind"));
		add(40, 1060, 50, 20,lng("Freight"));
		add(40, 1100, 150, 20,lng("Values declared for"));
		add(30, 1120, 60, 20,lng("Customs"));
		add(40, 1140, 60, 20,lng("Seals"));
		add(30, 1160, 110, 20,lng("Seals number"));
		add(220, 1160, 70, 20,lng("Marks"));
		add(40, 1180, 80, 20,lng("Information"));
		add(40, 1220, 180, 20,lng("Onward transport"));
		add(30, 1240, 60, 20,lng("Transit"));
		add(30, 1271, 120, 20,lng("Transhipment"));
		add(30, 1300, 120, 20,lng("Carrier"));
		// Right-column labels, aligned with the right-column fields placed at x = 495 further
		// down.
		add(495, 100, 100, 20,lng("Date of arrival"));
		add(495, 140, 49, 24,lng("Nature"));
		add(495, 180, 200, 20,lng("UCR"));
		add(495, 220, 200, 20,lng("Place of unloading"));
		add(505, 270, 190, 20,lng("Exporter/Shipper"));
		add(495, 450, 57, 20,lng("Identity"));
		add(505, 540, 100, 20,lng("Consignee"));
		add(320, 720, 51, 20,lng("Status"));
		add(495, 720, 222, 20,lng("Item (number of degrouped B/L)"));
		add(380, 870, 165, 20,lng("Manifested Gross Mass"));
		add(380, 900, 154, 20,lng("Remaining Gross Mass"));
		add(320, 1080, 70, 20,lng("Amount"));
		add(320, 1120, 70, 20,lng("Transport"));
		add(730, 100, 180, 20,lng("Registration number"));
		add(620, 100, 110, 20,lng("Time of arrival"));
		add(730, 140, 180, 20,lng("B/L Number"));
		add(720, 900, 94, 20,lng("Volume(CBM)"));
		add(665, 1120, 70, 20,lng("Insurance"));
		add(585, 1160, 50, 20,lng("Party"));
		add(521, 1240, 100, 20,lng("Doc. reference"));
		add(520, 1270, 100, 20,lng("Doc. reference"));
		// A literal, untranslated separator between the registration year and number fields.
		// Fld_RegYea spans x = 730 to 780, this slash spans 785 to 795, and Fld_RegNbr starts at
		// 800, all on row y = 120.
		add(785, 120, 10, 20, "/");

		// Fields are placed with the same geometry arguments followed by the field and a
		// translated description. Each field sits one 20-pixel row under its label, for example
		// the "Voyage number" label at y = 100 and Fld_KeyVoyNbr at y = 120.
		add(140, 60, 70, 20 , Fld_KeyCuoCod, lng("Customs office code"));
		add(220, 60, 215, 20 , Fld_CuoNam, lng("Customs office name"));
		add(30, 120, 160, 20 , Fld_KeyVoyNbr, lng("Voyage number"));
		add(220, 120, 110, 20 , Fld_KeyDepDat, lng("Date of departure"));
		add(30, 160, 160, 20 , Fld_KeyBolRef, lng("Bill of lading reference number"));
		add(220, 160, 50, 20 , Fld_TypCod, lng("B/L type"));
		add(30, 240, 50, 20 , Fld_DepCod, lng("Place of loading - code"));
		add(90, 240, 240, 20 , Fld_DepNam, lng("Place of loading - name"));
		add(30, 200, 160, 20 , Fld_PrvDoc, lng("Previous document - B/L reference number of Master B/L"));
		add(30, 290, 160, 20 , Fld_CarCod, lng("Carrier code"));
		add(30, 320, 410, 20 , Fld_CarNam, lng("Carrier name"));
		// The address boxes are 80 pixels high, four rows, and sit directly under the matching
		// name field: Fld_CarNam at y = 320, height 20, ends where Ftx_CarAdd starts at y = 340.
		add(30, 340, 410, 80, Ftx_CarAdd , lng("Carrier address"));
		add(30, 470, 40, 20 , Fld_MotCod, lng("Mode of Transport - code"));
		add(80, 470, 360, 20 , Fld_MotNam, lng("Mode of Transport - description"));
		add(30, 510, 40, 20 , Fld_NatCod, lng("Nationality of transport - country code"));
		add(80, 510, 360, 20 , Fld_NatNam, lng("Nationality of transport - country name"));
		add(30, 560, 160, 20 , Fld_NotCod, lng("Notify code"));
		add(30, 590, 410, 20 , Fld_NotNam, lng("Notify name"));
		add(30, 610, 410, 80, Ftx_NotAdd , lng("Notify address"));
		add(150, 720, 70, 20 , Fld_CtnNbr, lng("Number of containers"));
		add(150, 760, 40, 20 , Fld_PkgCod, lng("Package type code"));
		add(205, 760, 235, 20 , Fld_PkgNam, lng("Description of packages"));
		// The shipping-marks box spans 875 of the 910 pixels, nearly the whole page width, like
		// the goods description and information fields below.
		add(32, 799, 875, 60, Ftx_ShpMrk , lng("Shipping mark"));
		add(200, 870, 80, 20 , Fld_PckDcl, lng("Number of packages"));
		add(30, 950, 875, 70, Ftx_GdsDsc , lng("Goods description"));
		add(200, 900, 80, 20 , Fld_PckRem, lng("Remaining Number of packages"));
		add(30, 1040, 170, 20 , Fld_LocCod, lng("Location code"));
		add(220, 1040, 340, 20 , Fld_LocNam, lng("Location name"));
		add(110, 1080, 51, 20 , Fld_FrgInd, lng("Freight P/C indicator"));
		add(110, 1120, 90, 20 , Fld_CusVal, lng("Customs value"));
		add(220, 1120, 40, 20 , Fld_CusCur, lng("Customs currency"));
		add(139, 1160, 61, 20 , Fld_SeaNbr, lng("Seal number"));
		add(30, 1200, 876, 20 , Fld_InfDsc, lng("Information"));
		add(160, 1240, 70, 20 , Fld_TrsCuoCod, lng("Transit customs office code"));
		add(160, 1270, 70, 20 , Fld_TrhLocCod, lng("Transhipment location code"));
		add(160, 1300, 160, 20 , Fld_OnwCarCod, lng("Onward carrier code"));
		add(495, 120, 110, 20 , Fld_ArrDat, lng("Date of arrival"));
		add(270, 160, 170, 20 , Fld_TypNam, lng("B/L description"));
		add(495, 160, 40, 20 , Fld_BolNat, lng("B/L nature code"));
		add(495, 240, 50, 20 , Fld_DesCod, lng("Place of unloading - code"));
		add(495, 200, 410, 20 , Fld_UCrNbr, lng("Unique Carrier Reference number"));
		add(495, 290, 160, 20 , Fld_ExpCod, lng("Exporter code"));
		add(495, 320, 410, 20 , Fld_ExpNam, lng("Exporter name"));
		add(495, 340, 410, 80, Ftx_ExpAdd , lng("Exporter address"));
		add(495, 470, 235, 20 , Fld_MotIde, lng("Name of the transporter"));
		add(495, 560, 160, 20 , Fld_ConCod, lng("Consignee code"));
		add(495, 590, 410, 20 , Fld_ConNam, lng("Consignee name"));
		add(495, 609, 410, 80, Ftx_ConAdd , lng("Consignee address"));
		add(370, 720, 100, 20 , Fld_BolSta, lng("B/L status"));
		add(410, 1080, 90, 20 , Fld_FrgVal, lng("Freight value"));
		add(410, 1120, 90, 20 , Fld_TrpVal, lng("Transport value"));
		add(290, 1160, 270, 20 , Fld_SeaMrk, lng("Marks of seals"));
		add(260, 1240, 210, 20 , Fld_TrsCuoNam, lng("Transit customs office name"));
		add(260, 1270, 210, 20 , Fld_TrhLocNam, lng("Transhipment location name"));
		add(495, 1300, 410, 20 , Fld_OnwCarNam, lng("Onward carrier name"));
		add(620, 120, 70, 20 , Fld_ArrTim, lng("Time of arrival"));
		add(730, 120, 50, 20 , Fld_RegYea, lng("Manifest year of registration"));
		add(730, 160, 60, 20 , Fld_BolNbr, lng("Bill of lading line number"));
		add(555, 240, 240, 20 , Fld_DesNam, lng("Place of unloading - name"));
		add(720, 720, 70, 20 , Fld_SubNbr, lng("Number of sub B/Ls"));
		add(545, 870, 80, 20 , Fld_WgtDcl, lng("Gross mass"));
		add(545, 900, 80, 20 , Fld_WgtRem, lng("Remaining Gross mass"));
		add(585, 1040, 320, 20 , Fld_LocInf, lng("Location info"));
		add(520, 1080, 40, 20 , Fld_FrgCur, lng("Freight currency"));
		add(755, 1120, 90, 20 , Fld_InsVal, lng("Insurance value"));
		add(520, 1120, 40, 20 , Fld_TrpCur, lng("Transport currency"));
		add(655, 1160, 53, 20 , Fld_SeaCod, lng("Sealing party code"));
		add(730, 1160, 175, 20 , Fld_SeaNam, lng("Sealing party decription"));
		add(630, 1240, 275, 20 , Fld_TrsRef, lng("Transit document reference"));
		add(630, 1270, 275, 20 , Fld_TrhRef, lng("Transhipment document reference"));
		add(800, 120, 70, 20 , Fld_RegNbr, lng("Manifest serial registration number"));
		add(800, 160, 60, 20 , Fld_BolSlnNbr, lng("Bill of lading sub line number"));
		add(825, 900, 80, 20 , Fld_VolCbm, lng("Volume in Cubic Meter"));
		add(865, 1120, 40, 20 , Fld_InsCur, lng("Insurance currency"));

	}
	/**
	 * initialization of the interface
	 */
	public void initFacets() {

		D_Cfg d_cfg = (D_Cfg)getDocument();
		// The 24 configurable fields are bound first. Their order here, from UCR down to INF/IN1,
		// is the index order into dbConfigBol further down: UCR is entry 0, the exporter code is
		// entry 1, and so on through INF/IN1 at entry 23.
		addFacetText(Fld_UCrNbr, ds("BOLM").de("UCR"), "AX35");
		addFacetText(Fld_ExpCod, ds("BOLM").ds("EXP").de("COD"), "AX35");
		addFacetText(Fld_ExpNam, ds("BOLM").ds("EXP").de("NAM"), "AX35");
		addFacetText(Ftx_ExpAdd, ds("BOLM").ds("EXP").de("ADD"), "AX35");
		addFacetText(Fld_NotCod, ds("BOLM").ds("NOT").de("COD"), "AX35");
		addFacetText(Fld_ConCod, ds("BOLM").ds("CON").de("COD"), "AX35");
		addFacetText(Ftx_ShpMrk, ds("BOLM").ds("MRK").de("DSC"), "AX35");
		addFacetText(Fld_VolCbm, ds("BOLM").de("CBM"), "AX35");
		addFacetText(Ftx_GdsDsc, ds("BOLM").ds("GDS").de("DSC"), "AX35");
		addFacetText(Fld_LocCod, ds("BOLM").ds("OPE").ds("LOC").de("COD"), "AX35");
		addFacetText(Fld_LocNam, ds("BOLM").ds("OPE").ds("LOC").de("NAM"), "AX35");
		addFacetText(Fld_FrgInd, ds("BOLM").ds("FRGB").ds("IND").de("COD"), "AX35");
		addFacetText(Fld_FrgVal, ds("BOLM").ds("FRGB").de("VAL"), "AX35");
		addFacetText(Fld_FrgCur, ds("BOLM").ds("FRGB").de("CUR"), "AX35");
		addFacetText(Fld_CusVal, ds("BOLM").ds("CUS").de("VAL"), "AX35");
		addFacetText(Fld_CusCur, ds("BOLM").ds("CUS").de("CUR"), "AX35");
		addFacetText(Fld_TrpVal, ds("BOLM").ds("TPT").de("VAL"), "AX35");
		addFacetText(Fld_TrpCur, ds("BOLM").ds("TPT").de("CUR"), "AX35");
		addFacetText(Fld_InsVal, ds("BOLM").ds("INS").de("VAL"), "AX35");
		addFacetText(Fld_InsCur, ds("BOLM").ds("INS").de("CUR"), "AX35");
		addFacetText(Fld_SeaNbr, ds("BOLM").ds("SEA").de("NBR"), "AX35");
		addFacetText(Fld_SeaMrk, ds("BOLM").ds("SEA").de("MK1"), "AX35");
		addFacetText(Fld_SeaCod, ds("BOLM").ds("SEA").de("COD"), "AX35");
		addFacetText(Fld_InfDsc, ds("BOLM").ds("INF").de("IN1"), "AX35");

		// Header and key fields of the record, each bound directly to an element of "BOLM" with
		// the "AN35" format argument.
		addFacetText(Fld_KeyCuoCod, ds("BOLM").de("COD"), "AN35");
		addFacetText(Fld_CuoNam, ds("BOLM").de("NAM"), "AN35");
		addFacetText(Fld_RegYea, ds("BOLM").de("YEA"), "AN35");
		addFacetText(Fld_RegNbr, ds("BOLM").de("NBR"), "AN35");
		addFacetText(Fld_BolNbr, ds("BOLM").de("LIN"), "AN35");
		addFacetText(Fld_BolSlnNbr, ds("BOLM").de("SLI"), "AN35");
		addFacetText(Fld_KeyVoyNbr, ds("BOLM").de("VOY"), "AN35");
		addFacetText(Fld_KeyDepDat, ds("BOLM").de("DAT"), "AN35");
		addFacetText(Fld_ArrDat, ds("BOLM").de("ARR"), "AN35");
		addFacetText(Fld_ArrTim, ds("BOLM").de("TIM"), "AN35");

		// The remaining fields follow. Each path is built by chaining ds for nested data sets and
		// de for the final element, so ds("BOLM").ds("TYP").de("COD") names the COD element inside
		// TYP inside BOLM.
		addFacetText(Fld_KeyBolRef, ds("BOLM").de("REF"), "UX17");
		addFacetText(Fld_TypCod, ds("BOLM").ds("TYP").de("COD"), "UX17");
		addFacetText(Fld_TypNam, ds("BOLM").ds("TYP").de("NAM"), "UX17");
		addFacetText(Fld_BolNat, ds("BOLM").de("NAT"), "UX17");
		addFacetText(Fld_PrvDoc, ds("BOLM").de("PRV"), "UX17");
		// A local reference to the loading-place data set avoids rebuilding the path for its code
		// and name. The code is bound with "UX5" and the name with "X35".
		DataSet lod = ds("BOLM").ds("LODB");
		addFacetText(Fld_DepCod, lod.de("COD"), "UX5");
		addFacetText(Fld_DepNam, lod.de("NAM"), "X35");
		// Same pattern for the unloading place, with the same two format arguments as the loading
		// place.
		DataSet unl = ds("BOLM").ds("UNLB");
		addFacetText(Fld_DesCod, unl.de("COD"), "UX5");
		addFacetText(Fld_DesNam, unl.de("NAM"), "X35");
		addFacetText(Fld_CarCod, ds("BOLM").de("CODC"), "UX17");
		addFacetText(Fld_CarNam, ds("BOLM").de("NAMC"), "AX35");
		addFacetText(Ftx_CarAdd, ds("BOLM").de("ADDC"), "AX35");
		addFacetText(Fld_MotCod, ds("BOLM").de("CODMOT"), "UX17");
		addFacetText(Fld_MotNam, ds("BOLM").de("NAMMOT"), "UX17");
		addFacetText(Fld_MotIde, ds("BOLM").de("IDEMOT"), "AX27");
		addFacetText(Fld_NatCod, ds("BOLM").de("CODNAT"), "UX17");
		addFacetText(Fld_NatNam, ds("BOLM").de("NAMNAT"), "UX17");
		addFacetText(Fld_NotNam, ds("BOLM").ds("NOT").de("NAM"), "UX17");
		addFacetText(Ftx_NotAdd, ds("BOLM").ds("NOT").de("ADD"), "UX17");
		addFacetText(Fld_ConNam, ds("BOLM").ds("CON").de("NAM"), "AX35");
		addFacetText(Ftx_ConAdd, ds("BOLM").ds("CON").de("ADD"), "UX17");
		addFacetText(Fld_CtnNbr, ds("BOLM").de("CTN"), "UX17");
		addFacetText(Fld_BolSta, ds("BOLM").de("STA"), "UX17");
		addFacetText(Fld_SubNbr, ds("BOLM").de("SUB"), "UX17");
		addFacetText(Fld_PkgCod, ds("BOLM").ds("PCKB").de("COD"), "UX17");
		addFacetText(Fld_PkgNam, ds("BOLM").ds("PCKB").de("NAM"), "UX17");
		addFacetText(Fld_PckDcl, ds("BOLM").ds("PCKB").de("NBR"), "UX17");
		addFacetText(Fld_PckRem, ds("BOLM").ds("OPE").de("PKA"), "UX17");
		addFacetText(Fld_WgtDcl, ds("BOLM").de("GRS"), "UX17");
		addFacetText(Fld_WgtRem, ds("BOLM").ds("OPE").de("WGA"), "UX17");
		addFacetText(Fld_LocInf, ds("BOLM").ds("OPE").ds("LOC").de("INF"), "AX35");
		addFacetText(Fld_SeaNam, ds("BOLM").ds("SEA").de("NAM"), "UX17");
		// Onward-transport fields sit four to five levels deep, under OPE, then ONW, then TRSB,
		// TSH/LOC or CAR.
		addFacetText(Fld_TrsCuoCod, ds("BOLM").ds("OPE").ds("ONW").ds("TRSB").de("COD"), "AX35");
		addFacetText(Fld_TrsCuoNam, ds("BOLM").ds("OPE").ds("ONW").ds("TRSB").de("NAM"), "AX35");
		addFacetText(Fld_TrsRef, ds("BOLM").ds("OPE").ds("ONW").ds("TRSB").de("REF"), "AX35");
		addFacetText(Fld_TrhLocCod, ds("BOLM").ds("OPE").ds("ONW").ds("TSH").ds("LOC").de("COD"), "AX35");
		addFacetText(Fld_TrhLocNam, ds("BOLM").ds("OPE").ds("ONW").ds("TSH").ds("LOC").de("NAM"), "AX35");
		addFacetText(Fld_TrhRef, ds("BOLM").ds("OPE").ds("ONW").ds("TSH").de("DIS"), "AX35");
		addFacetText(Fld_OnwCarCod, ds("BOLM").ds("OPE").ds("ONW").ds("CAR").de("COD"), "AX35");
		addFacetText(Fld_OnwCarNam, ds("BOLM").ds("OPE").ds("ONW").ds("CAR").de("NAM"), "AX35");
		
		// Reads the raw configuration bytes stored as the content of "CNF"/"BOLM"/"GLB". The cast
		// assumes that content is a byte array.
		byte[] bytesBol = (byte[]) ds("CNF").ds("BOLM").de("GLB").getContent();
		// ConfigDialog turns the bytes into a three-level int array. Only element [i][0][0] of
		// each entry is read below, one entry per configurable field.
		int dbConfigBol[][][] = ConfigDialog.getObjectFromBytes(bytesBol);
		
		// The map content is only tested for null here. Its entries are not read by this method.
		HashMap mapBol = (HashMap) ds("CNF").ds("BOLM").de("MAP").getContent();
		// Without a map the method stops here. The facets above are already bound, and only the
		// status suffix on the tooltips is skipped. The bytes have already been decoded by this
		// point, whatever the map holds.
		if (mapBol==null) return;
		
		// Each field is re-set with its own x, y, width and height, so only the tooltip changes.
		// The new tooltip wraps the existing tooltip text in HTML and adds the status in bold. For
		// example, a field whose tooltip reads "UCR" and whose entry 0 holds 0 gets "<html>UCR
		// <B>Mandatory Field</html>".
		Fld_UCrNbr.set(Fld_UCrNbr.x, Fld_UCrNbr.y, Fld_UCrNbr.width, Fld_UCrNbr.height, "<html>"+ Fld_UCrNbr.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[0][0][0]) +"</html>");
		Fld_ExpCod.set(Fld_ExpCod.x, Fld_ExpCod.y, Fld_ExpCod.width, Fld_ExpCod.height, "<html>"+ Fld_ExpCod.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[1][0][0]) +"</html>");
		Fld_ExpNam.set(Fld_ExpNam.x, Fld_ExpNam.y, Fld_ExpNam.width, Fld_ExpNam.height, "<html>"+ Fld_ExpNam.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[2][0][0]) +"</html>");
		Ftx_ExpAdd.set(Ftx_ExpAdd.x, Ftx_ExpAdd.y, Ftx_ExpAdd.width, Ftx_ExpAdd.height, "<html>"+ Ftx_ExpAdd.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[3][0][0]) +"</html>");
		Fld_NotCod.set(Fld_NotCod.x, Fld_NotCod.y, Fld_NotCod.width, Fld_NotCod.height, "<html>"+ Fld_NotCod.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[4][0][0]) +"</html>");
		Fld_ConCod.set(Fld_ConCod.x, Fld_ConCod.y, Fld_ConCod.width, Fld_ConCod.height, "<html>"+ Fld_ConCod.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[5][0][0]) +"</html>");
		Ftx_ShpMrk.set(Ftx_ShpMrk.x, Ftx_ShpMrk.y, Ftx_ShpMrk.width, Ftx_ShpMrk.height, "<html>"+ Ftx_ShpMrk.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[6][0][0]) +"</html>");
		// Entry 7 matches the eighth binding in the first facet group (BOLM/CBM), so a value of 1
		// here yields "Optional Field" on the volume tooltip.
		Fld_VolCbm.set(Fld_VolCbm.x, Fld_VolCbm.y, Fld_VolCbm.width, Fld_VolCbm.height, "<html>"+ Fld_VolCbm.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[7][0][0]) +"</html>");
		Ftx_GdsDsc.set(Ftx_GdsDsc.x, Ftx_GdsDsc.y, Ftx_GdsDsc.width, Ftx_GdsDsc.height, "<html>"+ Ftx_GdsDsc.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[8][0][0]) +"</html>");
		Fld_LocCod.set(Fld_LocCod.x, Fld_LocCod.y, Fld_LocCod.width, Fld_LocCod.height, "<html>"+ Fld_LocCod.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[9][0][0]) +"</html>");
		Fld_LocNam.set(Fld_LocNam.x, Fld_LocNam.y, Fld_LocNam.width, Fld_LocNam.height, "<html>"+ Fld_LocNam.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[10][0][0]) +"</html>");
		Fld_FrgInd.set(Fld_FrgInd.x, Fld_FrgInd.y, Fld_FrgInd.width, Fld_FrgInd.height, "<html>"+ Fld_FrgInd.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[11][0][0]) +"</html>");
		Fld_FrgVal.set(Fld_FrgVal.x, Fld_FrgVal.y, Fld_FrgVal.width, Fld_FrgVal.height, "<html>"+ Fld_FrgVal.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[12][0][0]) +"</html>");
		Fld_FrgCur.set(Fld_FrgCur.x, Fld_FrgCur.y, Fld_FrgCur.width, Fld_FrgCur.height, "<html>"+ Fld_FrgCur.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[13][0][0]) +"</html>");
		Fld_CusVal.set(Fld_CusVal.x, Fld_CusVal.y, Fld_CusVal.width, Fld_CusVal.height, "<html>"+ Fld_CusVal.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[14][0][0]) +"</html>");
		Fld_CusCur.set(Fld_CusCur.x, Fld_CusCur.y, Fld_CusCur.width, Fld_CusCur.height, "<html>"+ Fld_CusCur.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[15][0][0]) +"</html>");
		Fld_TrpVal.set(Fld_TrpVal.x, Fld_TrpVal.y, Fld_TrpVal.width, Fld_TrpVal.height, "<html>"+ Fld_TrpVal.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[16][0][0]) +"</html>");
		Fld_TrpCur.set(Fld_TrpCur.x, Fld_TrpCur.y, Fld_TrpCur.width, Fld_TrpCur.height, "<html>"+ Fld_TrpCur.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[17][0][0]) +"</html>");
		Fld_InsVal.set(Fld_InsVal.x, Fld_InsVal.y, Fld_InsVal.width, Fld_InsVal.height, "<html>"+ Fld_InsVal.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[18][0][0]) +"</html>");
		Fld_InsCur.set(Fld_InsCur.x, Fld_InsCur.y, Fld_InsCur.width, Fld_InsCur.height, "<html>"+ Fld_InsCur.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[19][0][0]) +"</html>");
		Fld_SeaNbr.set(Fld_SeaNbr.x, Fld_SeaNbr.y, Fld_SeaNbr.width, Fld_SeaNbr.height, "<html>"+ Fld_SeaNbr.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[20][0][0]) +"</html>");
		Fld_SeaMrk.set(Fld_SeaMrk.x, Fld_SeaMrk.y, Fld_SeaMrk.width, Fld_SeaMrk.height, "<html>"+ Fld_SeaMrk.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[21][0][0]) +"</html>");
		Fld_SeaCod.set(Fld_SeaCod.x, Fld_SeaCod.y, Fld_SeaCod.width, Fld_SeaCod.height, "<html>"+ Fld_SeaCod.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[22][0][0]) +"</html>");
		// Index 23 is the last one used, so the decoded array needs at least 24 first-level
		// entries, each with a non-empty [0] row; fewer would throw
		// ArrayIndexOutOfBoundsException.
		Fld_InfDsc.set(Fld_InfDsc.x, Fld_InfDsc.y, Fld_InfDsc.width, Fld_InfDsc.height, "<html>"+ Fld_InfDsc.getToolTipText() + "   <B>" + tooltipPrepare(dbConfigBol[23][0][0]) +"</html>");
	}
	
	/**
	 * Add business rules
	 */
	public void initRules() {
		
		// Every field outside the 24 configurable ones is switched off with setEnabled(false).
		// These are the record's identifying, reference and computed values, which this page only
		// shows.
		Fld_KeyCuoCod.setEnabled(false);
		Fld_KeyCuoCod.setEnabled(false);
		Fld_CuoNam.setEnabled(false);	
		Fld_RegYea.setEnabled(false);
		Fld_RegNbr.setEnabled(false);
		Fld_BolNbr.setEnabled(false);
		Fld_BolSlnNbr.setEnabled(false);
		Fld_KeyVoyNbr.setEnabled(false);
		Fld_KeyDepDat.setEnabled(false);
		Fld_ArrDat.setEnabled(false);
		Fld_ArrTim.setEnabled(false);
		Fld_KeyBolRef.setEnabled(false);
		Fld_TypCod.setEnabled(false);
		Fld_TypNam.setEnabled(false);
		Fld_BolNat.setEnabled(false);
		Fld_PrvDoc.setEnabled(false);
		Fld_DepCod.setEnabled(false);
		Fld_DepNam.setEnabled(false);
		Fld_DesCod.setEnabled(false);
		Fld_DesNam.setEnabled(false);
		Fld_CarCod.setEnabled(false);
		Fld_CarNam.setEnabled(false);
		Ftx_CarAdd.setEnabled(false);
		Fld_MotCod.setEnabled(false);
		Fld_MotNam.setEnabled(false);
		Fld_NatCod.setEnabled(false);
		Fld_NatNam.setEnabled(false);
		Fld_CtnNbr.setEnabled(false);
		Fld_PkgCod.setEnabled(false);
		Fld_PkgNam.setEnabled(false);
		Fld_PckDcl.setEnabled(false);
		Fld_PckRem.setEnabled(false);
		Fld_TrsCuoCod.setEnabled(false);
		Fld_TrhLocCod.setEnabled(false);
		Fld_OnwCarCod.setEnabled(false);
		
		// Further right-column and lower fields switched off the same way.
		Fld_ArrDat.setEnabled(false);
		Fld_TypNam.setEnabled(false);
		Fld_BolNat.setEnabled(false);
		Fld_DesCod.setEnabled(false);
		Fld_MotIde.setEnabled(false);
		Fld_BolSta.setEnabled(false);
		Fld_TrsCuoNam.setEnabled(false);
		Fld_TrhLocNam.setEnabled(false);
		Fld_OnwCarNam.setEnabled(false);
		Fld_ArrTim.setEnabled(false);
		
		// Calling setEnabled(false) on a field that is already disabled leaves it disabled, so the
		// order of these groups does not matter.
		Fld_RegYea.setEnabled(false);
		Fld_BolNbr.setEnabled(false);
		Fld_DesNam.setEnabled(false);
		Fld_SubNbr.setEnabled(false);
		Fld_WgtDcl.setEnabled(false);
		Fld_WgtRem.setEnabled(false);
		Fld_LocInf.setEnabled(false);
		Fld_TrsRef.setEnabled(false);
		Fld_TrhRef.setEnabled(false);
		
		// Last group of read-only fields: party names and addresses, sub-line and registration
		// numbers, and the sealing party name.
		Fld_RegNbr.setEnabled(false);
		Fld_BolSlnNbr.setEnabled(false);
		Fld_NotNam.setEnabled(false);
		Ftx_NotAdd.setEnabled(false);
		Fld_ConNam.setEnabled(false);
		Ftx_ConAdd.setEnabled(false);	
		Fld_SeaNam.setEnabled(false);
		
		
		// The 24 configurable fields are handled differently. setDisabled(true) stops editing,
		// while setAlwaysFocusable(true) keeps them able to receive focus, unlike the fields
		// switched off with setEnabled(false) above. The chained calls rely on setDisabled
		// returning the field.
		Fld_ExpCod .setDisabled(true).setAlwaysFocusable(true);
		Fld_ExpNam .setDisabled(true).setAlwaysFocusable(true);
		Ftx_ExpAdd .setDisabled(true).setAlwaysFocusable(true);
		Fld_UCrNbr .setDisabled(true).setAlwaysFocusable(true);
		Fld_ConCod .setDisabled(true).setAlwaysFocusable(true);
		Fld_NotCod .setDisabled(true).setAlwaysFocusable(true);
		
		// The rest of the configurable fields, listed in the same order as their facet bindings
		// and tooltip indices.
		Ftx_ShpMrk .setDisabled(true).setAlwaysFocusable(true);
		Fld_VolCbm .setDisabled(true).setAlwaysFocusable(true);
		Ftx_GdsDsc .setDisabled(true).setAlwaysFocusable(true);
		Fld_LocCod .setDisabled(true).setAlwaysFocusable(true);
		Fld_LocNam .setDisabled(true).setAlwaysFocusable(true);
		Fld_FrgInd .setDisabled(true).setAlwaysFocusable(true);
		Fld_FrgVal .setDisabled(true).setAlwaysFocusable(true);
		Fld_FrgCur .setDisabled(true).setAlwaysFocusable(true);
		Fld_CusVal .setDisabled(true).setAlwaysFocusable(true);
		Fld_CusCur .setDisabled(true).setAlwaysFocusable(true);
		Fld_TrpVal .setDisabled(true).setAlwaysFocusable(true);
		Fld_TrpCur .setDisabled(true).setAlwaysFocusable(true);
		Fld_InsVal .setDisabled(true).setAlwaysFocusable(true);
		Fld_InsCur .setDisabled(true).setAlwaysFocusable(true);
		Fld_SeaNbr .setDisabled(true).setAlwaysFocusable(true);
		Fld_SeaMrk .setDisabled(true).setAlwaysFocusable(true);
		Fld_SeaCod .setDisabled(true).setAlwaysFocusable(true);
		Fld_InfDsc .setDisabled(true).setAlwaysFocusable(true);
		
		// One dialog instance per page. Both rule objects below receive this same reference, so
		// the dialog they act on is the one the document rules later dispose of.
		configDialog = new ConfigDialog();
		// A single R_Configure instance is registered on all 24 configurable elements rather than
		// one per element.
		R_Configure r_Configure = new R_Configure(configDialog);
		// Each configurable element gets the configure rule with the same argument 130. The list
		// matches the first facet group element for element.
		addRule(ds("BOLM").de("UCR"), r_Configure, 130);
		addRule(ds("BOLM").ds("EXP").de("COD"), r_Configure, 130);
		addRule(ds("BOLM").ds("EXP").de("NAM"), r_Configure, 130);
		addRule(ds("BOLM").ds("EXP").de("ADD"), r_Configure, 130);
		addRule(ds("BOLM").ds("NOT").de("COD"), r_Configure, 130);
		addRule(ds("BOLM").ds("CON").de("COD"), r_Configure, 130);
		addRule(ds("BOLM").ds("MRK").de("DSC"), r_Configure, 130);
		addRule(ds("BOLM").de("CBM"), r_Configure, 130);
		addRule(ds("BOLM").ds("GDS").de("DSC"), r_Configure, 130);
		addRule(ds("BOLM").ds("OPE").ds("LOC").de("COD"), r_Configure, 130);
		addRule(ds("BOLM").ds("OPE").ds("LOC").de("NAM"), r_Configure, 130);
		addRule(ds("BOLM").ds("FRGB").ds("IND").de("COD"), r_Configure, 130);
		addRule(ds("BOLM").ds("FRGB").de("VAL"), r_Configure, 130);
		addRule(ds("BOLM").ds("FRGB").de("CUR"), r_Configure, 130);
		addRule(ds("BOLM").ds("CUS").de("VAL"), r_Configure, 130);
		addRule(ds("BOLM").ds("CUS").de("CUR"), r_Configure, 130);
		addRule(ds("BOLM").ds("TPT").de("VAL"), r_Configure, 130);
		addRule(ds("BOLM").ds("TPT").de("CUR"), r_Configure, 130);
		addRule(ds("BOLM").ds("INS").de("VAL"), r_Configure, 130);
		addRule(ds("BOLM").ds("INS").de("CUR"), r_Configure, 130);
		addRule(ds("BOLM").ds("SEA").de("NBR"), r_Configure, 130);
		addRule(ds("BOLM").ds("SEA").de("MK1"), r_Configure, 130);
		addRule(ds("BOLM").ds("SEA").de("COD"), r_Configure, 130);
		addRule(ds("BOLM").ds("INF").de("IN1"), r_Configure, 130);	
		
		// The refresh rule also gets the shared dialog. It is registered on the same 24 elements,
		// but against a KernelEvent built from 1031 instead of the int argument used for
		// R_Configure.
		R_RefreshBox r_RefreshBox = new R_RefreshBox(configDialog);
		addRule(ds("BOLM").de("UCR"), r_RefreshBox, new KernelEvent(1031)); 
		addRule(ds("BOLM").ds("EXP").de("COD"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("EXP").de("NAM"), r_RefreshBox, new KernelEvent(1031)); 
		addRule(ds("BOLM").ds("EXP").de("ADD"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("NOT").de("COD"), r_RefreshBox, new KernelEvent(1031)); 
		addRule(ds("BOLM").ds("CON").de("COD"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("MRK").de("DSC"), r_RefreshBox, new KernelEvent(1031)); 
		addRule(ds("BOLM").de("CBM"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("GDS").de("DSC"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("OPE").ds("LOC").de("COD"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("OPE").ds("LOC").de("NAM"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("FRGB").ds("IND").de("COD"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("FRGB").de("VAL"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("FRGB").de("CUR"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("CUS").de("VAL"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("CUS").de("CUR"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("TPT").de("VAL"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("TPT").de("CUR"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("INS").de("VAL"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("INS").de("CUR"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("SEA").de("NBR"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("SEA").de("MK1"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("SEA").de("COD"), r_RefreshBox, new KernelEvent(1031));  
		addRule(ds("BOLM").ds("INF").de("IN1"), r_RefreshBox, new KernelEvent(1031));  
		
		// Registered on the document rather than on a data element. When the document closes, the
		// dialog is disposed of, so it does not outlive the page that created it.
		getDocument().addRule(new Rule() {
			public void apply(KernelEvent e){
				configDialog.dispose();
			}
		}, KernelEventConstants.DOCUMENT_CLOSED);
		
		// Runs whenever any page of the document gains focus, not only this one.
		getDocument().addRule(new Rule() {
			public void apply(KernelEvent e){
				// The cast holds because this rule is registered only for GUI_PAGE_GAIN_FOCUS,
				// whose events are expected to be GUIPageGainFocusEvent.
				GUIPageGainFocusEvent ev = (GUIPageGainFocusEvent)e;
				VisualPage vp = ev.getPage() ;
				// The check is by type, so focus moving to any VP_Bol page keeps the dialog. Focus
				// moving to any other page type disposes of it.
				if (!(vp instanceof VP_Bol))
					configDialog.dispose();	
			}
		}, KernelEventConstants.GUI_PAGE_GAIN_FOCUS);
	}

	/**
	 * Maps a configuration value to the tooltip status text. 0 gives "Mandatory Field" and 1 gives
	 * "Optional Field". Every other value, including 2 or -1, falls through to "Prohibited Field".
	 * The strings are returned as written and do not pass through lng.
	 */
	private String tooltipPrepare(int value){
		if (value == 0){
			return "Mandatory Field";			
		}
		if (value == 1){
			return "Optional Field";
		}
		return "Prohibited Field";
	}
	
	/**
	 * Looks up the translated text for a label or description in the "un.asycfg" message bundle,
	 * using the given English text as the key. It is static because it reads no page state.
	 */
	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}
	
}
