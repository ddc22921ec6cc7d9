/*
 * Builds the configuration screen for SAD declaration settings: checkboxes, numeric, choice and
 * text fields laid out in titled groups, each tied to a data element of the configuration
 * document. The template drives three steps. initVisualControls places labels and widgets at
 * absolute coordinates. initFacets binds each widget to a path such as SAD/IDE/ASG in the D_Cfg
 * document. initRules gives many of those elements translated display names. A local listener ties
 * the Eurotrace checkbox to the enabled state of its interval field, and every visible string goes
 * through lng against the un.asycfg message bundle.
 */
package un.asycfg.configurator.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

/**
 * 
 * Visual panel for the SAD declaration configuration
 */
public class VP_Sad extends AWVisualTemplate implements C_Cfg {

	//Eurotrace and phyto-sanitary certificate
	private transient JCheckBox EUROTRACE_DATA_EXTRACTION = new JCheckBox();
	/**
	 * ElfField widgets are taken from the inherited pool rather than constructed here; this one
	 * holds the Eurotrace file location and is disabled in initFacets before it is bound.
	 */
	private transient ElfField EUROTRACE_DATA_FILE = elfFieldPool.getElfField();
	/**
	 * Numeric field whose enabled state follows the Eurotrace checkbox through the listener
	 * created in initFacets.
	 */
	private transient ElfField EUROTRACE_DATA_INTERVAL = elfFieldPool.getElfField();
	private transient JCheckBox Fld_PhytoLink = new JCheckBox();

	//SAD declaration Table
	private transient JCheckBox Fld_SAD3Items = new JCheckBox();
	/**
	 * These checkboxes are bound in initFacets to elements under SAD/IDE, SAD/CTL, SAD/TRF,
	 * SAD/PST and SAD/TPO, plus SAD/ITE. They carry no caption of their own: each caption is a
	 * separate label placed at the same y coordinate.
	 */
	private transient JCheckBox Fld_Assignment = new JCheckBox();
	private transient JCheckBox Fld_selCbr = new JCheckBox();
	private transient JCheckBox Fld_SelBrk = new JCheckBox();
	/**
	 * Bound to SAD/MAX as a numeric facet with the "INT" format code; it is not a checkbox like
	 * its neighbours.
	 */
	private transient ElfField Fld_MaxItem = elfFieldPool.getElfField();
	private transient JCheckBox Fld_Ctlbank = new JCheckBox();
	private transient JCheckBox Fld_DecHisto = new JCheckBox();
	private transient JCheckBox Fld_PrintDisplay = new JCheckBox();
	private transient JCheckBox Fld_Invoice = new JCheckBox();
	private transient JCheckBox Fld_PostEntry = new JCheckBox();
	private transient JCheckBox Fld_CtyOrig = new JCheckBox();
	private transient JCheckBox Fld_Quota = new JCheckBox();
	private transient JCheckBox Fld_TmpExp = new JCheckBox();
	private transient JCheckBox Fld_TrfUse = new JCheckBox();
	private transient JCheckBox Fld_TempAdm = new JCheckBox();
	private transient JCheckBox Fld_Ware = new JCheckBox();
	private transient JCheckBox Fld_prohi = new JCheckBox();
	private transient JCheckBox Fld_UseSecret = new JCheckBox();
	private transient JCheckBox Fld_ConfirmReg = new JCheckBox();
	private transient JCheckBox Fld_UseTaric = new JCheckBox();
	private transient JCheckBox Fld_CtlAgr = new JCheckBox();
	private transient JCheckBox Fld_BlockSad = new JCheckBox();
	private transient JCheckBox Fld_PostEntryOp = new JCheckBox();
	private transient JCheckBox Fld_CtlCtn = new JCheckBox();
	private transient JCheckBox Fld_AskAssRerouting = new JCheckBox();

