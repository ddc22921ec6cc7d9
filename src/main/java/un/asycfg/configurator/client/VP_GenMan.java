/*
 * Builds the screen for configuring the general segment of a manifest. initVisualControls places
 * the labels, section stripes and pooled ElfFields, and initFacets binds each field to a document
 * element path with a format string. initFacets then decodes the configuration blob stored under
 * CNF/GEN/GLB and appends a Mandatory, Optional or Prohibited note to the tooltips of fourteen
 * configurable fields. initRules makes every field non-editable, keeps those fourteen focusable
 * and binds R_Configure and R_RefreshBox to their paths, with both rules sharing one ConfigDialog.
 * That dialog is disposed when the document closes or when focus moves to a page that is not a
 * VP_GenMan.
 */
package un.asycfg.configurator.client;

import java.awt.Color;

import so.i18n.IntlObj;
import so.kernel.client.VisualPage;
import so.kernel.client.elf.ElfField;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.events.client.GUIPageGainFocusEvent;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.rules.ConfigDialog;
import un.asycfg.configurator.client.rules.R_Configure;
import un.asycfg.configurator.client.rules.R_RefreshBox;

// ============================================================================
public class VP_GenMan extends MyElfVisualPage implements C_Cfg {

	/**
	 * Dialog shared by the R_Configure and R_RefreshBox rules created in initRules. It stays null
	 * until initRules runs, and both document-level rules dereference it when they fire.
	 */
	private transient ConfigDialog configDialog = null;

	//	Header
	private transient ElfField Fcx_KeyCuoCod				= elfFieldPool.getElfField();
	/**
	 * Every field is taken from the inherited pool as an instance initializer. Its position is set
	 * later in initVisualControls and its data binding in initFacets, so a new field must be added
	 * in all three places.
	 */
	private transient ElfField Fld_CuoNam					= elfFieldPool.getElfField();
	private transient ElfField Fld_KeyVoyNbr				= elfFieldPool.getElfField();
	private transient ElfField Fdt_KeyDepDat				= elfFieldPool.getElfField();
	private transient ElfField Fdt_ArrDat					= elfFieldPool.getElfField();
	private transient ElfField Fdt_ArrTim					= elfFieldPool.getElfField();
	private transient ElfField Fld_RegYea					= elfFieldPool.getElfField();
	private transient ElfField Fld_RegNbr					= elfFieldPool.getElfField();
	private transient ElfField Fdt_RegDat					= elfFieldPool.getElfField();
	private transient ElfField Fdt_RegTim					= elfFieldPool.getElfField();
	private transient ElfField Fdt_Lst_dis					= elfFieldPool.getElfField();
	private transient ElfField Fld_DepCod					= elfFieldPool.getElfField();
	private transient ElfField Fld_DepNam					= elfFieldPool.getElfField();
	private transient ElfField Fld_DesCod					= elfFieldPool.getElfField();
	private transient ElfField Fld_DesNam					= elfFieldPool.getElfField();

	//	Carrier
	private transient ElfField Fcx_CarCod					= elfFieldPool.getElfField();
	private transient ElfField Fld_CarNam					= elfFieldPool.getElfField();
	private transient ElfField Fld_CarAdd					= elfFieldPool.getElfField();

	//	Transport
	//		Mode Of Transport
	private transient ElfField Fcx_MotCod					= elfFieldPool.getElfField();
	private transient ElfField Fld_MotNam					= elfFieldPool.getElfField();
	// 		Nationality
	private transient ElfField Fcx_NatCod					= elfFieldPool.getElfField();
	private transient ElfField Fld_NatNam					= elfFieldPool.getElfField();
	//		Identity
	private transient ElfField Fld_TptNam					= elfFieldPool.getElfField();
	private transient ElfField Fld_TptPlc					= elfFieldPool.getElfField();
	//		Registration
	private transient ElfField Fld_TptReg					= elfFieldPool.getElfField();
	private transient ElfField Fdt_TptDat					= elfFieldPool.getElfField();