	//Transit cfg Table
	private transient JCheckBox Fld_TrsGtyAcc = new JCheckBox();
	private transient JCheckBox Fld_TrsGtyDep = new JCheckBox();
	/**
	 * Not a checkbox: a choice field bound to SAD/GTY/TRS/DES with the three translated options
	 * built in initFacets.
	 */
	private transient ElfField Fld_TrsGtyDes = elfFieldPool.getElfField();
	private transient JCheckBox Fld_T1_manCapt = new JCheckBox();
	private transient JCheckBox Fld_T1_StdGar = new JCheckBox();
	private transient JCheckBox Fld_T1_CustVal = new JCheckBox();

	//Warehousing cfg Table
	private transient JCheckBox Fld_WhsGtyAcc = new JCheckBox();
	private transient JCheckBox Fld_WhsGtyDec = new JCheckBox();

	private transient JCheckBox Fld_ReleaseOrder = new JCheckBox();

	//Write off Table
	private transient ElfField Fld_WofTpo = elfFieldPool.getElfField();
	private transient ElfField Fld_WofPrc = elfFieldPool.getElfField();
	private transient ElfField Fld_WofReq = elfFieldPool.getElfField();
	private transient ElfField Fld_WofDec = elfFieldPool.getElfField();
	private transient ElfField Fld_WofCmp = elfFieldPool.getElfField();

	private transient ElfField Fld_wof1_wde = elfFieldPool.getElfField();
	private transient ElfField Fld_wof2_wde = elfFieldPool.getElfField();

	private transient JCheckBox Fld_BlkBook = new JCheckBox();

	/**
	 * Passes the bundle name "asycfg" and a size to the template; the width of 1020 matches the
	 * title stripe and group borders drawn in initVisualControls.
	 */
	public VP_Sad() {
		super("asycfg", 1020, 840);
		initVisualControlsI18n();
	}

	@Override
	protected boolean isBackgroundPaneUsed() {
		return true;
	}