	//	Totals
	private transient ElfField Fld_TotBol					= elfFieldPool.getElfField();
	private transient ElfField Fld_TotPck					= elfFieldPool.getElfField();
	private transient ElfField Fld_TotCtn					= elfFieldPool.getElfField();
	private transient ElfField Fld_TotGrs					= elfFieldPool.getElfField();

	//	Master
	private transient ElfField Ftx_MstInf					= elfFieldPool.getElfField();

	//	Tonnage
	private transient ElfField Fld_Grs						= elfFieldPool.getElfField();
	private transient ElfField Fld_Net						= elfFieldPool.getElfField();
	private transient ElfField Fld_Des_OffNam				= elfFieldPool.getElfField();
	private transient ElfField Fld_Des_OffCod				= elfFieldPool.getElfField();
	private transient ElfField Fld_Prv_Ref1					= elfFieldPool.getElfField();
	private transient ElfField Fld_Prv_Ref2					= elfFieldPool.getElfField();

	// ------------------------------------------------------------------------
	public VP_GenMan() {
		// The 950 by 790 size covers the layout below: stripes reach x = 20 + 904 = 924, and the
		// lowest row starts at y = 747 with height 20, ending at 767.
		super("asyman", 950, 790);
		// Instance field initializers run after super() returns and before this line, so all
		// pooled fields exist by the time the localized controls are set up.
		initVisualControlsI18n();
	}
	
	// ------------------------------------------------------------------------
	protected boolean isBackgroundPaneUsed() {
		return true;
	} // isBackgroundPaneUsed()
	