	@Override
	public void initVisualControls() {
		// Layout constants: lineOffSet pushes every row from the declaration table downward by 15
		// pixels, textX is the label column, fieldX anchors the widget columns, and fieldWidht is
		// the width given to each checkbox.
		int lineOffSet = 15;

		int textX = 40;
		int fieldX = 480;
		int fieldWidht = 30;

		//Title
		addTitleStripeAndFlag(0, 0, 1020, 24, lng("Declaration Standards"));

		//General
		addTitledBorder(10, 30, 1000, 95, "General");
		// Captions are plain labels. Each one pairs with its widget only through a shared y
		// coordinate, not through the order of the add calls, so moving a row means changing both
		// y values.
		add(textX, 55, 450, 20, lng("Automatic assignment of customs number"));
		add(textX, 75, 400, 20, lng("Display selectivity lane"));
		add(fieldX + 190, 75, 150, 20, lng("Customs"));
		add(fieldX + 390, 75, 150, 20, lng("Broker"));

		//SAD Declaration Table
		addTitledBorder(10, 130, 1000, 340, lng("Declaration Standards"));
		// Rows here start at 140 + 15 = 155 and step by 25. Left-column captions match widgets at
		// fieldX + 10 = 490, and right-column captions start at fieldX + 55 = 535.
		add(textX, 140 + lineOffSet, 390, 20, lng("Maximum number of items"));
		add(textX, 165 + lineOffSet, 415, 20, lng("Use of valuation method"));
		add(textX, 190 + lineOffSet, 415, 20, lng("Control of banking information"));
		add(textX, 240 + lineOffSet, 415, 20, lng("Control of invoice value"));
		add(textX, 215 + lineOffSet, 415, 20, lng("Print/display tariff description"));
		add(textX, 265 + lineOffSet, 415, 20, lng("Post entry no. and date on SAD printouts"));
		add(textX, 315 + lineOffSet, 415, 20, lng("Control of quota"));
		add(textX, 290 + lineOffSet, 415, 20, lng("Control of country of origin"));
		add(textX, 340 + lineOffSet, 415, 20, lng("Temporary admission learning mode"));
		add(textX, 365 + lineOffSet, 415, 20, lng("Temporary export learning mode"));
		add(textX, 390 + lineOffSet, 415, 20, lng("Use of integrated tariff module from SAD"));
		add(textX, 415 + lineOffSet, 415, 20, lng("Use of 3 items per page"));
		add(fieldX + 55, 140 + lineOffSet, 430, 20, lng("Warehousing learning mode"));
		add(fieldX + 55, 190 + lineOffSet, 430, 20, lng("Use of a broker secret account code"));
		add(fieldX + 55, 165 + lineOffSet, 430, 20, lng("Prohibit post-entry if SAD is to become refundable"));
		add(fieldX + 55, 215 + lineOffSet, 430, 20, lng("Confirm registration and assessment of SAD"));
		add(fieldX + 55, 240 + lineOffSet, 430, 20, lng("Cash payment by registration reference"));
		add(fieldX + 55, 265 + lineOffSet, 430, 20, lng("Control of common agricultural policy"));
		add(fieldX + 55, 290 + lineOffSet, 430, 20, lng("Block credit SADs if unpaid & expired statements exist"));
		add(fieldX + 55, 315 + lineOffSet, 430, 20, lng("Post entry operations limited to current year SADs"));
		add(fieldX + 55, 340 + lineOffSet, 430, 20, lng("Control container BIC code"));
		add(fieldX + 55, 365 + lineOffSet, 430, 20, lng("Ask user for assessment after re-routing SAD to green"));
		add(fieldX + 55, 390 + lineOffSet, 430, 20, lng("Use of Black Book in SAD, for vehicles (Chapter 87)"));

		//declaration fields
		add((fieldX * 2) + 10, 55, fieldWidht, 20, Fld_Assignment, lng(""));

		//selectivity lane
		add(fieldX + 290, 75, fieldWidht, 20, Fld_selCbr, lng(""));
		// The right-hand widget column sits at (fieldX * 2) + 10 = 970. On the selectivity row,
		// the Customs box is at fieldX + 290 = 770, and its caption starts at fieldX + 190 = 670.
		add((fieldX * 2) + 10, 75, fieldWidht, 20, Fld_SelBrk, lng(""));

		// Only this widget gets a real caption text; the checkboxes pass lng(""). The add calls
		// are not in row order: Fld_TmpExp at 365 is added before Fld_TempAdm at 340, and each
		// still lines up with its own caption by y.
		add(fieldX + 10, 140 + lineOffSet, fieldWidht, 20, Fld_MaxItem, lng("Maximum Number of Items"));
		add(fieldX + 10, 165 + lineOffSet, fieldWidht, 20, Fld_DecHisto, lng(""));
		add(fieldX + 10, 190 + lineOffSet, fieldWidht, 20, Fld_Ctlbank, lng(""));
		add(fieldX + 10, 215 + lineOffSet, fieldWidht, 20, Fld_PrintDisplay, lng(""));
		add(fieldX + 10, 240 + lineOffSet, fieldWidht, 20, Fld_Invoice, lng(""));
		add(fieldX + 10, 265 + lineOffSet, fieldWidht, 20, Fld_PostEntry, lng(""));
		add(fieldX + 10, 290 + lineOffSet, fieldWidht, 20, Fld_CtyOrig, lng(""));
		add(fieldX + 10, 315 + lineOffSet, fieldWidht, 20, Fld_Quota, lng(""));
		add(fieldX + 10, 365 + lineOffSet, fieldWidht, 20, Fld_TmpExp, lng(""));
		add(fieldX + 10, 340 + lineOffSet, fieldWidht, 20, Fld_TempAdm, lng(""));
		add(fieldX + 10, 390 + lineOffSet, fieldWidht, 20, Fld_TrfUse, lng(""));
		add(fieldX + 10, 415 + lineOffSet, fieldWidht, 20, Fld_SAD3Items, lng(""));

		// Right column of the declaration table, matched by y to the captions placed at x 535.
		// Fld_BlkBook at 390 + 15 = 405 is the last row in this column.
		add((fieldX * 2) + 10, 140 + lineOffSet, fieldWidht, 20, Fld_Ware, lng(""));
		add((fieldX * 2) + 10, 165 + lineOffSet, fieldWidht, 20, Fld_prohi, lng(""));
		add((fieldX * 2) + 10, 190 + lineOffSet, fieldWidht, 20, Fld_UseSecret, lng(""));
		add((fieldX * 2) + 10, 215 + lineOffSet, fieldWidht, 20, Fld_ConfirmReg, lng(""));
		add((fieldX * 2) + 10, 240 + lineOffSet, fieldWidht, 20, Fld_UseTaric, lng(""));
		add((fieldX * 2) + 10, 265 + lineOffSet, fieldWidht, 20, Fld_CtlAgr, lng(""));
		add((fieldX * 2) + 10, 290 + lineOffSet, fieldWidht, 20, Fld_BlockSad, lng(""));
		add((fieldX * 2) + 10, 315 + lineOffSet, fieldWidht, 20, Fld_PostEntryOp, lng(""));
		add((fieldX * 2) + 10, 340 + lineOffSet, fieldWidht, 20, Fld_CtlCtn, lng(""));
		add((fieldX * 2) + 10, 365 + lineOffSet, fieldWidht, 20, Fld_AskAssRerouting, lng(""));
		add((fieldX * 2) + 10, 390 + lineOffSet, fieldWidht, 20, Fld_BlkBook, lng(""));

		//Transit Table
		addTitledBorder(10, 460 + lineOffSet, 1000, 170, lng("Transit Configuration"));
		// Transit captions start at 490 + 15 = 505 and mostly step by 20. The checkboxes added
		// below start at 485 + 15 = 500, so each widget sits 5 to 10 pixels above its caption.
		add(textX, 490 + lineOffSet, 880, 20, lng("Use of transit guarantee accounts"));
		add(textX, 510 + lineOffSet, 880, 20, lng("Departure office, Generation of T1 from paid transit SADs only"));
		add(textX, 535 + lineOffSet, 780, 20,
				lng("Destination office, Increase transit account balance at departure if manifest is written-off"));
		add(textX, 555 + lineOffSet, 880, 20, lng("Manual capture of guarantee on T1"));
		add(textX, 575 + lineOffSet, 880, 20, lng("No crediting/debiting of transit guarantee account at T1 registration"));
		add(textX, 595 + lineOffSet, 880, 20, lng("Force customs validation before closing the T1"));

		//Warehousing configuration Table
		addTitledBorder(10, 635 + lineOffSet, 1000, 80, lng("Warehousing Configuration"));
		add(textX, 660 + lineOffSet, 880, 20, lng("Use of warehousing guarantee accounts"));
		add(textX, 680 + lineOffSet, 880, 20, lng("Use of declarant accounts in warehousing bonds management"));

		add((fieldX * 2) + 10, 485 + lineOffSet, fieldWidht, 20, Fld_TrsGtyAcc, lng(""));
		add((fieldX * 2) + 10, 505 + lineOffSet, fieldWidht, 20, Fld_TrsGtyDep, lng(""));
		// The DES choice field sits at fieldX * 2 - 90 = 870 with width 120, and it receives the
		// same caption text as the destination label above.
		add(fieldX * 2 - 90, 525 + lineOffSet, 120, 18, Fld_TrsGtyDes,
				lng("Destination office, Increase transit account balance at departure if manifest is written-off"));
		add((fieldX * 2) + 10, 545 + lineOffSet, fieldWidht, 20, Fld_T1_manCapt, lng(""));
		add((fieldX * 2) + 10, 565 + lineOffSet, fieldWidht, 20, Fld_T1_StdGar, lng(""));
		add((fieldX * 2) + 10, 585 + lineOffSet, fieldWidht, 20, Fld_T1_CustVal, lng(""));

		add((fieldX * 2) + 10, 660 + lineOffSet, fieldWidht, 20, Fld_WhsGtyAcc, lng(""));
		add((fieldX * 2) + 10, 680 + lineOffSet, fieldWidht, 20, Fld_WhsGtyDec, lng(""));

		//Write-off of previous declarations

		addTitledBorder(10, 725 + lineOffSet, 1000, 150, lng("Writing-off of previous declarations"));
		// Write-off captions are limited to 692 pixels so that they end before the text fields,
		// which start at x 778 with width 220.
		add(textX, 755 + lineOffSet, 692, 20,
				lng("Previous procedures codes for which a previous document will be requested for write-off (Inwards/Outward processing)"));
		add(textX, 775 + lineOffSet, 692, 20,
				lng("Previous procedures codes for which a previous document will be requested for write-off"));
		add(textX, 795 + lineOffSet, 692, 20,
				lng("Requested procedures codes for which a previous document will be created for subsequent write-off"));
		add(textX, 815 + lineOffSet, 692, 20, lng("List of declarants for which the previous document is not requested by the system"));
		add(textX, 835 + lineOffSet, 692, 20, lng("List of companies for which the previous document is not requested by the system"));

		add(778, 755 + lineOffSet, 220, 18, Fld_WofTpo,
				lng("Previous procedures codes for which a previous document will be requested for write-off (Inwards/Outward processing)"));
		add(778, 775 + lineOffSet, 220, 18, Fld_WofPrc,
				lng("Previous procedures codes for which a previous document will be requested for write-off"));
		add(778, 795 + lineOffSet, 220, 18, Fld_WofReq,
				lng("Requested procedures codes for which a previous document will be created for subsequent write-off"));
		add(778, 815 + lineOffSet, 220, 18, Fld_WofDec, lng("List of declarants for which the previous document is not requested by the system"));
		add(778, 835 + lineOffSet, 220, 18, Fld_WofCmp, lng("List of companies for which the previous document is not requested by the system"));

		//Eurotrace
		addTitledBorder(10, 880 + lineOffSet, 1000, 100, lng("Eurotrace Data"));
		add(textX, 910 + lineOffSet, 692, 20, lng("Use of Eurotrace Data Extraction"));
		add(textX, 930 + lineOffSet, 692, 20, lng("Location of Eurotrace Data Extraction file"));
		add(textX, 950 + lineOffSet, 692, 20, lng("Eurotrace Data Extraction interval (seconds)"));

		// The Eurotrace checkbox is at fieldX + 488 = 968, and the interval field is at fieldX +
		// 458 = 938 with width 60. The checkbox caption is passed as a bare "" rather than through
		// lng.
		add(fieldX + 488, 910 + lineOffSet, fieldWidht, 18, EUROTRACE_DATA_EXTRACTION, "");
		add(778, 930 + lineOffSet, 220, 18, EUROTRACE_DATA_FILE, lng("Location of Eurotrace Data Extraction file "));
		add(fieldX + 458, 950 + lineOffSet, 60, 18, EUROTRACE_DATA_INTERVAL, lng("Eurotrace Data Extraction interval (seconds)"));

		//Phyto
		addTitledBorder(10, 985 + lineOffSet, 1000, 60, lng("Phyto-sanitary certificate"));
		// The phyto row sits at 1015 + 15 = 1030, inside the border drawn from y 985 + 15 = 1000
		// with height 60.
		add(textX, 1015 + lineOffSet, 692, 20, lng("Link phyto-sanitary certificate with export declaration"));
		add(fieldX + 488, 1015 + lineOffSet, fieldWidht, 18, Fld_PhytoLink, "");

	}

	/**
	 * Initialize components widgets
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void initFacets() {

		// Options for the transit destination choice, translated once and handed to addFacetChoice
		// in this order.
		String[] choice = { lng("Partially"), lng("Totally"), lng("Not Applicable") };
		// Casting the template's document to D_Cfg throws ClassCastException here, before any
		// binding, if the document is of another type. Each binding below walks it with ds for
		// nested sections and de for the final element.
		D_Cfg doc = ((D_Cfg) getDocument());

		//SAD declaration Table
		addFacetCheck(Fld_Assignment, doc.ds("SAD").ds("IDE").de("ASG"));
		addFacetCheck(Fld_selCbr, doc.ds("SAD").ds("IDE").de("CBR"));
		addFacetCheck(Fld_SelBrk, doc.ds("SAD").ds("IDE").de("BRK"));
		// MAX sits directly under SAD rather than in a subsection, as do ITE and PHY.
		addFacetNumeric(Fld_MaxItem, doc.ds("SAD").de("MAX"), "INT");
		addFacetCheck(Fld_Ctlbank, doc.ds("SAD").ds("CTL").de("BNK"));
		addFacetCheck(Fld_DecHisto, doc.ds("SAD").ds("IDE").de("HIS"));
		addFacetCheck(Fld_PrintDisplay, doc.ds("SAD").ds("TRF").de("DSC"));
		addFacetCheck(Fld_Invoice, doc.ds("SAD").ds("CTL").de("INV"));
		addFacetCheck(Fld_PostEntry, doc.ds("SAD").ds("PST").de("NMB"));
		addFacetCheck(Fld_CtyOrig, doc.ds("SAD").ds("CTL").de("CTY"));
		addFacetCheck(Fld_Quota, doc.ds("SAD").ds("CTL").de("QUO"));
		addFacetCheck(Fld_TempAdm, doc.ds("SAD").ds("TPO").de("ADM"));
		addFacetCheck(Fld_TmpExp, doc.ds("SAD").ds("TPO").de("EXP"));
		addFacetCheck(Fld_TrfUse, doc.ds("SAD").ds("TRF").de("USE"));
		addFacetCheck(Fld_Ware, doc.ds("SAD").ds("TPO").de("WHS"));
		addFacetCheck(Fld_SAD3Items, doc.ds("SAD").de("ITE"));
		addFacetCheck(Fld_prohi, doc.ds("SAD").ds("PST").de("PRH"));
		addFacetCheck(Fld_UseSecret, doc.ds("SAD").ds("IDE").de("SEC"));
		addFacetCheck(Fld_ConfirmReg, doc.ds("SAD").ds("IDE").de("REG"));
		addFacetCheck(Fld_UseTaric, doc.ds("SAD").ds("TRF").de("TRC"));
		addFacetCheck(Fld_CtlAgr, doc.ds("SAD").ds("CTL").de("AGR"));
		addFacetCheck(Fld_BlockSad, doc.ds("SAD").ds("IDE").de("BLK"));
		addFacetCheck(Fld_PostEntryOp, doc.ds("SAD").ds("PST").de("OPE"));
		addFacetCheck(Fld_CtlCtn, doc.ds("SAD").ds("CTL").de("BIC"));
		addFacetCheck(Fld_AskAssRerouting, doc.ds("SAD").ds("IDE").de("RRT"));
		addFacetCheck(Fld_BlkBook, doc.ds("SAD").ds("IDE").de("BBK"));

		//Transit cfg Table
		addFacetCheck(Fld_TrsGtyAcc, doc.ds("SAD").ds("GTY").ds("TRS").de("ACC"));
		addFacetCheck(Fld_TrsGtyDep, doc.ds("SAD").ds("GTY").ds("TRS").de("DEP"));
		// This is the only choice binding; its options come from the choice array above, not from
		// the document.
		addFacetChoice(Fld_TrsGtyDes, doc.ds("SAD").ds("GTY").ds("TRS").de("DES"), choice);
		addFacetCheck(Fld_T1_manCapt, doc.ds("SAD").ds("GTY").ds("TRS").de("TMC"));
		addFacetCheck(Fld_T1_StdGar, doc.ds("SAD").ds("GTY").ds("TRS").de("IND"));
		addFacetCheck(Fld_T1_CustVal, doc.ds("SAD").ds("GTY").ds("TRS").de("FVA"));

		//Warehousing cfg Table
		addFacetCheck(Fld_WhsGtyAcc, doc.ds("SAD").ds("GTY").ds("WHS").de("ACC"));
		addFacetCheck(Fld_WhsGtyDec, doc.ds("SAD").ds("GTY").ds("WHS").de("DEC"));

		//Write off Table
		addFacetText(Fld_WofTpo, doc.ds("SAD").ds("WOF").de("TPO"), "AN100");
		addFacetText(Fld_WofPrc, doc.ds("SAD").ds("WOF").de("PRC"), "AN100");
		addFacetText(Fld_WofReq, doc.ds("SAD").ds("WOF").de("REQ"), "AN100");
		addFacetText(Fld_WofDec, doc.ds("SAD").ds("WOF").de("DEC"), "AN100");
		addFacetText(Fld_WofCmp, doc.ds("SAD").ds("WOF").de("CMP"), "AN100");

		// The file field is disabled before it is bound and is not in the listener's array. In the
		// code shown, the checkbox never enables it.
		EUROTRACE_DATA_FILE.setEnabled(false);
		addFacetCheck(EUROTRACE_DATA_EXTRACTION, doc.ds("SAD").ds("ETDS").de("ETE"));
		addFacetText(EUROTRACE_DATA_FILE, doc.ds("SAD").ds("ETDS").de("ETF"), "AN99");
		// ETI is bound with the "INT" format code; its caption describes the value as an interval
		// in seconds.
		addFacetNumeric(EUROTRACE_DATA_INTERVAL, doc.ds("SAD").ds("ETDS").de("ETI"), "INT");

		// Local listener that toggles a fixed set of fields with a checkbox. It keeps only the
		// array given to its constructor.
		class EurotraceStatus implements ItemListener {
			private ElfField[] fields = null;

			// Fields enabled or disabled by the Eurotrace checkbox
			public EurotraceStatus(ElfField[] fields) {
				this.fields = fields;
			}

			/**
			 * A null or empty array makes this do nothing. Otherwise each field is enabled or
			 * disabled and asked for focus in array order, so with several fields the last one in
			 * the array would be the last to request focus.
			 */
			public void setEnabled(boolean enable) {
				if (fields != null && fields.length > 0)
					for (ElfField field : fields) {
						field.setEnabled(enable);
						field.requestFocus(true);
					}
			}