	// ------------------------------------------------------------------------
	public void initVisualControls() {
		// Every add and addTitleStripe call takes x, y, width and height in that order. Labels are
		// placed first, then the data fields, usually 20 pixels below their label.
		addTitleStripeAndFlag(   0,   0, 950,  24,lng("Manifest - General Segment Configuration"));

		add(        30,   60, 110,  20,lng("Customs office"));
		addTitleStripe(20,   90, 904,  2,""   ,Color.blue);
		add(        30,  100, 160,  20,lng("Voyage number"));
		add(       220,  100, 128,  20,lng("Date of departure"));
		add(        30,  220, 130,  20,lng("Place of departure"));
		add(       495,  100, 100,  20,lng("Date of arrival"));
		add(       620,  101, 110,  20,lng("Time of arrival"));
		add(       730,  100, 180,  20,lng("Registration Number"));
		// The slash sits between the registration year field (x 730 to 780) and the registration
		// number field at x 800. Together they show the two parts as year / number.
		add(       785,  120,  10,  20,"/");
		add(       495,  140, 150,  20,lng("Date of registration"));
		add(       730,  140, 150,  20,lng("Last discharge"));
		add(       495,  220, 150,  20,lng("Place of destination"));

		// Each section header uses the same three pieces: a short stripe from x 20 to 37, the
		// title at x 40, and a long stripe from 147 to 147 + 777 = 924. The Transport and Tonnage
		// headers repeat this pattern.
		addTitleStripe( 20,  279, 17,  2,""   ,Color.blue);
		add(        40,  270, 100,  20,lng("Carrier"));
		addTitleStripe(147,  279,777,  2,""   ,Color.blue);
		add(        620, 295,  50,  20,lng("Totals"));
		add(        495, 320, 100,  20,lng("Bills:"));
		add(        495, 350, 100,  20,lng("Packages:"));
		add(        495, 370, 100,  20,lng("Containers:"));
		add(        495, 400, 100,  20,lng("Gross Mass:"));

		addTitleStripe(20,   90, 904,  2,""   ,Color.blue);

		addTitleStripe(20,  439, 17,   2,""   ,Color.blue);
		add(        40, 430,  70,  20,lng("Transport"));
		addTitleStripe(147, 439, 777,  2,""   ,Color.blue);
		add(        30, 450,  50,  20,lng("Mode"));
		add(        30, 490, 100,  20,lng("Nationality"));
		add(        30, 530, 120,  20,lng("Registration"));
		add(        30, 580, 100,  20,lng("Master"));
		add(       495, 450,  60,  20,lng("Identity"));
		add(       495, 490,  50,  20,lng("Place"));
		add(       495, 530,  40,  20,lng("Date"));

		addTitleStripe(  20,  90, 904,  2,""   ,Color.blue);

		addTitleStripe( 20, 676,  17,  2,""   ,Color.blue);
		add(        40, 667, 100,  20,lng("Tonnage"));
		addTitleStripe(147, 676, 777,  2,""   ,Color.blue);
		add(        30, 687,  50,  20,lng("Gross"));
		add(       270, 687,  50,  20,lng("Net"));
		add(        30, 727, 200,  20,lng("Office of destination (Transit)"));
		add(       495, 727, 100,  20,lng("Prev ref."));
		// Separator between Previous reference 1 (x 495 to 605) and Previous reference 2 at x 640.
		add(       620, 747,  40,  20,"/");

		// Fields are positioned with a localized description. initFacets later reads the tooltip
		// text back through getToolTipText and extends it for the configurable fields.
		add(       140,   60,  70,  20,Fcx_KeyCuoCod	,lng("Customs office code"));
		add(       220,   60, 220,  20,Fld_CuoNam		,lng("Customs office name"));
		add(        30,  120, 160,  20,Fld_KeyVoyNbr	,lng("Voyage number"));
		add(       220,  120, 110,  20,Fdt_KeyDepDat	,lng("Date of departure"));
		add(        30,  240,  50,  20,Fld_DepCod		,lng("Place of departure - code"));
		add(        90,  240, 350,  20,Fld_DepNam		,lng("Place of departure - name"));
		add(        30,  290, 160,  20,Fcx_CarCod		,lng("Carrier code"));
		add(        30,  320, 410,  20,Fld_CarNam		,lng("Carrier name"));
		add(        30,  340, 410,  80,Fld_CarAdd		,lng("Carrier address"));
		add(        30,  470,  40,  20,Fcx_MotCod		,lng("Mode of Transport - code"));
		add(        80,  470, 360,  20,Fld_MotNam		,lng("Mode of Transport - nanme"));
		add(        30,  510,  40,  20,Fcx_NatCod		,lng("Nationality of transport - country code"));
		add(        80,  510, 360,  20,Fld_NatNam		,lng("Nationality of transport - country name"));
		add(        30,  560, 410,  20,Fld_TptReg		,lng("Transporter registration number"));
		add(        30,  600, 410,  60,Ftx_MstInf		,lng("Master information"));

		add(       495,  120, 110,  20,Fdt_ArrDat		,lng("Date of arrival"));
		add(       495,  160, 100,  20,Fdt_RegDat		,lng("Date of registration"));
		add(       730,  160, 110,  20,Fdt_Lst_dis		,lng("Last discharge"));
		add(       495,  240,  50,  20,Fld_DesCod		,lng("Place of destination - code"));
		add(       495,  470, 410,  20,Fld_TptNam		,lng("Identity of the transporter"));
		add(       495,  510, 410,  20,Fld_TptPlc		,lng("Place of the transporter"));
		add(       495,  560, 110,  20,Fdt_TptDat		,lng("Transporter registration date"));

		add(       620,  120,  70,  20,Fdt_ArrTim		,lng("Time of arrival"));
		add(       730,  120,  50,  20,Fld_RegYea		,lng("Manifest registration year"));
		add(       620,  160,  70,  20,Fdt_RegTim		,lng("Time of registration"));
		add(       555,  240, 350,  20,Fld_DesNam		,lng("Place of destination - name"));

		add(       755, 320, 150,  20,Fld_TotBol		,lng("Total Number of B/L"));
		add(       755, 345, 150,  20,Fld_TotPck		,lng("Total Number of packages"));
		add(       755, 370, 150,  20,Fld_TotCtn		,lng("Total Number of containers"));
		add(       755, 400, 150,  20,Fld_TotGrs		,lng("Total Gross Mass"));

		add(       800, 120, 70,  20,Fld_RegNbr			,lng("Manifest registration number"));
		add(        30,  707, 120,  20,Fld_Grs			,lng("Gross tonnage"));
		add(       270, 707, 120,  20,Fld_Net				,lng("Net tonnage"));
		add(        30,  747, 80,  20,Fld_Des_OffNam	,lng("Office of destination - code"));
		add(       140, 747, 250,  20,Fld_Des_OffCod	,lng("Office of destination - name"));
		add(       495, 747, 110,  20,Fld_Prv_Ref1		,lng("Previous reference 1"));
		add(       640, 745, 130,  20,Fld_Prv_Ref2		,lng("Previous reference 2"));

	} // initVisualControls()
	