			// Handling eurotrace check events
			@Override
			public void itemStateChanged(ItemEvent e) {
				// ItemEvent reports SELECTED or DESELECTED. Checking the box gives true and
				// enables the fields; unchecking gives false and disables them.
				setEnabled(e.getStateChange() == ItemEvent.SELECTED);
			}
		}

		// Listen to checkbox events
		EurotraceStatus eurotraceListener = new EurotraceStatus(new ElfField[] { EUROTRACE_DATA_INTERVAL });
		// The listener is attached after the checkbox has been bound to SAD/ETDS/ETE, and it
		// reacts only to later state changes.
		EUROTRACE_DATA_EXTRACTION.addItemListener(eurotraceListener);
		// do the initial regular state config
		try {
			// Because the listener fires only on changes, this call aligns the interval field with
			// the checkbox's current state. Any Throwable is caught and dropped, so the phyto
			// binding below still runs.
			eurotraceListener.setEnabled(EUROTRACE_DATA_EXTRACTION.isSelected());
		} catch (Throwable e) {
		}

		//Phytosanitary certificate
		addFacetCheck(Fld_PhytoLink, doc.ds("SAD").de("PHY"));

	}

	/**
	 * Set the human readable names of the data elements
	 */
	@Override
	public void initRules() {

		//SAD declaration Table
		ds("SAD").ds("IDE").de("ASG").setHumanName(lng("Automatic assignment of customs number"));
		// Names use the same paths as initFacets, but through the inherited ds rather than the
		// cast document. Only the checkbox elements and PHY are named here: MAX, the DES choice,
		// the WOF texts and the ETDS elements get no name. HIS is named last although its checkbox
		// is among the first bound.
		ds("SAD").ds("IDE").de("CBR").setHumanName(lng("Display selectivity lane, Customs"));
		ds("SAD").ds("IDE").de("BRK").setHumanName(lng("Display selectivity lane, Broker"));
		ds("SAD").ds("CTL").de("BNK").setHumanName(lng("Control of banking information"));
		ds("SAD").ds("TRF").de("DSC").setHumanName(lng("Print/display tariff description"));
		ds("SAD").ds("CTL").de("INV").setHumanName(lng("Control of invoice value"));
		ds("SAD").ds("PST").de("NMB").setHumanName(lng("Post entry no. and date on SAD printouts"));
		ds("SAD").ds("CTL").de("CTY").setHumanName(lng("Control of country of origin"));
		ds("SAD").ds("CTL").de("QUO").setHumanName(lng("Control of quota"));
		ds("SAD").ds("TPO").de("ADM").setHumanName(lng("Temporary admission learning mode"));
		ds("SAD").ds("TPO").de("EXP").setHumanName(lng("Temporary export learning mode"));
		ds("SAD").ds("TRF").de("USE").setHumanName(lng("Use of integrated tariff module from SAD"));
		ds("SAD").ds("TPO").de("WHS").setHumanName(lng("Warehousing learning mode"));
		ds("SAD").ds("PST").de("PRH").setHumanName(lng("Prohibit post -entry if SAD is to become refundable"));
		ds("SAD").ds("IDE").de("SEC").setHumanName(lng("Use of secret account code in Asybrk"));
		ds("SAD").ds("IDE").de("REG").setHumanName(lng("Confirm registration and assessment of SAD"));
		ds("SAD").ds("TRF").de("TRC").setHumanName(lng("Cash payment by registration reference"));
		ds("SAD").ds("CTL").de("AGR").setHumanName(lng("Control of common agricultural policy"));
		ds("SAD").ds("IDE").de("BLK").setHumanName(lng("Block credit SADs if unpaid & expired statements exist"));
		ds("SAD").ds("PST").de("OPE").setHumanName(lng("Post entry operations limited to current year SADs"));
		ds("SAD").ds("CTL").de("BIC").setHumanName(lng("Control container BIC code"));
		ds("SAD").ds("IDE").de("RRT").setHumanName(lng("Ask user for assessment after re-routing SAD to green"));
		ds("SAD").ds("IDE").de("BBK").setHumanName(lng("Use of Black Book in SAD, for vehicles (Chapter 87)"));
		ds("SAD").ds("IDE").de("HIS").setHumanName(lng("Use of valuation method"));

		//Transit cfg Table
		ds("SAD").ds("GTY").ds("TRS").de("ACC").setHumanName(lng("Use of transit guarantee accounts"));
		// Transit names cover ACC, DEP, TMC, IND and FVA under SAD/GTY/TRS, in the same order as
		// their checkboxes are bound.
		ds("SAD").ds("GTY").ds("TRS").de("DEP").setHumanName(lng("Departure office, Generation of T1 from paid transit SADs only"));
		ds("SAD").ds("GTY").ds("TRS").de("TMC").setHumanName(lng("Manual capture of guarantee on T1"));
		ds("SAD").ds("GTY").ds("TRS").de("IND").setHumanName(lng("No crediting/debiting of transit guarantee account at T1 registration"));
		ds("SAD").ds("GTY").ds("TRS").de("FVA").setHumanName(lng("Force customs validation before closing the T1"));

		//Warehousing cfg Table
		ds("SAD").ds("GTY").ds("WHS").de("ACC").setHumanName(lng("Use of warehousing guarantee accounts"));
		// Warehousing names for the two SAD/GTY/WHS checkboxes; PHY, named next, sits directly
		// under SAD.
		ds("SAD").ds("GTY").ds("WHS").de("DEC").setHumanName(lng("Use of declarant accounts in warehousing bonds management"));

		//phytosanitary certificate
		ds("SAD").de("PHY").setHumanName(lng("Link phyto-sanitary certificate with export declaration"));

	}

	/**
	 * Every caption, option and name on this panel goes through this helper. It passes the English
	 * text as the message property and "un.asycfg" as the bundle name to IntlObj.createMessage.
	 */
	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}

}