	// ------------------------------------------------------------------------
	public void initFacets() {

        final D_Cfg doc = (D_Cfg)getDocument();

		//	Header
        addFacetText(Fcx_KeyCuoCod		,ds("IDEM").ds("CUO"). 	   de("COD")   	,"UX17");
        // Each facet links a field to the document element reached by the ds(...) chain and the
        // final de(...). The third argument is the format string applied to that field.
        addFacetText(Fld_CuoNam			,ds("IDEM").ds("CUO"). 	   de("NAM")   	,"UX17");
        addFacetText(Fld_KeyVoyNbr		,ds("IDEM").			   de("VOY")   	,"UX17");
        addFacetText(Fdt_KeyDepDat		,ds("IDEM").			   de("DAT")   	,"UX17");
        addFacetText(Fdt_ArrDat			,ds("GEN").ds("ARR").      de("DAT")   	,"UX17");
        addFacetText(Fdt_ArrTim			,ds("GEN").ds("ARR").      de("TIM")   	,"UX17");
        addFacetText(Fld_RegYea			,ds("GEN").ds("REG").      de("YEA")   	,"UX17");
        addFacetText(Fld_RegNbr			,ds("GEN").ds("REG").      de("NBR")   	,"UX17");
        addFacetText(Fdt_RegDat			,ds("GEN").ds("REG").      de("DAT")   	,"UX17");
        addFacetText(Fdt_RegTim			,ds("GEN").ds("REG").      de("TIM")   	,"UX17");
        addFacetText(Fdt_Lst_dis		,ds("GEN").ds("REG").      de("LDS")   	,"UX17");
        addFacetText(Fld_DepCod			,ds("GEN").ds("LOD").	   de("COD")   	,"UX5");
        addFacetText(Fld_DepNam			,ds("GEN").ds("LOD").	   de("NAM")   	,"X35");
        addFacetText(Fld_DesCod			,ds("GEN").ds("UNL").	   de("COD")   	,"UX5");
        addFacetText(Fld_DesNam			,ds("GEN").ds("UNL").	   de("NAM")   	,"X35");

		//	Carrier
        addFacetText(Fcx_CarCod			,ds("GEN").ds("CARM").     de("COD")   	,"UX17");
        addFacetText(Fld_CarNam			,ds("GEN").ds("CARM").     de("NAM")   	,"AX35");
        addFacetText(Fld_CarAdd			,ds("GEN").ds("CARM").     de("ADD")   	,"UX17");

		//	Totals
        addFacetText(Fld_TotBol			,ds("GEN").ds("TOT"). 	   de("BOL")	,"UX17");
        addFacetText(Fld_TotPck			,ds("GEN").ds("TOT"). 	   de("PCK")  	,"AX35");
        addFacetText(Fld_TotCtn			,ds("GEN").ds("TOT"). 	   de("CTN")	,"UX17");
        addFacetText(Fld_TotGrs			,ds("GEN").ds("TOT"). 	   de("GRS")	,"UX17");

		//	Transport
        addFacetText(Fcx_MotCod			,ds("GEN").ds("TPT").ds("MOT").de("COD")	,"AX35");
        addFacetText(Fld_MotNam			,ds("GEN").ds("TPT").ds("MOT").de("NAM")	,"AX35");
        addFacetText(Fld_TptNam			,ds("GEN").ds("TPT").	   	   de("NAM")	,"AX27");

        addFacetText(Fcx_NatCod			,ds("GEN").ds("TPT").ds("NAT").de("COD")	,"AX35");
        addFacetText(Fld_NatNam			,ds("GEN").ds("TPT").ds("NAT").de("NAM")	,"AX35");
        addFacetText(Fld_TptPlc			,ds("GEN").ds("TPT").	   	   de("PLA")	,"AX35");

        addFacetText(Fld_TptReg			,ds("GEN").ds("TPT").ds("REG").de("NAM")	,"AX35");
        addFacetText(Fdt_TptDat			,ds("GEN").ds("TPT").ds("REG").de("DAT")	,"AX35");

        addFacetText(Ftx_MstInf			,ds("GEN").	   				   de("MST")	,"AX35");

		//	Tonnage
        addFacetText(Fld_Grs			,ds("GEN").ds("TON").	   de("GRS")   	,"UX17");
        addFacetText(Fld_Net			,ds("GEN").ds("TON").	   de("NET")   	,"UX17");
        addFacetText(Fld_Des_OffNam		,ds("GEN").ds("TON").ds("OFF").de("NAM")	, "35");
        addFacetText(Fld_Des_OffCod		,ds("GEN").ds("TON").ds("OFF").de("COD")	,"AX5");
        addFacetText(Fld_Prv_Ref1		,ds("GEN").ds("TON").ds("PRV").de("REF1")	,"X8");
        addFacetText(Fld_Prv_Ref2		,ds("GEN").ds("TON").ds("PRV").de("REF2")	,"X10");

        // The global configuration is stored as raw bytes under CNF/GEN/GLB.
        // ConfigDialog.getObjectFromBytes turns them into a three-level int array, and only
        // element [i][0][0] of each top-level entry is used here.
        byte[] bytesMan = (byte[]) ds("CNF").ds("GEN").de("GLB").getContent();
		int[][][]configs =  ConfigDialog.getObjectFromBytes(bytesMan);

		// With no decoded configuration, the facets stay bound but the tooltips keep their plain
		// text. Otherwise entries 0 to 10 map, in order, to arrival date, arrival time, carrier
		// code, total packages, total gross, transporter identity, nationality code, transporter
		// place, transporter registration, registration date and master information. Each field's
		// tooltip is reset with its unchanged bounds plus a bold status from tooltipPrepare. For
		// example, configs[0][0][0] == 1 yields "Date of arrival" followed by "Optional Field".
		// Entries 11 to 13 (last discharge, gross and net tonnage) are read only when the array
		// has more than 11 entries.
		if(configs == null)
			return;

		//---------------------------Date of arrival-----------------------------------------------
		Fdt_ArrDat.set(
				Fdt_ArrDat.x,Fdt_ArrDat.y,Fdt_ArrDat.width,Fdt_ArrDat.height,
				"<html>"+Fdt_ArrDat.getToolTipText()+"    <B>"+tooltipPrepare(configs[0][0][0])+"</html>"
		);
		//---------------------------Time of arrival-----------------------------------------------
		Fdt_ArrTim.set(
				Fdt_ArrTim.x,Fdt_ArrTim.y,Fdt_ArrTim.width,Fdt_ArrTim.height,
				"<html>"+Fdt_ArrTim.getToolTipText()+"    <B>"+tooltipPrepare(configs[1][0][0])+"</html>"
		);
		//---------------------------Carrier code--------------------------------------------------
		Fcx_CarCod.set(
				Fcx_CarCod.x,Fcx_CarCod.y,Fcx_CarCod.width,Fcx_CarCod.height,
				"<html>"+Fcx_CarCod.getToolTipText()+"    <B>"+tooltipPrepare(configs[2][0][0])+"</html>"
		);
		//---------------------------Total packages------------------------------------------------
		Fld_TotPck.set(
				Fld_TotPck.x,Fld_TotPck.y,Fld_TotPck.width,Fld_TotPck.height,
				"<html>"+Fld_TotPck.getToolTipText()+"    <B>"+tooltipPrepare(configs[3][0][0])+"</html>"
		);
		//---------------------------Total gross---------------------------------------------------
		Fld_TotGrs.set(
				Fld_TotGrs.x,Fld_TotGrs.y,Fld_TotGrs.width,Fld_TotGrs.height,
				"<html>"+Fld_TotGrs.getToolTipText()+"    <B>"+tooltipPrepare(configs[4][0][0])+"</html>"
		);
		//---------------------------Transporter name ---------------------------------------------
		Fld_TptNam.set(
				Fld_TptNam.x,Fld_TptNam.y,Fld_TptNam.width,Fld_TptNam.height,
				"<html>"+Fld_TptNam.getToolTipText()+"    <B>"+tooltipPrepare(configs[5][0][0])+"</html>"
		);
		//---------------------------Nationality code-----------------------------------------------
		Fcx_NatCod.set(
				Fcx_NatCod.x,Fcx_NatCod.y,Fcx_NatCod.width,Fcx_NatCod.height,
				"<html>"+Fcx_NatCod.getToolTipText()+"    <B>"+tooltipPrepare(configs[6][0][0])+"</html>"
		);
		//---------------------------Transport place------------------------------------------------
		Fld_TptPlc.set(
				Fld_TptPlc.x,Fld_TptPlc.y,Fld_TptPlc.width,Fld_TptPlc.height,
				"<html>"+Fld_TptPlc.getToolTipText()+"    <B>"+tooltipPrepare(configs[7][0][0])+"</html>"
		);
		//---------------------------Transport registration---------------------------------------
		Fld_TptReg.set(
				Fld_TptReg.x,Fld_TptReg.y,Fld_TptReg.width,Fld_TptReg.height,
				"<html>"+Fld_TptReg.getToolTipText()+"    <B>"+tooltipPrepare(configs[8][0][0])+"</html>"
		);
		//---------------------------Transport registration date---------------------------------------
		Fdt_TptDat.set(
				Fdt_TptDat.x,Fdt_TptDat.y,Fdt_TptDat.width,Fdt_TptDat.height,
				"<html>"+Fdt_TptDat.getToolTipText()+"    <B>"+tooltipPrepare(configs[9][0][0])+"</html>"
		);
		//--------------------------Master information-------------------------------------------
		Ftx_MstInf.set(
				Ftx_MstInf.x,Ftx_MstInf.y,Ftx_MstInf.width,Ftx_MstInf.height,
				"<html>"+Ftx_MstInf.getToolTipText()+"    <B>"+tooltipPrepare(configs[10][0][0])+"</html>"
		);

		//Shorter configurations carry no entries for these fields
		if(configs.length>11) {
			//---------------------------Last discharge------------------------------------------------
			Fdt_Lst_dis.set(
					Fdt_Lst_dis.x,Fdt_Lst_dis.y,Fdt_Lst_dis.width,Fdt_Lst_dis.height,
					"<html>"+Fdt_Lst_dis.getToolTipText()+"    <B>"+tooltipPrepare(configs[11][0][0])+"</html>"
			);
			//---------------------------Gross tonnage------------------------------------------------
			Fld_Grs.set(
					Fld_Grs.x,Fld_Grs.y,Fld_Grs.width,Fld_Grs.height,
					"<html>"+Fld_Grs.getToolTipText()+"    <B>"+tooltipPrepare(configs[12][0][0])+"</html>"
			);
			//---------------------------Net tonnage------------------------------------------------
			Fld_Net.set(
					Fld_Net.x,Fld_Net.y,Fld_Net.width,Fld_Net.height,
					"<html>"+Fld_Net.getToolTipText()+"    <B>"+tooltipPrepare(configs[13][0][0])+"</html>"
			);
		}

	} // initFacets()

	// ------------------------------------------------------------------------
	public void initRules() {

		//	Header
		Fcx_KeyCuoCod.setEnabled(false);
		// Fields that cannot be configured are switched off with setEnabled(false) and get no
		// rules below. They only display document values.
		Fld_CuoNam.setEnabled(false);
		Fld_KeyVoyNbr.setEnabled(false);
		Fld_RegYea.setEnabled(false);
		Fld_RegNbr.setEnabled(false);
		Fdt_RegDat.setEnabled(false);
		Fdt_RegTim.setEnabled(false);
		Fld_DepCod.setEnabled(false);
		Fld_DepNam.setEnabled(false);
		Fld_DesCod.setEnabled(false);
		Fld_DesNam.setEnabled(false);
		Fld_CarNam.setEnabled(false);
		Fld_CarAdd.setEnabled(false);
		//Transport
		Fcx_MotCod.setEnabled(false);
		Fld_MotNam.setEnabled(false);
		Fld_NatNam.setEnabled(false);
		//Totals
		Fld_TotBol.setEnabled(false);
		Fld_TotCtn.setEnabled(false);
		Fdt_KeyDepDat.setEnabled(false);
		Fld_Des_OffNam.setEnabled(false);
		Fld_Des_OffCod.setEnabled(false);
		Fld_Prv_Ref1.setEnabled(false);
		Fld_Prv_Ref2.setEnabled(false);
		//-------------------------------------------------------------------------------------
		/**
		 * The configurable fields are disabled but stay focusable,
		 * so that the configuration dialog can be opened on them.
		 */
		Fdt_ArrDat.setDisabled(true).setAlwaysFocusable(true);
		// This list of fourteen matches the fields whose tooltips initFacets extends and the paths
		// given to both rules below. Keep the three lists in step when adding or removing a
		// configurable field.
		Fdt_ArrTim.setDisabled(true).setAlwaysFocusable(true);
		Fcx_CarCod.setDisabled(true).setAlwaysFocusable(true);
		Fld_TotPck.setDisabled(true).setAlwaysFocusable(true);
		Fld_TotGrs.setDisabled(true).setAlwaysFocusable(true);
		Fld_TptNam.setDisabled(true).setAlwaysFocusable(true);
		Fcx_NatCod.setDisabled(true).setAlwaysFocusable(true);
		Fld_TptPlc.setDisabled(true).setAlwaysFocusable(true);
		Fld_TptReg.setDisabled(true).setAlwaysFocusable(true);
		Fdt_TptDat.setDisabled(true).setAlwaysFocusable(true);
		Ftx_MstInf.setDisabled(true).setAlwaysFocusable(true);
		// These last three correspond to configuration entries 11 to 13, which initFacets reads
		// only from configurations with more than 11 entries.
		Fdt_Lst_dis.setDisabled(true).setAlwaysFocusable(true);
		Fld_Grs.setDisabled(true).setAlwaysFocusable(true);
		Fld_Net.setDisabled(true).setAlwaysFocusable(true);

		// A fresh dialog is created on each initRules call and replaces the field's previous
		// value. Both rule objects receive this same instance.
		configDialog = new ConfigDialog();
		// A single R_Configure instance serves all fourteen paths, so it holds no per-field state
		// of its own beyond what it gets from the event.
		final R_Configure r_Configure = new R_Configure(configDialog);

		// Binds the configure rule to the element behind each configurable field, using the same
		// 130 argument for every path.
		addRule(ds("GEN").ds("ARR").de("DAT"),	r_Configure,130);
		addRule(ds("GEN").ds("ARR").de("TIM"),	r_Configure,130);
		addRule(ds("GEN").ds("CARM").de("COD"),	r_Configure,130);
		addRule(ds("GEN").ds("TOT").de("PCK"),	r_Configure,130);
		addRule(ds("GEN").ds("TOT").de("GRS"),	r_Configure,130);
		addRule(ds("GEN").ds("TPT").de("NAM"),	r_Configure,130);
		addRule(ds("GEN").ds("TPT").ds("NAT").de("COD"),	r_Configure,130);
		addRule(ds("GEN").ds("TPT").de("PLA"),	r_Configure,130);
		addRule(ds("GEN").ds("TPT").ds("REG").de("NAM"),	r_Configure,130);
		addRule(ds("GEN").ds("TPT").ds("REG").de("DAT"),	r_Configure,130);
		addRule(ds("GEN").de("MST"),	r_Configure,130);

		// Tonnage and last-discharge paths are bound here as well, even when the stored
		// configuration has too few entries to give them a tooltip status.
		addRule(ds("GEN").ds("TON").de("GRS"),	r_Configure,130);
		addRule(ds("GEN").ds("TON").de("NET"),	r_Configure,130);
		addRule(ds("GEN").ds("REG").de("LDS"),	r_Configure,130);

		// Shares the dialog with R_Configure, so a refresh acts on whatever that rule last opened
		// or filled.
		final R_RefreshBox r_RefreshBox = new R_RefreshBox(configDialog);

		// The same fourteen paths are bound again, this time to a KernelEvent built from 1031, so
		// each configurable field triggers both rules.
		addRule(ds("GEN").ds("ARR").de("DAT"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("ARR").de("TIM"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("CARM").de("COD"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("TOT").de("PCK"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("TOT").de("GRS"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("TPT").de("NAM"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("TPT").ds("NAT").de("COD"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("TPT").de("PLA"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("TPT").ds("REG").de("NAM"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("TPT").ds("REG").de("DAT"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").de("MST"),	r_RefreshBox,new KernelEvent(1031));

		addRule(ds("GEN").ds("TON").de("GRS"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("TON").de("NET"),	r_RefreshBox,new KernelEvent(1031));
		addRule(ds("GEN").ds("REG").de("LDS"),	r_RefreshBox,new KernelEvent(1031));

		// Registered on the document rather than on a field, so the dialog is released whenever
		// the document closes, regardless of which field was last used.
		getDocument().addRule(
				new Rule() {
					public void apply(KernelEvent e) {
						configDialog.dispose();
					} // apply()
				},
				KernelEventConstants.DOCUMENT_CLOSED
		); // addRule()

		// Fires whenever any page of the document gains focus. The dialog is disposed unless the
		// focused page is a VP_GenMan, so moving to another page closes it.
		getDocument().addRule(
				new Rule() {
					public void apply(KernelEvent e) {
						// The cast relies on GUI_PAGE_GAIN_FOCUS events being delivered as
						// GUIPageGainFocusEvent. Any other event type under this constant would
						// throw ClassCastException.
						final GUIPageGainFocusEvent ev = (GUIPageGainFocusEvent) e;
						final VisualPage vp = ev.getPage();
						if( ! (vp instanceof VP_GenMan)) {
							configDialog.dispose();
						}
					} // apply()
				},
				KernelEventConstants.GUI_PAGE_GAIN_FOCUS
		); // addRule()

	} // initRules()

	/**
	 * Maps a configuration status to tooltip text: 0 gives "Mandatory Field", 1 gives "Optional
	 * Field", and any other value, such as 2 or a negative number, gives "Prohibited Field". The
	 * strings are returned as written, not through lng.
	 */
	private String tooltipPrepare(int value) {
		if(value==0)
			return "Mandatory Field";
		else if (value==1)
			return "Optional Field";
		else return "Prohibited Field";
	}
	// ------------------------------------------------------------------------
	private static String lng(String property) {
		// Every label and field description on this page goes through here, passing the English
		// text together with the fixed "un.asycfg" name to IntlObj.createMessage.
		return IntlObj.createMessage("un.asycfg",property);
	} // lng()

} // class VP_GenMan
// ============================================================================
// end of file
