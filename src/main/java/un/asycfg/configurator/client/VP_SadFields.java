/*
 * Lays out a declaration form page with captions and data-bound fields at fixed coordinates, links
 * each field to an element of the attached data set, locks the fields and builds HTML summaries of
 * a stored field configuration. initVisualControls gives every field its bounds, and initFacets
 * reuses those bounds when it sets the summary text, so layout must come first. initFacets applies
 * the flow code once through expImp, and initRules registers a rule that repeats the same switch
 * when that code is verified. One ConfigDialog, created in initRules, is shared by R_Configure and
 * R_RefreshBox and disposed by three further rules.
 */
package un.asycfg.configurator.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.border.Border;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.swing.KTitleStripe;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.DS_SAD;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.rules.ConfigDialog;
import un.asycfg.configurator.client.rules.R_Configure;
import un.asycfg.configurator.client.rules.R_RefreshBox;

/**
 * Holds one ElfField per box on the form. The Lbl_ fields take their text from data through
 * addFacetLabel, and Fcx_1a uses the multi-data facet; the other fields are bound with
 * addFacetText. Which data element a field shows is set only in initFacets, and its position only
 * in initVisualControls.
 */
public class VP_SadFields extends MyElfVisualPage implements C_Cfg{
	/**
	 * Created in initRules and handed to both R_Configure and R_RefreshBox, so both rules work on
	 * the same dialog. It stays null until initRules runs, and the three rules that call dispose
	 * on it are registered only after it exists.
	 */
	private transient ConfigDialog configDialog = null;
	/**
	 * Filled from the RNK element of the attached data set in initFacets and returned by
	 * getPageNumber; it stays 0 until initFacets has run.
	 */
	private transient int pageNber = 0;

  /**
   * titleStripe wraps this label; setTitleStripe writes its text through titleStripe.getLabel().
   * The stripe has no title until expImp or the flow rule picks one.
   */
  private transient JLabel labelStripe = new JLabel();
  private transient KTitleStripe titleStripe = new KTitleStripe(labelStripe);

  /**
   * Each widget is taken from elfFieldPool while the page object is built. The order of these
   * declarations has no effect, because placement and data binding are done later by name.
   */
  private transient ElfField Lbl_Aa = elfFieldPool.getElfField();
  private transient ElfField Fcx_Aa = elfFieldPool.getElfField();
  private transient ElfField Fld_2a = elfFieldPool.getElfField();
  private transient ElfField Fcx_1a = elfFieldPool.getElfField();
  private transient ElfField Fld_1b = elfFieldPool.getElfField();
  private transient ElfField Fld_1c = elfFieldPool.getElfField();
  private transient ElfField Fcx_Ab = elfFieldPool.getElfField();
  private transient ElfField Ftx_2b = elfFieldPool.getElfField();
  private transient ElfField Fld_Ad = elfFieldPool.getElfField();
  private transient ElfField Fld_Ae = elfFieldPool.getElfField();
  private transient ElfField Fld_Af = elfFieldPool.getElfField();
  private transient ElfField Fld_3a = elfFieldPool.getElfField();
  private transient ElfField Fld_3b = elfFieldPool.getElfField();
  private transient ElfField Fld_4 = elfFieldPool.getElfField();
  private transient ElfField Fld_Ah = elfFieldPool.getElfField();
  private transient ElfField Fld_5 = elfFieldPool.getElfField();
  private transient ElfField Fld_6 = elfFieldPool.getElfField();
  private transient ElfField Fld_7a = elfFieldPool.getElfField();
  private transient ElfField Fld_7b = elfFieldPool.getElfField();
  private transient ElfField Fld_8a = elfFieldPool.getElfField();
  private transient ElfField Fld_9a = elfFieldPool.getElfField();
  private transient ElfField Ftx_9b = elfFieldPool.getElfField();
  private transient ElfField Ftx_8b = elfFieldPool.getElfField();
  private transient ElfField Lbl_10a = elfFieldPool.getElfField();
  private transient ElfField Lbl_10b = elfFieldPool.getElfField();
  private transient ElfField Fcx_10 = elfFieldPool.getElfField();
  private transient ElfField Fcx_11 = elfFieldPool.getElfField();
  private transient ElfField Lbl_12 = elfFieldPool.getElfField();
  private transient ElfField Fld_12 = elfFieldPool.getElfField();
  private transient ElfField Fld_13 = elfFieldPool.getElfField();
  private transient ElfField Fld_14a = elfFieldPool.getElfField();
  private transient ElfField Fcx_15a = elfFieldPool.getElfField();
  private transient ElfField Fcx_15b = elfFieldPool.getElfField();
  private transient ElfField Fld_15c = elfFieldPool.getElfField();
  private transient ElfField Fcx_17a = elfFieldPool.getElfField();
  private transient ElfField Fld_17b = elfFieldPool.getElfField();
  private transient ElfField Ftx_14b = elfFieldPool.getElfField();
  private transient ElfField Fld_16 = elfFieldPool.getElfField();
  private transient ElfField Fcx_17c = elfFieldPool.getElfField();
  private transient ElfField Fld_18a = elfFieldPool.getElfField();
  private transient ElfField Fcx_18b = elfFieldPool.getElfField();
  /**
   * Unlike its neighbours, this one is built with new ElfField() instead of coming from
   * elfFieldPool; it is still placed, bound to TPT.CTF and locked like the others.
   */
  private transient ElfField Fld_19 = new ElfField();
  private transient ElfField Fcx_20a = elfFieldPool.getElfField();
  private transient ElfField Fld_20b = elfFieldPool.getElfField();
  private transient ElfField Fld_20c = elfFieldPool.getElfField();
  private transient ElfField Fld_21a = elfFieldPool.getElfField();
  private transient ElfField Fcx_21b = elfFieldPool.getElfField();
  private transient ElfField Fcx_22a = elfFieldPool.getElfField();
  private transient ElfField Fld_22b = elfFieldPool.getElfField();
  private transient ElfField Fld_23 = elfFieldPool.getElfField();
  private transient ElfField Fld_24a = elfFieldPool.getElfField();
  private transient ElfField Fld_24b = elfFieldPool.getElfField();
  private transient ElfField Fcx_28b = elfFieldPool.getElfField();
  private transient ElfField Fcx_25 = elfFieldPool.getElfField();
  private transient ElfField Fcx_26 = elfFieldPool.getElfField();
  private transient ElfField Lbl_27a = elfFieldPool.getElfField();
  private transient ElfField Fld_27a = elfFieldPool.getElfField();
  private transient ElfField Fld_27b = elfFieldPool.getElfField();
  private transient ElfField Fcx_28d = elfFieldPool.getElfField();
  private transient ElfField Fcx_28e = elfFieldPool.getElfField();
  private transient ElfField Fcx_28f = elfFieldPool.getElfField();
  private transient ElfField Lbl_29a = elfFieldPool.getElfField();
  private transient ElfField Fcx_29a = elfFieldPool.getElfField();
  private transient ElfField Fcx_29b = elfFieldPool.getElfField();
  private transient ElfField Fld_30 = elfFieldPool.getElfField();
  private transient ElfField Fcx_28g = elfFieldPool.getElfField();
  private transient ElfField Fld_28h = elfFieldPool.getElfField();
  private transient ElfField Ftx_31b1 = elfFieldPool.getElfField();
  private transient ElfField Fld_32 = elfFieldPool.getElfField();
  private transient ElfField Fld_33a = elfFieldPool.getElfField();
  private transient ElfField Fld_33b = elfFieldPool.getElfField();
  private transient ElfField Fld_33c = elfFieldPool.getElfField();
  private transient ElfField Fld_33d = elfFieldPool.getElfField();
  private transient ElfField Fld_33e = elfFieldPool.getElfField();
  private transient ElfField Ftx_31b2 = elfFieldPool.getElfField();
  private transient ElfField Fld_31e = elfFieldPool.getElfField();
  private transient ElfField Fcx_31f = elfFieldPool.getElfField();
  private transient ElfField Fcx_34a = elfFieldPool.getElfField();
  private transient ElfField Fld_34b = elfFieldPool.getElfField();
  private transient ElfField Fld_35 = elfFieldPool.getElfField();
  private transient ElfField Fcx_36 = elfFieldPool.getElfField();
  private transient ElfField Fcx_31g = elfFieldPool.getElfField();
  private transient ElfField Ftx_31c1 = elfFieldPool.getElfField();
  private transient ElfField Ftx_31c2 = elfFieldPool.getElfField();
  private transient ElfField Fcx_37a = elfFieldPool.getElfField();
  private transient ElfField Fcx_37b = elfFieldPool.getElfField();
  private transient ElfField Fld_38 = elfFieldPool.getElfField();
  private transient ElfField Fld_39 = elfFieldPool.getElfField();
  private transient ElfField Ftx_31c3 = elfFieldPool.getElfField();
  private transient ElfField Ftx_31c4 = elfFieldPool.getElfField();
  private transient ElfField Ftx_31j = elfFieldPool.getElfField();
  private transient ElfField Ftx_31k = elfFieldPool.getElfField();
  private transient ElfField Fld_40 = elfFieldPool.getElfField();
  private transient ElfField Fcx_41a = elfFieldPool.getElfField();
  private transient ElfField Fld_41b = elfFieldPool.getElfField();
  private transient ElfField Lbl_42 = elfFieldPool.getElfField();
  private transient ElfField Fld_42 = elfFieldPool.getElfField();
  private transient ElfField Lbl_43c = elfFieldPool.getElfField();
  private transient ElfField Lbl_43 = elfFieldPool.getElfField();
  private transient ElfField Fld_43 = elfFieldPool.getElfField();
  private transient ElfField Fld_44b = elfFieldPool.getElfField();
  private transient ElfField Fld_44d = elfFieldPool.getElfField();
  private transient ElfField Fld_44f = elfFieldPool.getElfField();
  private transient ElfField Fld_44g = elfFieldPool.getElfField();
  private transient ElfField Fld_44j = elfFieldPool.getElfField();
  private transient ElfField Lbl_45 = elfFieldPool.getElfField();
  private transient ElfField Fld_45 = elfFieldPool.getElfField();
  private transient ElfField Fld_44i = elfFieldPool.getElfField();
  private transient ElfField Fld_44k = elfFieldPool.getElfField();
  private transient ElfField Fld_44l = elfFieldPool.getElfField();
  private transient ElfField Ftx_44m = elfFieldPool.getElfField();
  private transient ElfField Fld_44n = elfFieldPool.getElfField();
  private transient ElfField Fld_46 = elfFieldPool.getElfField();
  private transient ElfField Fld_48 = elfFieldPool.getElfField();
  private transient ElfField Fcx_49a = elfFieldPool.getElfField();
  private transient ElfField Fld_49b = elfFieldPool.getElfField();
  private transient ElfField Fld_47a1 = elfFieldPool.getElfField();
  private transient ElfField Fld_47b1 = elfFieldPool.getElfField();
  private transient ElfField Fld_47c1 = elfFieldPool.getElfField();
  private transient ElfField Fld_47d1 = elfFieldPool.getElfField();
  private transient ElfField Fld_47e1 = elfFieldPool.getElfField();
  private transient ElfField Fld_Ba = elfFieldPool.getElfField();
  private transient ElfField Fld_47a2 = elfFieldPool.getElfField();
  private transient ElfField Fld_47b2 = elfFieldPool.getElfField();
  private transient ElfField Fld_47c2 = elfFieldPool.getElfField();
  private transient ElfField Fld_47d2 = elfFieldPool.getElfField();
  private transient ElfField Fld_47e2 = elfFieldPool.getElfField();
  private transient ElfField Fld_47a3 = elfFieldPool.getElfField();
  private transient ElfField Fld_47b3 = elfFieldPool.getElfField();
  private transient ElfField Fld_47c3 = elfFieldPool.getElfField();
  private transient ElfField Fld_47d3 = elfFieldPool.getElfField();
  private transient ElfField Fld_47e3 = elfFieldPool.getElfField();
  private transient ElfField Fcx_Bc = elfFieldPool.getElfField();
  private transient ElfField Fld_47a4 = elfFieldPool.getElfField();
  private transient ElfField Fld_47b4 = elfFieldPool.getElfField();
  private transient ElfField Fld_47c4 = elfFieldPool.getElfField();
  private transient ElfField Fld_47d4 = elfFieldPool.getElfField();
  private transient ElfField Fld_47e4 = elfFieldPool.getElfField();
  private transient ElfField Fld_Be = elfFieldPool.getElfField();
  private transient ElfField Fld_Be2 = elfFieldPool.getElfField();
  private transient ElfField Fld_Bg = elfFieldPool.getElfField();
  private transient ElfField Fld_47a5 = elfFieldPool.getElfField();
  private transient ElfField Fld_47b5 = elfFieldPool.getElfField();
  private transient ElfField Fld_47c5 = elfFieldPool.getElfField();
  private transient ElfField Fld_47d5 = elfFieldPool.getElfField();
  private transient ElfField Fld_47e5 = elfFieldPool.getElfField();
  private transient ElfField Fld_Bi = elfFieldPool.getElfField();
  private transient ElfField Fld_Bj = elfFieldPool.getElfField();
  private transient ElfField Fld_Bl = elfFieldPool.getElfField();
  private transient ElfField Fld_47a6 = elfFieldPool.getElfField();
  private transient ElfField Fld_47b6 = elfFieldPool.getElfField();
  private transient ElfField Fld_47c6 = elfFieldPool.getElfField();
  private transient ElfField Fld_47d6 = elfFieldPool.getElfField();
  private transient ElfField Fld_47e6 = elfFieldPool.getElfField();
  private transient ElfField Fld_Bn = elfFieldPool.getElfField();
  private transient ElfField Fld_Bp = elfFieldPool.getElfField();
  private transient ElfField Fld_47a7 = elfFieldPool.getElfField();
  private transient ElfField Fld_47b7 = elfFieldPool.getElfField();
  private transient ElfField Fld_47c7 = elfFieldPool.getElfField();
  private transient ElfField Fld_47d7 = elfFieldPool.getElfField();
  private transient ElfField Fld_47e7 = elfFieldPool.getElfField();
  private transient ElfField Fld_Br = elfFieldPool.getElfField();
  private transient ElfField Fld_47a8 = elfFieldPool.getElfField();
  private transient ElfField Fld_47b8 = elfFieldPool.getElfField();
  private transient ElfField Fld_47c8 = elfFieldPool.getElfField();
  private transient ElfField Fld_47d8 = elfFieldPool.getElfField();
  private transient ElfField Fld_47e8 = elfFieldPool.getElfField();
  private transient ElfField Fld_Bu = elfFieldPool.getElfField();
  private transient ElfField Fld_47f = elfFieldPool.getElfField();
  private transient ElfField Fld_47g = elfFieldPool.getElfField();
  private transient ElfField Fld_54b = elfFieldPool.getElfField();
  private transient ElfField Fld_Da = elfFieldPool.getElfField();
  private transient ElfField Fld_Db = elfFieldPool.getElfField();
  private transient ElfField Fld_Dc = elfFieldPool.getElfField();
  private transient ElfField Fld_Dd = elfFieldPool.getElfField();
  private transient ElfField Fld_De = elfFieldPool.getElfField();
  private transient ElfField Fld_54c = elfFieldPool.getElfField();
  /**
   * Placed on the page only when the client property .AW.DecStd.PERefPrint is "Y", but bound in
   * initFacets and disabled in initRules in every case.
   */
  private transient ElfField Fld_PstNum = elfFieldPool.getElfField();

	/**
	 * Calls initVisualControlsI18n in the constructor body. Java runs all the field initialisers
	 * above before that body, so every pooled widget and the title stripe already exist when
	 * layout begins.
	 */
	public VP_SadFields() {
		super("asybrk.SAD.GSG", 850, 700);
		initVisualControlsI18n();
	}
    protected boolean isBackgroundPaneUsed() {return true;}

	/**
	 * Returns the rank read from RNK in initFacets, or 0 if initFacets has not run yet.
	 */
	public int getPageNumber(){
    return pageNber;
	}

  /**
   * Adds the title stripe, then every static caption, then each bound field, all as x, y, width
   * and height boxes. Captions pass through lng, so they are keys in the un.asycfg message bundle.
   * For bound fields, the extra lng string is the description passed with the widget. The bounds
   * set here are read back in initFacets when the summary text is applied, so a field moved here
   * keeps its new place.
   */
  public void initVisualControls() {
    // The stripe spans the top-left 385 by 24 area; its text is chosen later by setTitleStripe.
    addTitleStripeAndFlag(0, 0, 385, 24, titleStripe);
		// Captions for the top-right header boxes (declaration type, forms, load lists, items,
		// packages, reference), each sized to its text.
		add(654, 68, 260, 18, lng("Customs Reference"));
		add(510, 23, 140, 20, lng("1             DECLARATION"));
		add(508, 83, 70, 18, lng("3 Forms"));
		add(577, 83, 70, 18, lng("4 Load List"));
		add(508, 124, 64, 18, lng("5 Items"));
		add(577, 124, 95, 18, lng("6 Nbr packages"));
		add(678, 124, 255, 18, lng("7 Reference number"));
		add(654, 102, 70, 18, lng("Manifest"));
		// Party captions (exporter, consignee, declarant) each sit with a separate "No." caption
		// to the right of their code field.
		add(82, 48, 174, 20, lng("2 Exporter"));
		add(260, 48, 35, 20, lng("No."));
		add(82, 168, 170, 18, lng("8 Consignee"));
		add(260, 168, 35, 18, lng("No."));
		add(510, 168, 170, 18, lng("9 Financial"));
		add(686, 168, 35, 18, lng("No."));
		add(590, 242, 81, 18, lng("11 Trading"));
		add(642, 260, 36, 18, lng("cty."));
		add(866, 242, 68, 18, lng("13 C.A.P."));
		add(82, 288, 170, 20, lng("14 Declarant"));
		add(260, 288, 35, 20, lng("No."));
		add(510, 286, 200, 18, lng("15 Country of export"));
		add(720, 286, 107, 18, lng("15 C.E.         Code"));
		add(510, 325, 200, 18, lng("16 Country of origin"));
		add(720, 325, 210, 18, lng("17 Country of destination"));
		add(828, 286, 127, 18, lng("17 C.D.         Code"));
		// Transport captions; two long captions run up to 429 pixels wide, so they span most of
		// the left column.
		add( 78, 365, 380, 18, lng("18 Identity and nationality of active means of transport at departure"));
		add(460, 366,  40, 18, lng("19 Ctr."));
		add(510, 365, 380, 18, lng("20 Delivery terms"));
 		add( 78, 405, 429, 18, lng("21 Identity and nationality of active means of transport crossing the border"));
		add(510, 405, 210, 18, lng("22 Currency & total amount invoiced"));
		add(720, 405, 106, 18, lng("23 Exch. rate"));
		add(830, 405, 200, 18, lng("24 Nature of"));
		add(880, 423, 55, 18, lng("transac."));
		add( 78, 445, 112, 18, lng("25 Mode transport"));
		add(117, 462, 68, 20, lng("at border"));
		add(188, 445, 105, 18, lng("26 Inland mode"));
		add(225, 462, 60, 20,  lng("Transport"));
		add(510, 445, 246, 18, lng("28 Financial and banking data      Bank Code"));
		add(510, 465, 120, 18, lng("Terms of payment"));
		add(293, 485, 210, 18, lng("30 Location of goods"));
		// Multi-line captions in the left margin are built from one-line labels stacked 16 pixels
		// apart (527, 543, 559, 575), each with its own message key.
		add(  1, 527, 70, 16, lng("31 Packages"));
		add( 11, 543, 70, 16, lng("and."));
		add( 11, 559, 70, 16, lng("description"));
		add( 11, 575, 70, 16, lng("of goods"));
		add( 82, 525, 465, 18, lng("Marks and numbers - Containers No(s) - Number and kind"));
		add( 82, 543, 97, 17, lng("Marks & no"));
		add( 82, 561, 97, 17, lng("of packages"));
		add( 82, 579, 97, 18, lng("Nbr & Kind"));
		add( 82, 618, 100, 18, lng("Containers No(s)"));
		add(552, 525, 55, 18, lng("32 Item"));
		add(587, 543, 25, 18, lng("No."));
		add(612, 525, 195, 18, lng("33 Commodity code"));
		add(612, 564, 104, 18, lng("34 Cty. orig. Code"));
		add(722, 564, 135, 18, lng("35 Gross mass (kg)"));
		add(862, 564, 80, 18, lng("36 Prefer."));
		add(612, 603, 102, 18, lng("37 PROCEDURE"));
		add(722, 603, 135, 18, lng("38 Net mass (kg)"));
		add(862, 603, 89, 18, lng("39 Quota"));
		add(612, 644, 320, 18, lng("40 Summary declaration / Previous document"));
		add(612, 684, 136, 18, lng("41 Supplementary units"));
		// The box 44 margin caption is split the same way, into six labels about 15 pixels apart.
		add(1, 707, 70, 15 , lng("44 Add. info"));
		add(11, 722, 70, 15, lng("Documents"));
		add(11, 737, 70, 15, lng("Produced"));
		add(11, 752, 70, 15, lng("Certificates"));
		add(11, 766, 70, 15, lng("and autho-"));
		add(11, 782, 70, 15, lng("rization"));
		add( 82, 706, 78, 18, lng("Licence No"));
		add(305, 706, 40, 18, lng("D.Val"));
		add(457, 706, 40, 18, lng("D.Qty"));
		add( 82, 744, 37, 18, lng("A.D."));
		add(740, 724, 60, 18, lng("A.I. Code"));
		add(759, 764, 175, 18, lng("46 Statistical value"));
		// The box 47 column headers (Type, Tax base, Rate, Amount, MP) line up with the x
		// positions of the five fields on each of the eight tax rows placed further down.
		add(  1, 807, 70, 16, lng("47 Calcul-"));
		add( 11, 823, 70, 16, lng("ation of"));
		add( 11, 839, 70, 16, lng("taxes"));
		add( 82, 805, 37, 18, lng("Type"));
		add(129, 805, 122, 18, lng("Tax base"));
		add(248, 805, 105, 18, lng("Rate"));
		add(367, 805, 105, 18, lng("Amount"));
		add(482, 805, 23, 18, lng("MP"));
		// Sits on the same line, y 985, as Fld_47f and Fld_47g, which show the item total.
		add(245, 985, 75, 18, lng("Total"));
		add(510, 805, 205, 18, lng("48 Deferred payment"));
		add(723, 805, 211, 18, lng("49 Identification of warehouse"));
		// Lower-left captions for the principal, transit offices, guarantee and control boxes;
		// none of these are paired with bound fields in this method except the D box fields at the
		// bottom.
		add( 82, 1007, 140, 18, lng("50 Principal"));
		add(270, 1007, 35, 20, lng("No."));
		add(510, 1007, 136, 18, lng("Signature"));
		add( 82, 1085, 120, 18, lng("Represented by"));
		add( 82, 1105, 120, 18, lng("Place and date"));
		add(  1, 1091, 70, 15, lng("51 Intended"));
		add( 11, 1106, 70, 15, lng("offices"));
		add( 11, 1121, 70, 15, lng("of transit"));
		add( 11, 1136, 70, 15, lng("and"));
		add( 11, 1151, 70, 15, lng("country"));
		add(  1, 1167, 110, 18, lng("52 Guarantee"));
		add( 11, 1186, 105, 18, lng("not valid for"));
		add(600, 1168, 45, 18, lng("Code"));
		add(652, 1168, 250, 18, lng("53 Office of destination and country"));
		add(616, 1207, 136, 18, lng("54 Place and date"));
		add(652, 1007, 200, 18, lng("C OFFICE OF DEPARTURE"));
		add(  7, 1207, 330, 18, lng("D CONTROL BY OFFICE OF DESTINATION"));
		add(491, 1207, 106, 18, lng("Stamp:"));
		add( 79, 1263, 62, 18, lng("Signature"));
		// Captions for the B accounting block on the right; each Date caption at x 790 lines up
		// with a date field placed at x 822.
		add(510, 844, 150, 18, lng("B ACCOUNTING DETAILS"));
		add(510, 876, 145, 18, lng("Mode of payment"));
		add(510, 897, 145, 18, lng("Assessment number"));
		add(790, 897, 32, 18, lng("Date"));
		add(510, 918, 145, 18, lng("Receipt number"));
		add(790, 918, 32, 18, lng("Date"));
		add(510, 939, 145, 18, lng("Guarantee"));
		add(790, 939, 32, 18, lng("Date"));
		add(510, 960, 145, 18, lng("Total fees"));
		add(792, 960, 141, 18, lng("National monetary units"));
		add(510, 981, 145, 18, lng("Total declaration"));
		add(792, 981, 141, 18, lng("National monetary units"));
		// The same client property is tested again where Fld_Be2 is placed. Both tests must agree,
		// or the slash is drawn over a full-width Fld_Be2 or left out between the narrow one and
		// Fld_PstNum.
		if("Y".equals(Document.getClientProperty(".AW.DecStd.PERefPrint"))){
			// Separator between the assessment number and the post-entry number.
			add(763, 897, 3, 18, "/");
		}
		// Has no lng caption of its own; its text comes from the LBL.CUO.CLR element bound in
		// initFacets.
		add(654, 0, 260, 24, Lbl_Aa);
		// From here on each field is added with a translated description as the extra argument.
		add(654, 27, 70, 18, Fcx_Aa, lng("Customs clearance office - code"));
		add(300, 48, 198, 18, Fld_2a, lng("Exporter - code"));
		add(508, 48, 40, 18, Fcx_1a, lng("Type of Declaration"));
		add(554, 48, 20, 18, Fld_1b, lng("Declaration General Procedure code"));
		add(582, 48, 60, 18, Fld_1c, lng("Type of Transit document code"));
		add(654, 48, 273, 18, Fcx_Ab, lng("Customs clearance office - name"));
		add(100, 72, 396, 80, Ftx_2b, lng("Exporter - name & address"));
		add(654, 83, 15, 18, Fld_Ad, lng("Registration - serial number"));
		add(675, 83, 120, 18, Fld_Ae, lng("Registration - number"));
		add(803, 83, 124, 18, Fld_Af, lng("Registration - date"));
		add(510, 102, 20, 18, Fld_3a, lng("Number of the Form"));
		add(549, 102, 20, 18, Fld_3b, lng("Total number of Forms"));
		add(582, 102, 60, 18, Fld_4, lng("Number of loading lists"));
		add(726, 102, 201, 18, Fld_Ah, lng("Manifest reference number"));
		add(525, 141, 30, 18, Fld_5, lng("Total number of items"));
		add(597, 141, 60, 18, Fld_6, lng("Total number of packages"));
		add(684, 141, 64, 18, Fld_7a, lng("User reference - year"));
		add(762, 141, 168, 18, Fld_7b, lng("User reference - number"));
		add(300, 168, 198, 18, Fld_8a, lng("Consignee - code"));
		add(732, 168, 198, 18, Fld_9a, lng("Person resp. for financial settlement - code"));
		add(510, 189, 420, 50, Ftx_9b, lng("Person resp. for financial settlement - name & address"));
		add(100, 192, 396, 80, Ftx_8b, lng("Consignee - name & address"));
		// Lbl_10a and Lbl_10b take their text from LBL.FLT.FL1 and FL2, so the caption above
		// Fcx_10 is data-driven rather than a fixed key.
		add(506, 242, 83, 18, Lbl_10a);
		add(558, 260, 28, 18, Lbl_10b);
		add(510, 261, 40, 18, Fcx_10, lng("Country of first destination / last provenance"));
		add(595, 261, 40, 18, Fcx_11, lng("Trading country"));
		add(676, 242, 179, 18, Lbl_12);
		add(678, 261, 175, 18, Fld_12, lng("Value details"));
		add(870, 261, 60, 18, Fld_13, lng("Common Agricultural Policy reference"));
		add(300, 288, 196, 16, Fld_14a, lng("Declarant - code"));
		add(510, 302, 198, 18, Fcx_15a, lng("Country of export - name"));
		add(736, 302, 40, 18, Fcx_15b, lng("Country of export - code"));
		add(792, 302, 30, 18, Fld_15c, lng("Country of export - region code"));
		add(842, 302, 40, 18, Fcx_17a, lng("Country of destination - code"));
		add(900, 302, 30, 18, Fld_17b, lng("Country of destination - region code"));
		add(100, 308, 396, 54, Ftx_14b, lng("Declarant - name & address"));
		add(510, 342, 198, 18, Fld_16, lng("Country of origin - name"));
		add(732, 342, 198, 18, Fcx_17c, lng("Country of destination - name"));
		add(102, 383, 298, 18, Fld_18a, lng("Ident. of Means of Transport at depart./arrival"));
		add(415, 383,  40, 18, Fcx_18b, lng("Nat. of Means of Transport at depart./arrival"));
		// Only 18 pixels wide; it shows TPT.CTF.
		add(468, 383,  18, 18, Fld_19, lng("Container flag"));
		add(506, 383,  48, 18, Fcx_20a, lng("Delivery terms - code"));
		add(564, 383, 324, 18, Fld_20b, lng("Delivery terms - place"));
		add(906, 383,  24, 18, Fld_20c, lng("Delivery terms - situation code"));
		add(102, 423, 298, 18, Fld_21a, lng("Identity of Means of Transport at the border"));
		add(462, 423,  40, 18, Fcx_21b, lng("Nationality of Means of Transport at the border"));
		add( 79, 462,  32, 18, Fcx_25, lng("Mode of transport crossing the border"));
		add(187, 462,  32, 18, Fcx_26, lng("Inland mode of transport"));
		add(293, 445, 210, 18, Lbl_27a);
		add(300, 462,  55, 18, Fld_27a, lng("Place of loading/unloading - code"));
		add(357, 462, 145, 18, Fld_27b, lng("Place of loading/unloading - name"));
		add( 78, 485, 210, 18, Lbl_29a);
		add( 79, 503,  60, 18, Fcx_29a, lng("Border customs office - code"));
		add(143, 503, 141, 18, Fcx_29b, lng("Border customs office - name"));
		add(300, 503, 198, 18, Fld_30, lng("Location of goods"));
		add(183, 543, 357, 17, Ftx_31b1, lng("Marks and numbers of packages 1"));
		add(183, 561, 357, 17, Ftx_31b2, lng("Marks and numbers of packages 2"));
		add(506, 423, 48, 18, Fcx_22a, lng("Invoice currency - code"));
		add(564, 423, 147, 18, Fld_22b, lng("Total amount invoiced"));
		add(729, 423, 87, 18, Fld_23, lng("Invoice currency - exchange rate"));
		add(827, 423, 20, 18, Fld_24a, lng("Nature of transaction - code 1"));
		add(851, 423, 20, 18, Fld_24b, lng("Nature of transaction - code 2"));
		add(756, 446, 174, 18, Fcx_28b, lng("Bank - code"));
		add(639, 465, 45, 18,  Fcx_28d, lng("Terms of payment - code"));
		add(687, 465, 243, 18, Fcx_28e, lng("Terms of payment - description"));
		add(513, 484, 417, 18, Fcx_28f, lng("Bank - name"));
		add(513, 503, 172, 18, Fcx_28g, lng("Bank branch - code"));
		add(688, 503, 242, 18, Fld_28h, lng("Bank file number"));
		add(552, 543,  30, 18, Fld_32, lng("Item number"));
		add(618, 543,  90, 18, Fld_33a, lng("Harmonized system commodity code"));
		add(720, 543,  30, 18, Fld_33b, lng("Commodity code (national precision # 2"));
		add(759, 543,  45, 18, Fld_33c, lng("Commodity code (national precision # 3"));
		add(819, 543,  45, 18, Fld_33d, lng("Commodity code (national precision # 4"));
		add(882, 543,  45, 18, Fld_33e, lng("Commodity code (national precision # 5"));
		add(183, 579,  48, 18, Fld_31e, lng("Number of packages - item"));
		add(246, 579, 357, 18, Fcx_31f, lng("Kind of packages - code"));
		add(624, 581, 40, 18, Fcx_34a, lng("Country of origin - code"));
		add(684, 581, 30, 18, Fld_34b, lng("Country of origin - region code"));
		add(723, 581,  129, 18, Fld_35, lng("Gross mass"));
		add(862, 581, 70, 18, Fcx_36, lng("Preference code"));
		add(246, 598, 357, 18, Fcx_31g, lng("Kind of packages - name"));
		add(183, 618, 190, 18, Ftx_31c1, lng("Container Number 1"));
		add(375, 618, 190, 18, Ftx_31c2, lng("Container Number 2"));
		add(612, 621, 55, 18, Fcx_37a, lng("Extended customs procedure code"));
		add(678, 621, 35, 18, Fcx_37b, lng("National customs procedure code"));
		add(723, 621, 129, 18, Fld_38, lng("Net mass"));
		add(862, 621, 70, 18, Fld_39, lng("Quota reference"));
		add(183, 637, 190, 18, Ftx_31c3, lng("Container Number 3"));
		add(375, 637, 190, 18, Ftx_31c4, lng("Container Number 4"));
		add( 81, 656, 522, 28, Ftx_31j, lng("Description of goods"));
		add( 81, 684, 522, 18, Ftx_31k, lng("Commercial description of goods"));
		add(618, 662,  313, 18, Fld_40, lng("Summary declaration (Transport document number)"));
		add(612, 702, 45, 18, Fcx_41a, lng("Supplementary units, code"));
		add(658, 702, 90, 18, Fld_41b, lng("Supplementary units, quantity"));
		add(759, 684,  124, 18, Lbl_42);
		add(759, 702,  117, 18, Fld_42, lng("Item price"));
    // Lbl_43c, Lbl_43 and Lbl_42 take their text from ITM.LBL elements, not from the bundle.
    add(909, 702,  30, 15, Lbl_43c);
    add(884, 684,  55, 18, Lbl_43);
		add(888, 702,  15, 18, Fld_43, lng("Valuation method code"));
		add(162, 706,  138, 18, Fld_44b, lng("Licence reference number"));
		add(345, 706,  105, 18, Fld_44d, lng("Value amount deducted from licence"));
		add(498, 706,  105, 18, Fld_44f, lng("Quantity deducted from licence"));
		add(111, 725,  492, 18, Fld_44g, lng("Value details - item"));
		add(759, 741,  36, 18, Fld_44j, lng("A.I. code"));
		add(806, 724,  129, 18, Lbl_45);
		add(807, 741,  124, 18, Fld_45, lng("Rate of adjustment"));
		add(111, 744,  492, 18, Fld_44i, lng("Attached documents codes - item"));
		add( 81, 764,  342, 18, Fld_44k, lng("Previous document reference"));
		add(429, 764,  174, 18, Fld_44l, lng("Additional warehouse code"));
		add( 81, 783,  342, 18, Ftx_44m, lng("Reserved field (use not defined)"));
		add(429, 783,  174, 18, Fld_44n, lng("Free text"));
		add(759, 783,  172, 18, Fld_46, lng("Statistical value"));
		add(513, 822,  195, 18, Fld_48, lng("Deferred payment reference"));
		add(723, 822,  135, 18, Fcx_49a, lng("Identification of warehouse"));
		add(867, 822,  63,  18, Fld_49b, lng("Warehouse time delay"));
		// Eight tax rows of five fields each, 19 pixels apart from y 828 to y 961 (828 + 7 × 19 =
		// 961). They are added between the B block fields because both groups are ordered by y.
		add( 81, 828,  36, 18, Fld_47a1, lng("Duty - Tax code         (tax  1)"));
		add(129, 828,  105, 18, Fld_47b1, lng("Duty - Tax base amount  (tax  1)"));
		add(249, 828,  104, 18, Fld_47c1, lng("Duty - Tax rate         (tax  1)"));
		add(366, 828,  108, 18, Fld_47d1, lng("Duty - Tax amount       (tax  1)"));
		add(483, 828,  15, 18, Fld_47e1, lng("MP - Method of payment  (tax  1)"));
		add(660, 846,  270, 18, Fld_Ba, lng("Total taxes amount by manual input"));
		add( 81, 847,  36, 18, Fld_47a2, lng("Duty - Tax code         (tax  2)"));
		add(129, 847,  105, 18, Fld_47b2, lng("Duty - Tax base amount  (tax  2)"));
		add(249, 847,  104, 18, Fld_47c2, lng("Duty - Tax rate         (tax  2)"));
		add(366, 847,  108, 18, Fld_47d2, lng("Duty - Tax amount       (tax  2)"));
		add(483, 847,  15, 18, Fld_47e2, lng("MP - Method of payment  (tax  2)"));
		add( 81, 866,  36, 18, Fld_47a3, lng("Duty - Tax code         (tax  3)"));
		add(129, 866,  105, 18, Fld_47b3, lng("Duty - Tax base amount  (tax  3)"));
		add(249, 866,  104, 18, Fld_47c3, lng("Duty - Tax rate         (tax  3)"));
		add(366, 866,  108, 18, Fld_47d3, lng("Duty - Tax amount       (tax  3)"));
		add(483, 866,  15, 18, Fld_47e3, lng("MP - Method of payment  (tax  3)"));
		add(660, 873, 270, 18, Fcx_Bc, lng("Mode of payment name"));
		add( 81, 885,  36, 18, Fld_47a4, lng("Duty - Tax code         (tax  4)"));
		add(129, 885,  105, 18, Fld_47b4, lng("Duty - Tax base amount  (tax  4)"));
		add(249, 885,  104, 18, Fld_47c4, lng("Duty - Tax rate         (tax  4)"));
		add(366, 885,  108, 18, Fld_47d4, lng("Duty - Tax amount       (tax  4)"));
		add(483, 885,  15, 18, Fld_47e4, lng("MP - Method of payment  (tax  4)"));
		add(660, 897,  15, 18, Fld_Be, lng("Assessment - serial number"));
		// With the property set, Fld_Be2 shrinks from 102 to 80 pixels. It then runs from 681 to
		// 761, the slash from 763 to 766 and Fld_PstNum from 768 to 783. That is where the wide
		// Fld_Be2 ends (681 + 102 = 783), so the Date caption at 790 stays clear either way.
		if("Y".equals(Document.getClientProperty(".AW.DecStd.PERefPrint"))){
			add(681, 897, 80, 18, Fld_Be2, lng("Assessment - number"));
			add(768, 897, 15, 18, Fld_PstNum, lng("Post-entry nb."));
		}else{
			add(681, 897, 102, 18, Fld_Be2, lng("Assessment - number"));
		}

		add(822, 897, 108, 18, Fld_Bg, lng("Assessment - date"));
		add( 81, 904,  36, 18, Fld_47a5, lng("Duty - Tax code         (tax  5)"));
		add(129, 904,  105, 18, Fld_47b5, lng("Duty - Tax base amount  (tax  5)"));
		add(249, 904,  104, 18, Fld_47c5, lng("Duty - Tax rate         (tax  5)"));
		add(366, 904,  108, 18, Fld_47d5, lng("Duty - Tax amount       (tax  5)"));
		add(483, 904,  15, 18, Fld_47e5, lng("MP - Method of payment  (tax  5)"));
		add(660, 918,  15, 18, Fld_Bi, lng("Receipt - serial number"));
		add(681, 918,  102, 18, Fld_Bj, lng("Receipt - number"));
		add(822, 918,  108, 18, Fld_Bl, lng("Receipt - date"));
		add( 81, 923,  36, 18, Fld_47a6, lng("Duty - Tax code         (tax  6)"));
		add(129, 923,  105, 18, Fld_47b6, lng("Duty - Tax base amount  (tax  6)"));
		add(249, 923,  104, 18, Fld_47c6, lng("Duty - Tax rate         (tax  6)"));
		add(366, 923,  108, 18, Fld_47d6, lng("Duty - Tax amount       (tax  6)"));
		add(483, 923,  15, 18, Fld_47e6, lng("MP - Method of payment  (tax  6)"));
		add(660, 939,  123, 18, Fld_Bn, lng("Guarantee - amount"));
		add(822, 939,  108, 18, Fld_Bp, lng("Guarantee - date"));
		add( 81, 942,  36, 18, Fld_47a7, lng("Duty - Tax code         (tax  7)"));
		add(129, 942,  105, 18, Fld_47b7, lng("Duty - Tax base amount  (tax  7)"));
		add(249, 942,  104, 18, Fld_47c7, lng("Duty - Tax rate         (tax  7)"));
		add(366, 942,  108, 18, Fld_47d7, lng("Duty - Tax amount       (tax  7)"));
		add(483, 942,  15, 18, Fld_47e7, lng("MP - Method of payment  (tax  7)"));
		add(660, 960,  123, 18, Fld_Br, lng("Amount of global taxes for the declaration"));
		add( 81, 961,  36, 18, Fld_47a8, lng("Duty - Tax code         (tax  8)"));
		add(129, 961,  105, 18, Fld_47b8, lng("Duty - Tax base amount  (tax  8)"));
		add(249, 961,  104, 18, Fld_47c8, lng("Duty - Tax rate         (tax  8)"));
		add(366, 961,  108, 18, Fld_47d8, lng("Duty - Tax amount       (tax  8)"));
		add(483, 961,  15, 18, Fld_47e8, lng("MP - Method of payment  (tax  8)"));
		add(660, 981,  123, 18, Fld_Bu, lng("Total amount of duties & taxes for declaration"));
		// Item totals on the Total caption line, placed under the Amount and MP columns of the tax
		// rows.
		add(324, 985,  150, 18, Fld_47f, lng("Item amount of Duties and taxes"));
		add(483, 985,  15, 18, Fld_47g, lng("Mode of payment for item amount"));
		// Fields of the D control block and box 54 at the bottom of the page; all are disabled in
		// initRules.
		add(816,1221, 105, 18, Fld_54b, lng("Date of declaration"));
    add(147,1224, 303, 18, Fld_Da, lng("Results of control"));
    add(147,1243,  42, 18, Fld_Db, lng("Seals affixed - Number"));
    add(192,1243, 153, 18, Fld_Dc, lng("Seals affixed - Identity"));
    add(351,1243,  99, 18, Fld_Dd, lng("Transit time limit (date)"));
    add(147,1263, 198, 18, Fld_De, lng("Customs officer name"));
    add(615,1263, 192, 18, Fld_54c, lng("Name of representative of declarant"));
  }

  /**
   * First binds every field to a data element of the attached data set and applies the flow layout
   * through expImp. Then, unless the early return applies, it reads the stored configuration and
   * writes an HTML summary onto each configurable field. The format strings (AN35, X35, N1, A5) go
   * unchanged to addFacetText. Several locals are reused for different data sets (typ and amt), so
   * binding order matters.
   */
  public void initFacets() {
		// The document is cast to D_Cfg for htI18n and the operation checks; a page attached to
		// another document type would throw ClassCastException here.
		D_Cfg doc = (D_Cfg)getDocument();
		// Local handles to nested data sets; the indentation shows the nesting, except that tod is
		// read from tpt, not from mot.
		DataSet docSad = getAttachedDataSet();
		DataSet pty = docSad.ds("PTY");
			DataSet frm = pty.ds("FRM");
			DataSet nbr = pty.ds("NBR");
		DataSet ide = docSad.ds("IDE");
			DataSet cuo = ide.ds("CUO");
			DataSet typ = ide.ds("TYP");
			DataSet reg = ide.ds("REG");
		DataSet cmp = docSad.ds("CMP");
			DataSet exp = cmp.ds("EXP");
			DataSet con = cmp.ds("CON");
			DataSet fis = cmp.ds("FIS");
		DataSet dec = docSad.ds("DEC");
			DataSet ref = dec.ds("REF");
		DataSet gen = docSad.ds("GEN");
			DataSet cty = gen.ds("CTY");
				DataSet ept = cty.ds("EPT");
				DataSet des = cty.ds("DES");
		DataSet tpt = docSad.ds("TPT");
			DataSet lop = tpt.ds("LOP");
			DataSet mot = tpt.ds("MOT");
				DataSet tod = tpt.ds("TOD");
				DataSet dpa = mot.ds("DPA");
				DataSet brd = mot.ds("BRD");
		DataSet fin = docSad.ds("FIN");
			DataSet tra = fin.ds("TRA");
			DataSet bnk = fin.ds("BNK");
			DataSet top = fin.ds("TOP");

		// The rank stored in RNK becomes the value getPageNumber reports.
		pageNber = docSad.de("RNK").getInt(0);

    // Column description passed unchanged to addFacetHistorizeMultipleData, together with the
    // UN_MOD_TAB table from htI18n and the target pair Fcx_1a and Fld_1b.
    String multiple1 = "MOD_COD [U3] * 30; CP1_COD [N1] 15; MOD_DSC 300";

  	// Header labels and read-only header fields come first; all of them are disabled in initRules.
  	addFacetLabel(Lbl_Aa, docSad.ds("LBL").ds("CUO").de("CLR"));
	addFacetText(Fcx_Aa, cuo.de("COD"), "AN35");
			addFacetText(Fcx_Ab, cuo.de("NAM"), "AN35");
    // Fld_1b is named as a target of this multi-data facet and is also bound on its own to TYP.PRC
    // just after it.
    addFacetHistorizeMultipleData(Fcx_1a, typ.de("SAD"), doc.htI18n("UN_MOD_TAB", 0), multiple1, new ElfField[]{Fcx_1a, Fld_1b});
			addFacetText(Fld_1b, typ.de("PRC"), "N1");
		  addFacetText(Fld_1c, typ.de("TRS"), "A5");
  	addFacetText(Fld_3a, frm.de("NBR"), "AN35");
		  addFacetText(Fld_3b, frm.de("TOT"), "AN35");
  	addFacetText(Fld_5, nbr.de("ITM"), "AN35");
			addFacetText(Fld_Ad, reg.de("SER"), "AN35");
			addFacetText(Fld_Ae, reg.de("NBR"), "AN35");
			addFacetText(Fld_Af, reg.de("DAT"), "AN35");
		addFacetText(Fld_7a, ref.de("YER"), "AN35");
    // The two caption fields for the first-destination box are read from LBL.FLT, one element
    // each.
    addFacetLabel(Lbl_10a, docSad.ds("LBL").ds("FLT").de("FL1"));
    addFacetLabel(Lbl_10b, docSad.ds("LBL").ds("FLT").de("FL2"));
		addFacetLabel(Lbl_12, docSad.ds("LBL").de("VDT"));
		addFacetText(Fld_12, gen.de("VDT"), "AN35");
		addFacetText(Fcx_15a, ept.de("NAM"), "AN35");
		addFacetText(Fld_16, cty.de("ORG"), "AN35");
		addFacetText(Fcx_17c, des.de("NAM"), "AN35");
		addFacetLabel(Lbl_27a, docSad.ds("LBL").de("LOP"));
		addFacetText(Fld_27b, lop.de("NAM"), "AN35");
		addFacetLabel(Lbl_29a, docSad.ds("LBL").ds("CUO").de("BRD"));
		addFacetText(Fcx_29b, tpt.ds("CUO").de("NAM"), "AN35");

    // Item-level data sets. Everything bound from here down to the tax total belongs to the ITM
    // subtree of the attached data set.
    DataSet itm=docSad.ds("ITM");
    DataSet pck=itm.ds("PCK");
    DataSet tar=itm.ds("TAR");
    DataSet hsc=tar.ds("HSC");
    DataSet gds=itm.ds("GDS");
    DataSet org=gds.ds("ORG");
    DataSet wgt=itm.ds("VIT").ds("WGT");
    DataSet prc=tar.ds("PRC");
    DataSet lnk=itm.ds("LNK");
    // typ now names the package type under PCK. The declaration type bindings above have already
    // used ide.TYP, and Fcx_31g and later Fcx_31f read this package TYP.
    typ=pck.ds("TYP");
    DataSet lic=itm.ds("LIC");

    		//Item fields.
				  addFacetText(Fld_32, itm.de("RNG"), "X35");
				  				// mrk is used further down for the two marks lines, Ftx_31b1 and
				  				// Ftx_31b2.
				  				DataSet mrk = pck.ds("MRK");
				  addFacetText(Fcx_31g, typ.de("NAM"), "X35");
				  addFacetText(Fcx_34a, org.de("CTY"), "X35");
				  addFacetText(Fcx_37a, prc.de("EXT"), "X35");
									// ctn feeds the four container fields and sup the
									// supplementary unit pair bound just below.
									DataSet ctn = gds.ds("CTN");
									DataSet sup = itm.ds("SUP");

	 			  addFacetText(Fcx_41a, sup.de("COD"), "X35");
				  addFacetText(Fld_41b, sup.de("QTY"), "X35");
				  // Item captions come from ITM.LBL, so the texts above Fld_42, Fld_43 and Fld_45
				  // follow the data.
				  addFacetLabel(Lbl_42, itm.ds("LBL").de("PRI"));
				  addFacetText(Fld_42,  tar.de("PRI"), "X35");
				  addFacetLabel(Lbl_43c, itm.ds("LBL").de("VMC"));
				  addFacetLabel(Lbl_43,  itm.ds("LBL").de("VMT"));
				  addFacetText(Fld_44g, tar.de("VDT"), "X35");
	 			  addFacetText(Fld_44i, tar.de("ATT"), "X35");

   				// Previous-document data under ITM.LNK.PRV feeds two of the box 44 fields.
   				DataSet prv = lnk.ds("PRV");
	 			  addFacetText(Fld_44k, prv.de("DOC"), "X35");
	 			  addFacetText(Fld_44l, prv.de("WHS"), "X35");
	 			  addFacetText(Fld_44j, tar.de("AIC"), "X35");

				  addFacetText(Fld_45, itm.ds("VIT").de("ADJ"), "X35");
				  addFacetLabel(Lbl_45, itm.ds("LBL").de("ADJ"));

				  addFacetText(Fld_46, itm.ds("VIT").de("STV"), "X35");

    		// tax is used only for the item totals Fld_47f and Fld_47g after the eight lines.
    		DataSet tax = itm.ds("TAX");
  			// LIN1 to LIN8 each bind COD, BSE, RAT, AMT and MOP to the matching row of five
  			// fields. A ninth line would need new fields, new layout rows and new disable calls as
  			// well as a binding here.
  			DataSet lin1 = itm.ds("LIN1");
	 			addFacetText(Fld_47a1, lin1.de("COD"), "X35");
	 			addFacetText(Fld_47b1, lin1.de("BSE"), "X35");
	 			addFacetText(Fld_47c1, lin1.de("RAT"), "X35");
	 			addFacetText(Fld_47d1, lin1.de("AMT"), "X35");
	 			addFacetText(Fld_47e1, lin1.de("MOP"), "X35");

	  			DataSet lin2 = itm.ds("LIN2");
		 			addFacetText(Fld_47a2, lin2.de("COD"), "X35");
		 			addFacetText(Fld_47b2, lin2.de("BSE"), "X35");
		 			addFacetText(Fld_47c2, lin2.de("RAT"), "X35");
		 			addFacetText(Fld_47d2, lin2.de("AMT"), "X35");
		 			addFacetText(Fld_47e2, lin2.de("MOP"), "X35");

  			DataSet lin3 = itm.ds("LIN3");
		 			addFacetText(Fld_47a3, lin3.de("COD"), "X35");
		 			addFacetText(Fld_47b3, lin3.de("BSE"), "X35");
		 			addFacetText(Fld_47c3, lin3.de("RAT"), "X35");
		 			addFacetText(Fld_47d3, lin3.de("AMT"), "X35");
		 			addFacetText(Fld_47e3, lin3.de("MOP"), "X35");

  			DataSet lin4 = itm.ds("LIN4");
	 			addFacetText(Fld_47a4, lin4.de("COD"), "X35");
	 			addFacetText(Fld_47b4, lin4.de("BSE"), "X35");
	 			addFacetText(Fld_47c4, lin4.de("RAT"), "X35");
	 			addFacetText(Fld_47d4, lin4.de("AMT"), "X35");
	 			addFacetText(Fld_47e4, lin4.de("MOP"), "X35");

  			DataSet lin5 = itm.ds("LIN5");
	 			addFacetText(Fld_47a5, lin5.de("COD"), "X35");
	 			addFacetText(Fld_47b5, lin5.de("BSE"), "X35");
	 			addFacetText(Fld_47c5, lin5.de("RAT"), "X35");
	 			addFacetText(Fld_47d5, lin5.de("AMT"), "X35");
	 			addFacetText(Fld_47e5, lin5.de("MOP"), "X35");

  			DataSet lin6 = itm.ds("LIN6");
	 			addFacetText(Fld_47a6, lin6.de("COD"), "X35");
	 			addFacetText(Fld_47b6, lin6.de("BSE"), "X35");
	 			addFacetText(Fld_47c6, lin6.de("RAT"), "X35");
	 			addFacetText(Fld_47d6, lin6.de("AMT"), "X35");
	 			addFacetText(Fld_47e6, lin6.de("MOP"), "X35");

  			DataSet lin7 = itm.ds("LIN7");
	 			addFacetText(Fld_47a7, lin7.de("COD"), "X35");
	 			addFacetText(Fld_47b7, lin7.de("BSE"), "X35");
	 			addFacetText(Fld_47c7, lin7.de("RAT"), "X35");
	 			addFacetText(Fld_47d7, lin7.de("AMT"), "X35");
	 			addFacetText(Fld_47e7, lin7.de("MOP"), "X35");

  			DataSet lin8 = itm.ds("LIN8");
	 			addFacetText(Fld_47a8, lin8.de("COD"), "X35");
	 			addFacetText(Fld_47b8, lin8.de("BSE"), "X35");
	 			addFacetText(Fld_47c8, lin8.de("RAT"), "X35");
	 			addFacetText(Fld_47d8, lin8.de("AMT"), "X35");
	 			addFacetText(Fld_47e8, lin8.de("MOP"), "X35");

			addFacetText(Fld_47f, tax.de("AMT"), "X35");
			addFacetText(Fld_47g, tax.de("MOP"), "X35");


		// Data sets for the B accounting block, warehouse and D control fields. ast and rcp hang
		// under IDE, and gty and amt under FIN.
		DataSet whs = docSad.ds("WHS");
		DataSet amt = fin.ds("AMT");
			DataSet ast = ide.ds("AST");
			DataSet rcp = ide.ds("RCP");
			DataSet gty = fin.ds("GTY");
		DataSet trs = docSad.ds("TRS");
			DataSet rsp = trs.ds("RSP");
			DataSet sgt = trs.ds("SGT");

			addFacetText(Fcx_Bc, fin.de("MPN"), "X35");
			addFacetText(Fcx_49a, whs.de("COD"), "X35");
			addFacetText(Fld_49b, whs.de("TIM"), "X35");
				// Bound whether or not the post-entry field was placed on the page.
				addFacetText(Fld_PstNum, docSad.ds("IDE").ds("PST").de("NBR"), "X35");
			addFacetText(Fld_Bn, gty.de("AMT"), "X35");

  		addFacetText(Fld_Bp, gty.de("DAT"), "X35");
			// amt here is FIN.AMT. It is reassigned to the licence AMT and back further down, so
			// these two bindings must stay before that reassignment.
			addFacetText(Fld_Br, amt.de("FEE"), "X35");
			addFacetText(Fld_Bu, amt.de("DTY"), "X35");

			addFacetText(Fld_Da, trs.de("CTL"), "X35");
			DataSet sls = trs.ds("SLS");
				addFacetText(Fld_Db, sls.de("NBR"), "X35");
				addFacetText(Fld_Dc, sls.de("IDE"), "X35");
			addFacetText(Fld_Dd, trs.de("LIM"), "X35");
		  addFacetText(Fld_De, trs.de("COF"), "X35");
  		addFacetText(Fld_54b, pty.de("CDE"), "X35");
  		addFacetText(Fld_54c, dec.de("REP"), "X35");

  		// From here on most bindings target the configurable fields listed in elfFieldMap and
  		// covered by the rules in initRules.
  		addFacetText(Fld_2a, exp.de("COD"), "AN35");
  		addFacetText(Ftx_2b, exp.de("NAM"), "AN35");
  		addFacetText(Fld_8a, con.de("COD"), "AN35");
  		addFacetText(Ftx_8b, con.de("NAM"), "AN35");
  		addFacetText(Fld_14a, dec.de("COD"), "AN35");
  		addFacetText(Ftx_14b, dec.de("NAM"), "AN35");
			addFacetText(Fld_Ah, ide.de("MAN"), "AN35");
			addFacetText(Fld_4, nbr.de("LDL"), "AN35");
			addFacetText(Fld_6, nbr.de("PCK"), "AN35");
			addFacetText(Fld_7b, ref.de("NBR"), "AN35");

			addFacetText(Fld_9a, fis.de("COD"), "AN35");
			addFacetText(Ftx_9b, fis.de("NAM"), "AN35");

			// Reached by its full path, which is the same data set as cty.
			addFacetText(Fcx_10, docSad.ds("GEN").ds("CTY").de("FLT"), "AN35");
			addFacetText(Fcx_11, cty.de("TRD"), "AN35");
				addFacetText(Fld_13, gen.de("CAP"), "AN35");

				addFacetText(Fcx_15b, ept.de("COD"), "AN35");
				addFacetText(Fld_15c, ept.de("CRG"), "AN35");
				addFacetText(Fcx_17a, des.de("COD"), "AN35");
				addFacetText(Fld_17b, des.de("CRG"), "AN35");

			addFacetText(Fld_18a, dpa.de("NAM"), "AN35");
			addFacetText(Fcx_18b, dpa.de("CTY"), "AN35");
			// The container flag field reads TPT.CTF.
			addFacetText(Fld_19, tpt.de("CTF"), "AN35");

			addFacetText(Fld_21a, brd.de("NAM"), "AN35");
			addFacetText(Fcx_21b, brd.de("CTY"), "AN35");
			addFacetText(Fcx_25, brd.de("COD"), "AN35");
			addFacetText(Fcx_26, mot.de("INL"), "AN35");
			addFacetText(Fld_27a, lop.de("COD"), "AN35");
			addFacetText(Fcx_29a, tpt.ds("CUO").de("COD"), "AN35");
			addFacetText(Fld_30, tpt.de("LOC"), "AN35");

			addFacetText(Fcx_20a, tod.de("COD"), "AN35");
			addFacetText(Fld_20b, tod.de("PLC"), "AN35");
			addFacetText(Fld_20c, tod.de("SIT"), "AN35");

			// Invoice data sits under VGS.INV; currency code and rate share the CUR subset.
			DataSet inv = docSad.ds("VGS").ds("INV");
			addFacetText(Fcx_22a, inv.ds("CUR").de("COD"), "AN35");
			addFacetText(Fld_22b, inv.ds("AMT").de("FCX"), "AN35");
			addFacetText(Fld_23, inv.ds("CUR").de("RAT"), "AN35");

			addFacetText(Fld_24a, tra.de("NA1"), "AN35");
			addFacetText(Fld_24b, tra.de("NA2"), "AN35");

			addFacetText(Fcx_28b, bnk.de("COD"), "AN35");
			addFacetText(Fcx_28d, top.de("COD"), "AN35");
			addFacetText(Fcx_28e, top.de("NAM"), "AN35");
			// The bank branch, file number and name bindings use X35, while the other financial
			// fields bound just above use AN35.
			addFacetText(Fcx_28g, bnk.de("BRA"), "X35");
			addFacetText(Fld_28h, bnk.de("FRE"), "X35");
	 		addFacetText(Fcx_28f, bnk.de("NAM"), "X35");

			addFacetText(Ftx_31b1, mrk.de("MK1"), "X35");
			addFacetText(Ftx_31b2, mrk.de("MK2"), "X35");

		
			// Package and container bindings of the item box, all configurable and focusable.
			addFacetText(Fld_31e, pck.de("NBR"), "X35");
			addFacetText(Fcx_31f, typ.de("COD"), "X35");
			addFacetText(Ftx_31c1, ctn.de("CT1"), "X35");
			addFacetText(Ftx_31c2, ctn.de("CT2"), "X35");
			addFacetText(Ftx_31c3, ctn.de("CT3"), "X35");
			addFacetText(Ftx_31c4, ctn.de("CT4"), "X35");
				// Only the national precision parts NB2 to NB5 are configurable; NB1 on Fld_33a is
				// bound and then disabled.
				addFacetText(Fld_33a, hsc.de("NB1"), "X35");
				addFacetText(Fld_33b, hsc.de("NB2"), "X35");
				addFacetText(Fld_33c, hsc.de("NB3"), "X35");
				addFacetText(Fld_33d, hsc.de("NB4"), "X35");
				addFacetText(Fld_33e, hsc.de("NB5"), "X35");
			addFacetText(Ftx_31j, gds.de("DSC"), "X35");
			addFacetText(Ftx_31k, gds.de("DS3"), "X35");

			addFacetText(Fld_34b, org.de("CRG"), "X35");
				addFacetText(Fld_35, wgt.de("GRS"), "X35");
			addFacetText(Fcx_36, tar.de("PRF"), "X35");

			addFacetText(Fcx_37b, prc.de("NAT"), "X35");
				addFacetText(Fld_38, wgt.de("NET"), "X35");

			addFacetText(Fld_39, tar.de("QUO"), "X35");

			addFacetText(Fld_40, lnk.de("TPT"), "X35");

			addFacetText(Fld_43, tar.de("VMT"), "X35");
    		addFacetText(Fld_44b, lic.de("COD"), "X35");
				// amt is switched to ITM.LIC.AMT for the two licence deductions and back to
				// FIN.AMT for Fld_Ba. Moving either binding past the other assignment would bind
				// it to the wrong data set.
				amt = lic.ds("AMT");
					addFacetText(Fld_44d, amt.de("VAL"), "X35");
					addFacetText(Fld_44f, amt.de("QTY"), "X35");
				DataSet txt = itm.ds("TXT");
					addFacetText(Ftx_44m, txt.de("FRE"), "X35");
					addFacetText(Fld_44n, txt.de("RSV"), "X35");
				addFacetText(Fld_48, fin.de("ACC"), "X35");
  			amt = fin.ds("AMT");
					addFacetText(Fld_Ba, amt.de("MNL"), "X35");
				addFacetText(Fld_Be, ast.de("SER"), "X35");
					addFacetText(Fld_Be2, ast.de("NBR"), "X35");
					addFacetText(Fld_Bg, ast.de("DAT"), "X35");
				addFacetText(Fld_Bi, rcp.de("SER"), "X35");
				addFacetText(Fld_Bj, rcp.de("NBR"), "X35");
				addFacetText(Fld_Bl, rcp.de("DAT"), "X35");

				// Applies the export, import or model layout once for the current flow code; later
				// changes go through the DATA_VERIFY rule set up in initRules.
				expImp(docSad.ds("PTY").de("FLW"));


    // For the operation classes New, Amend and Delete, when an operation has been started, the
    // method stops here. Those pages keep their bindings but get no configuration summaries. With
    // any other class name, or with no started operation, the summaries are built.
    boolean classRecentVersion = doc.getOperationClassName().equals("New") || doc.getOperationClassName().equals("Amend") || doc.getOperationClassName().equals("Delete");
    if (classRecentVersion && doc.getStartedOperation() != null)
      return;



    	      //For the configuration of the document fields.
      				//These statements will get the desired DataSet and its DataFields to be able to access.
				    byte[] bytes = (byte[])docSad.ds("CNF").ds("SADF").de("GLB").getContent();
				    int[][][] dbConfig = ConfigDialog.getObjectFromBytes(bytes);

						// MAP links each dotted data-element path (key) to an Integer index
						// (value). The loop asks for every index from 0 to size − 1 by reverse
						// lookup.
						HashMap hashmap = (HashMap)docSad.ds("CNF").ds("SADF").de("MAP").getContent();
						//Maps each configuration index to its field on the page.
						HashMap elfFieldMap = new HashMap();
				    	// Indices 0 to 67, 68 fields in all. For a summary to appear on the field
				    	// that shows the data, the index given here must equal the one MAP gives
				    	// that field's path. Index 67, Ftx_31k, follows Fld_48 rather than sitting
				    	// next to Ftx_31j.
				    	elfFieldMap.put(new Integer(0) , Fld_2a);
				    	elfFieldMap.put(new Integer(1) , Ftx_2b);
				    	elfFieldMap.put(new Integer(2) , Fld_8a);
				    	elfFieldMap.put(new Integer(3) , Ftx_8b);
				    	elfFieldMap.put(new Integer(4) , Fld_14a);
				    	elfFieldMap.put(new Integer(5) , Ftx_14b);
				    	elfFieldMap.put(new Integer(6) , Fld_Ah);
				    	elfFieldMap.put(new Integer(7) , Fld_4);
				    	elfFieldMap.put(new Integer(8) , Fld_6);
				    	elfFieldMap.put(new Integer(9) , Fld_7b);
				    	elfFieldMap.put(new Integer(10), Fld_9a);
				    	elfFieldMap.put(new Integer(11), Ftx_9b);
				    	elfFieldMap.put(new Integer(12), Fcx_10);
				    	elfFieldMap.put(new Integer(13), Fcx_11);
				    	elfFieldMap.put(new Integer(14), Fld_13);
				    	elfFieldMap.put(new Integer(15), Fcx_15b);
				    	elfFieldMap.put(new Integer(16), Fld_15c);
				    	elfFieldMap.put(new Integer(17), Fcx_17a);
				    	elfFieldMap.put(new Integer(18), Fld_17b);
				    	elfFieldMap.put(new Integer(19), Fld_18a);
				    	elfFieldMap.put(new Integer(20), Fcx_18b);
				    	elfFieldMap.put(new Integer(21), Fld_19);
				    	elfFieldMap.put(new Integer(22), Fld_21a);
				    	elfFieldMap.put(new Integer(23), Fcx_21b);
				    	elfFieldMap.put(new Integer(24), Fcx_25);
				    	elfFieldMap.put(new Integer(25), Fcx_26);
				    	elfFieldMap.put(new Integer(26), Fld_27a);
				    	elfFieldMap.put(new Integer(27), Fcx_29a);
				    	elfFieldMap.put(new Integer(28), Fld_30);
				    	elfFieldMap.put(new Integer(29), Fcx_20a);
				    	elfFieldMap.put(new Integer(30), Fld_20b);
				    	elfFieldMap.put(new Integer(31), Fld_20c);
				    	elfFieldMap.put(new Integer(32), Fcx_22a);
				    	elfFieldMap.put(new Integer(33), Fld_22b);
				    	elfFieldMap.put(new Integer(34), Fld_24a);
				    	elfFieldMap.put(new Integer(35), Fld_24b);
				    	elfFieldMap.put(new Integer(36), Fcx_28b);
				    	elfFieldMap.put(new Integer(37), Fcx_28d);
				    	elfFieldMap.put(new Integer(38), Fcx_28g);
				    	elfFieldMap.put(new Integer(39), Fld_28h);
				    	elfFieldMap.put(new Integer(40), Ftx_31b1);
				    	elfFieldMap.put(new Integer(41), Ftx_31b2);
				    	elfFieldMap.put(new Integer(42), Fld_31e);
				    	elfFieldMap.put(new Integer(43), Fcx_31f);
				    	elfFieldMap.put(new Integer(44), Ftx_31c1);
				    	elfFieldMap.put(new Integer(45), Ftx_31c2);
				    	elfFieldMap.put(new Integer(46), Ftx_31c3);
				    	elfFieldMap.put(new Integer(47), Ftx_31c4);
				    	elfFieldMap.put(new Integer(48), Fld_33b);
				    	elfFieldMap.put(new Integer(49), Fld_33c);
				    	elfFieldMap.put(new Integer(50), Fld_33d);
				    	elfFieldMap.put(new Integer(51), Fld_33e);
				    	elfFieldMap.put(new Integer(52), Ftx_31j);
				    	elfFieldMap.put(new Integer(53), Fld_34b);
				    	elfFieldMap.put(new Integer(54), Fld_35);
				    	elfFieldMap.put(new Integer(55), Fcx_36);
				    	elfFieldMap.put(new Integer(56), Fcx_37b);
				    	elfFieldMap.put(new Integer(57), Fld_38);
				    	elfFieldMap.put(new Integer(58), Fld_39);
				    	elfFieldMap.put(new Integer(59), Fld_40);
				    	elfFieldMap.put(new Integer(60), Fld_43);
				    	elfFieldMap.put(new Integer(61), Fld_44b);
				    	elfFieldMap.put(new Integer(62), Fld_44d);
				    	elfFieldMap.put(new Integer(63), Fld_44f);
				    	elfFieldMap.put(new Integer(64), Ftx_44m);
				    	elfFieldMap.put(new Integer(65), Fld_44n);
				    	elfFieldMap.put(new Integer(66), Fld_48);
				    	elfFieldMap.put(new Integer(67), Ftx_31k);

		// Only "0" after trimming gives type 0. Any other flow value, including the model case
		// that expImp handles on its own, gives type 1.
		int type = 0;
	if( ds("PTY").de("FLW").getString("").trim().equals("0") )
		type = 0;//0 is exp
	else
		type = 1;//1 is imp

    String tooltip = "";
    // For index i, the path is found by reverse lookup in hashmap and resolved to a DataField,
    // whose content is a String[][] of row descriptions. That DataField is paired with the page
    // field of the same index.
    for(int i=0;i<hashmap.size();i++){
  		DataField data = StringToDataField( (DS_SAD)docSad, getHashMapKeyFromValue(hashmap, new Integer(i)).toString());
    	ElfField elf = (ElfField) elfFieldMap.get(new Integer(i));
    	// Column 2 of each row holds the text printed next to that row's setting.
    	String conf[][] = (String [][]) data.getContent();
    	tooltip = "";
    	boolean firstTime = true;
    	// A row counts only when i lies inside dbConfig, its code is not 9, and the code equals
    	// type or type + 2. With type 1, codes 1 and 3 pass while 0, 2 and 9 do not. j runs to
    	// conf.length, so dbConfig[i] needs at least as many rows as conf.
    	for(int j=0;j<conf.length;j++){
	    	if (  ( i<dbConfig.length ) && (dbConfig[i][j][1] !=9) && ( (dbConfig[i][j][1]==type) || (dbConfig[i][j][1]==type+2) ) ){
					// Rows 0 and 1 become inline text of the form "description:
					// <B>status</B>", using tooltipPrepare mode 0. Setting 1 on row 0 reads "…:
					// <B>Optional Field</B>". The two inline parts are joined with no separator.
					if(j == 0 || j==1){
		    		tooltip += conf[j][2]+":     <B>"+tooltipPrepare( dbConfig[i][j][0], 0)+"</B>";
					}
					else{
		    		// The table is opened once, before the first counted row from 2 upward;
		    		// firstTime is reset for each field.
		    		if(firstTime){
		    			tooltip += "<TABLE>";
		    			firstTime = false;
		    		}
		    		// Each later row becomes a table row with the ON, OFF or WARNING status in the
		    		// first cell and the row text in the second.
		    		tooltip += "<TR><TH>"+tooltipPrepare( dbConfig[i][j][0], 1)+"</TH><TH>" + conf[j][2] +"</TH></TR>";
					}
	    	}
    	}
    	// Fields with no counted row are left as they are. Otherwise the text is wrapped in html
    	// tags and the table is closed if it was opened. With setting 0 on row 0 and setting 1 on
    	// row 2, the result is "<html>" + conf[0][2] + ":     <B>Mandatory
    	// Field</B><TABLE><TR><TH>ON</TH><TH>" + conf[2][2] + "</TH></TR></TABLE></html>".
    	if ( !tooltip.trim().equals("") ){
    		tooltip = "<html>"+tooltip;
  			if( tooltip.indexOf("<TABLE>")!= -1 )
  				tooltip += "</TABLE>";
     		tooltip += "</html>";
    		// The field's current x, y, width and height, as set in initVisualControls, are passed
    		// back unchanged, so only the text argument changes.
    		elf.set(elf.x, elf.y, elf.width, elf.height , tooltip);
    	}
    }

  }

  /**
   * Gives every field one of three states. setEnabled(false) is used for values only shown.
   * setDisabled(true) with setAlwaysFocusable(true) is used for configurable fields that can still
   * take focus. The nine fields whose state depends on the flow code are left to expImp and the
   * FLW rule. It then creates the shared dialog and registers the rules.
   */
  public void initRules() {
		// Header, item, tax and accounting fields that are not in elfFieldMap are switched off
		// completely.
		Lbl_Aa.setEnabled(false);
		Fcx_Aa.setEnabled(false);
    Fcx_Ab.setEnabled(false);
    Fld_1b.setEnabled(false);
    Fld_1c.setEnabled(false);
    Fld_3a.setEnabled(false);
    Fld_3b.setEnabled(false);
    Fld_5.setEnabled(false);
		Fld_Ad.setEnabled(false);
		Fld_Ae.setEnabled(false);
		Fld_Af.setEnabled(false);
		Fld_7a.setEnabled(false);
		Lbl_10a.setEnabled(false);
		Lbl_10b.setEnabled(false);
		Lbl_12.setEnabled(false);
		Fld_12.setEnabled(false);
		Fcx_15a.setEnabled(false);
		Fld_16.setEnabled(false);
		Fcx_17c.setEnabled(false);
		Lbl_27a.setEnabled(false);
		Fld_27b.setEnabled(false);
		Lbl_29a.setEnabled(false);
		Fcx_29b.setEnabled(false);
		Fld_23.setEnabled(false);
		Fcx_28e.setEnabled(false);
		Fcx_28f.setEnabled(false);
		Fld_32.setEnabled(false);
		Fcx_31g.setEnabled(false);
		Fcx_34a.setEnabled(false);
		Fcx_37a.setEnabled(false);
				Fcx_41a.setEnabled(false);
				Fld_41b.setEnabled(false);
		Lbl_42.setEnabled(false);
		Fld_42.setEnabled(false);
		Lbl_43c.setEnabled(false);
		Lbl_43.setEnabled(false);
	 			Fld_44g.setEnabled(false);
	 			Fld_44i.setEnabled(false);
	 			Fld_44k.setEnabled(false);
	 			Fld_44l.setEnabled(false);
	 			Fld_44j.setEnabled(false);
 				Fld_45.setEnabled(false);
		Lbl_45.setEnabled(false);
 				Fld_46.setEnabled(false);
 				Fld_47a1.setEnabled(false);
		 			Fld_47b1.setEnabled(false);
		 			Fld_47c1.setEnabled(false);
		 			Fld_47d1.setEnabled(false);
		 			Fld_47e1.setEnabled(false);
		 			Fld_47a2.setEnabled(false);
		 			Fld_47b2.setEnabled(false);
		 			Fld_47c2.setEnabled(false);
		 			Fld_47d2.setEnabled(false);
		 			Fld_47e2.setEnabled(false);
		 			Fld_47a3.setEnabled(false);
	 			Fld_47b3.setEnabled(false);
	 			Fld_47c3.setEnabled(false);
	 			Fld_47d3.setEnabled(false);
	 			Fld_47e3.setEnabled(false);
	 			Fld_47a4.setEnabled(false);
		 			Fld_47b4.setEnabled(false);
		 			Fld_47c4.setEnabled(false);
		 			Fld_47d4.setEnabled(false);
		 			Fld_47e4.setEnabled(false);
		 			Fld_47a5.setEnabled(false);
		 			Fld_47b5.setEnabled(false);
		 			Fld_47c5.setEnabled(false);
		 			Fld_47d5.setEnabled(false);
		 			Fld_47e5.setEnabled(false);
		 			Fld_47a6.setEnabled(false);
		 			Fld_47b6.setEnabled(false);
		 			Fld_47c6.setEnabled(false);
		 			Fld_47d6.setEnabled(false);
		 			Fld_47e6.setEnabled(false);
		 			Fld_47a7.setEnabled(false);
		 			Fld_47b7.setEnabled(false);
		 			Fld_47c7.setEnabled(false);
		 			Fld_47d7.setEnabled(false);
		 			Fld_47e7.setEnabled(false);
		 			Fld_47a8.setEnabled(false);
		 			Fld_47b8.setEnabled(false);
		 			Fld_47c8.setEnabled(false);
		 			Fld_47d8.setEnabled(false);
		 			Fld_47e8.setEnabled(false);
		 			Fld_47f.setEnabled(false);
		 			Fld_47g.setEnabled(false);
				Fcx_Bc.setEnabled(false);
				Fcx_49a.setEnabled(false);
				Fld_49b.setEnabled(false);
				Fld_PstNum.setEnabled(false);
				Fld_Bn.setEnabled(false);
		Fld_Bp.setEnabled(false);
		Fld_Br.setEnabled(false);
  		Fld_Bu.setEnabled(false);
  		Fld_Da.setEnabled(false);
  		Fld_Db.setEnabled(false);
  		Fld_Dc.setEnabled(false);
  		Fld_Dd.setEnabled(false);
  		Fld_De.setEnabled(false);
  		Fld_54b.setEnabled(false);
  		Fld_54c.setEnabled(false);
				Fld_33a.setEnabled(false);
 		Fld_Be.setEnabled(false);
		Fld_Be2.setEnabled(false);
		Fld_Bg.setEnabled(false);
 		Fld_Bi.setEnabled(false);
		Fld_Bj.setEnabled(false);
		Fld_Bl.setEnabled(false);


		Fld_Ba.setEnabled(false);

    // These 59 fields, plus the nine switched by expImp, are exactly the 68 fields of elfFieldMap,
    // the ones that can carry a configuration summary.
    Fld_14a.setDisabled(true).setAlwaysFocusable(true);
    Ftx_14b.setDisabled(true).setAlwaysFocusable(true);
    Fld_Ah.setDisabled(true).setAlwaysFocusable(true);

		Fld_4.setDisabled(true).setAlwaysFocusable(true);
		Fld_6.setDisabled(true).setAlwaysFocusable(true);
		Fld_7b.setDisabled(true).setAlwaysFocusable(true);
  	Fld_9a.setDisabled(true).setAlwaysFocusable(true);
		Ftx_9b.setDisabled(true).setAlwaysFocusable(true);
  	Fcx_10.setDisabled(true).setAlwaysFocusable(true);
    Fcx_11.setDisabled(true).setAlwaysFocusable(true);
    Fld_13.setDisabled(true).setAlwaysFocusable(true);
    Fcx_15b.setDisabled(true).setAlwaysFocusable(true);

    Fld_18a.setDisabled(true).setAlwaysFocusable(true);
    Fcx_18b.setDisabled(true).setAlwaysFocusable(true);
    Fld_19.setDisabled(true).setAlwaysFocusable(true);
    Fld_21a.setDisabled(true).setAlwaysFocusable(true);
    Fcx_21b.setDisabled(true).setAlwaysFocusable(true);

    Fcx_25.setDisabled(true).setAlwaysFocusable(true);
    Fcx_26.setDisabled(true).setAlwaysFocusable(true);
    Fld_27a.setDisabled(true).setAlwaysFocusable(true);
    Fcx_29a.setDisabled(true).setAlwaysFocusable(true);
    Fld_30.setDisabled(true).setAlwaysFocusable(true);
		Fcx_20a.setDisabled(true).setAlwaysFocusable(true);
		Fld_20b.setDisabled(true).setAlwaysFocusable(true);
		Fld_20c.setDisabled(true).setAlwaysFocusable(true);
    Fcx_22a.setDisabled(true).setAlwaysFocusable(true);
    Fld_22b.setDisabled(true).setAlwaysFocusable(true);
    Fld_24a.setDisabled(true).setAlwaysFocusable(true);
    Fld_24b.setDisabled(true).setAlwaysFocusable(true);
    Fcx_28b.setDisabled(true).setAlwaysFocusable(true);
    Fcx_28d.setDisabled(true).setAlwaysFocusable(true);
		Fcx_28g.setDisabled(true).setAlwaysFocusable(true);
    Fld_28h.setDisabled(true).setAlwaysFocusable(true);

    Ftx_31b1.setDisabled(true).setAlwaysFocusable(true);
   	Ftx_31b2.setDisabled(true).setAlwaysFocusable(true);
    Fld_31e.setDisabled(true).setAlwaysFocusable(true);
    Fcx_31f.setDisabled(true).setAlwaysFocusable(true);
    Ftx_31c1.setDisabled(true).setAlwaysFocusable(true);
    Ftx_31c2.setDisabled(true).setAlwaysFocusable(true);
    Ftx_31c3.setDisabled(true).setAlwaysFocusable(true);
    Ftx_31c4.setDisabled(true).setAlwaysFocusable(true);
		Fld_33b.setDisabled(true).setAlwaysFocusable(true);
		Fld_33c.setDisabled(true).setAlwaysFocusable(true);
		Fld_33d.setDisabled(true).setAlwaysFocusable(true);
		Fld_33e.setDisabled(true).setAlwaysFocusable(true);
    Ftx_31j.setDisabled(true).setAlwaysFocusable(true);
   	Ftx_31k.setDisabled(true).setAlwaysFocusable(true);
    Fld_35.setDisabled(true).setAlwaysFocusable(true);
    Fcx_36.setDisabled(true).setAlwaysFocusable(true);
    Fcx_37b.setDisabled(true).setAlwaysFocusable(true);
    Fld_38.setDisabled(true).setAlwaysFocusable(true);
    Fld_39.setDisabled(true).setAlwaysFocusable(true);
	  Fld_40.setDisabled(true).setAlwaysFocusable(true);
	  Fld_44b.setDisabled(true).setAlwaysFocusable(true);
    Fld_44d.setDisabled(true).setAlwaysFocusable(true);
  	Fld_44f.setDisabled(true).setAlwaysFocusable(true);
 		Ftx_44m.setDisabled(true).setAlwaysFocusable(true);
    Fld_44n.setDisabled(true).setAlwaysFocusable(true);
	  Fld_48.setDisabled(true).setAlwaysFocusable(true);


    // Re-read here because initRules does not share locals with initFacets.
    DataSet docSad = getAttachedDataSet();
    // A new dialog is made on each call and replaces any earlier reference; the rules created
    // below hold this instance.
    configDialog = new ConfigDialog();
    R_Configure r_Configure = new R_Configure(configDialog);


		// The 68 data elements behind the configurable fields each get R_Configure with the
		// argument 130, and below, R_RefreshBox on KernelEvent(1031). Making another field
		// configurable means adding it to both lists, to elfFieldMap and to the focusable list
		// above.
		addRule(docSad.ds("CMP").ds("EXP").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("CMP").ds("EXP").de("NAM"), r_Configure, 130 );
		addRule(docSad.ds("CMP").ds("CON").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("CMP").ds("CON").de("NAM"), r_Configure, 130 );
		addRule(docSad.ds("DEC").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("DEC").de("NAM"), r_Configure, 130 );
		addRule(docSad.ds("IDE").de("MAN"), r_Configure, 130 );
		addRule(docSad.ds("PTY").ds("NBR").de("LDL"), r_Configure, 130 );
		addRule(docSad.ds("PTY").ds("NBR").de("PCK"), r_Configure, 130 );
		addRule(docSad.ds("DEC").ds("REF").de("NBR"), r_Configure, 130 );
		addRule(docSad.ds("CMP").ds("FIS").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("CMP").ds("FIS").de("NAM"), r_Configure, 130 );
		addRule(docSad.ds("GEN").ds("CTY").de("FLT"), r_Configure, 130 );
		addRule(docSad.ds("GEN").ds("CTY").de("TRD"), r_Configure, 130 );
		addRule(docSad.ds("GEN").de("CAP"), r_Configure, 130 );
		addRule(docSad.ds("GEN").ds("CTY").ds("EPT").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("GEN").ds("CTY").ds("EPT").de("CRG"), r_Configure, 130 );
		addRule(docSad.ds("GEN").ds("CTY").ds("DES").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("GEN").ds("CTY").ds("DES").de("CRG"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("MOT").ds("DPA").de("NAM"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("MOT").ds("DPA").de("CTY"), r_Configure, 130 );
		addRule(docSad.ds("TPT").de("CTF"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("MOT").ds("BRD").de("NAM"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("MOT").ds("BRD").de("CTY"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("MOT").ds("BRD").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("MOT").de("INL"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("LOP").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("CUO").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("TPT").de("LOC"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("TOD").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("TOD").de("PLC"), r_Configure, 130 );
		addRule(docSad.ds("TPT").ds("TOD").de("SIT"), r_Configure, 130 );
		addRule(docSad.ds("VGS").ds("INV").ds("CUR").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("VGS").ds("INV").ds("AMT").de("FCX"), r_Configure, 130 );
		addRule(docSad.ds("FIN").ds("TRA").de("NA1"), r_Configure, 130 );
		addRule(docSad.ds("FIN").ds("TRA").de("NA2"), r_Configure, 130 );
		addRule(docSad.ds("FIN").ds("BNK").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("FIN").ds("TOP").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("FIN").ds("BNK").de("BRA"), r_Configure, 130 );
		addRule(docSad.ds("FIN").ds("BNK").de("FRE"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("PCK").ds("MRK").de("MK1"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("PCK").ds("MRK").de("MK2"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("PCK").de("NBR"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("PCK").ds("TYP").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("GDS").ds("CTN").de("CT1"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("GDS").ds("CTN").de("CT2"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("GDS").ds("CTN").de("CT3"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("GDS").ds("CTN").de("CT4"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TAR").ds("HSC").de("NB2"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TAR").ds("HSC").de("NB3"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TAR").ds("HSC").de("NB4"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TAR").ds("HSC").de("NB5"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("GDS").de("DSC"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("GDS").de("DS3"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("GDS").ds("ORG").de("CRG"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("VIT").ds("WGT").de("GRS"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TAR").de("PRF"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TAR").ds("PRC").de("NAT"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("VIT").ds("WGT").de("NET"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TAR").de("QUO"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("LNK").de("TPT"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TAR").de("VMT"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("LIC").de("COD"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("LIC").ds("AMT").de("VAL"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("LIC").ds("AMT").de("QTY"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TXT").de("FRE"), r_Configure, 130 );
		addRule(docSad.ds("ITM").ds("TXT").de("RSV"), r_Configure, 130 );
		addRule(docSad.ds("FIN").de("ACC"), r_Configure, 130 );


    // Shares configDialog with r_Configure, so both rules act on one dialog.
    R_RefreshBox r_RefreshBox = new R_RefreshBox(configDialog);

		// Same 68 elements and order as the R_Configure list. Any change to one list needs the
		// matching change here.
		addRule(docSad.ds("CMP").ds("EXP").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("CMP").ds("EXP").de("NAM"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("CMP").ds("CON").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("CMP").ds("CON").de("NAM"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("DEC").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("DEC").de("NAM"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("IDE").de("MAN"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("PTY").ds("NBR").de("LDL"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("PTY").ds("NBR").de("PCK"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("DEC").ds("REF").de("NBR"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("CMP").ds("FIS").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("CMP").ds("FIS").de("NAM"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("GEN").ds("CTY").de("FLT"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("GEN").ds("CTY").de("TRD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("GEN").de("CAP"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("GEN").ds("CTY").ds("EPT").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("GEN").ds("CTY").ds("EPT").de("CRG"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("GEN").ds("CTY").ds("DES").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("GEN").ds("CTY").ds("DES").de("CRG"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("MOT").ds("DPA").de("NAM"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("MOT").ds("DPA").de("CTY"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").de("CTF"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("MOT").ds("BRD").de("NAM"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("MOT").ds("BRD").de("CTY"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("MOT").ds("BRD").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("MOT").de("INL"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("LOP").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("CUO").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").de("LOC"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("TOD").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("TOD").de("PLC"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("TPT").ds("TOD").de("SIT"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("VGS").ds("INV").ds("CUR").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("VGS").ds("INV").ds("AMT").de("FCX"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("FIN").ds("TRA").de("NA1"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("FIN").ds("TRA").de("NA2"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("FIN").ds("BNK").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("FIN").ds("TOP").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("FIN").ds("BNK").de("BRA"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("FIN").ds("BNK").de("FRE"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("PCK").ds("MRK").de("MK1"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("PCK").ds("MRK").de("MK2"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("PCK").de("NBR"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("PCK").ds("TYP").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("GDS").ds("CTN").de("CT1"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("GDS").ds("CTN").de("CT2"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("GDS").ds("CTN").de("CT3"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("GDS").ds("CTN").de("CT4"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TAR").ds("HSC").de("NB2"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TAR").ds("HSC").de("NB3"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TAR").ds("HSC").de("NB4"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TAR").ds("HSC").de("NB5"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("GDS").de("DSC"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("GDS").de("DS3"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("GDS").ds("ORG").de("CRG"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("VIT").ds("WGT").de("GRS"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TAR").de("PRF"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TAR").ds("PRC").de("NAT"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("VIT").ds("WGT").de("NET"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TAR").de("QUO"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("LNK").de("TPT"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TAR").de("VMT"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("LIC").de("COD"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("LIC").ds("AMT").de("VAL"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("LIC").ds("AMT").de("QTY"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TXT").de("FRE"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("ITM").ds("TXT").de("RSV"), r_RefreshBox, new KernelEvent(1031) );
		addRule(docSad.ds("FIN").de("ACC"), r_RefreshBox, new KernelEvent(1031) );

    // Disposes the dialog when the document is closed.
    getDocument().addRule(new Rule() {
      public void apply(KernelEvent e) {
    		configDialog.dispose();
      }}, KernelEventConstants.DOCUMENT_CLOSED);

    // Also disposes it whenever this page regains focus.
    getDocument().addRule(new Rule() {
      public void apply(KernelEvent e) {
    		configDialog.dispose();
    }}, KernelEventConstants.GUI_PAGE_GAIN_FOCUS);

    // Runs the same two branches as expImp each time the flow code is verified. It reads the value
    // through the event's data field and its sub-document, so the two copies must be kept in step
    // by hand.
    ds("PTY").de("FLW").addRule( new Rule() {
      public void apply(KernelEvent e) {
    		DataField d = e.getDataField();
    		// Export case: exporter code, consignee name and the two region codes stay focusable,
    		// while the other five flow-dependent fields lose focus and are disabled.
    		if( d.getSubDocument().ds("PTY").de("FLW").getString("").trim().equals("0") ){
    				Fld_2a.setDisabled(true).setAlwaysFocusable(true);
            Ftx_8b.setDisabled(true).setAlwaysFocusable(true);
    				Fld_15c.setDisabled(true).setAlwaysFocusable(true);
    				Fld_34b.setDisabled(true).setAlwaysFocusable(true);

    				Ftx_2b.setDisabled(true).setAlwaysFocusable(false);
                    Ftx_2b.setEnabled(false);

                    Fld_8a.setDisabled(true).setAlwaysFocusable(false);
                    Fld_8a.setEnabled(false);

    				Fcx_17a.setDisabled(true).setAlwaysFocusable(false);
                    Fcx_17a.setEnabled(false);

                    Fld_17b.setDisabled(true).setAlwaysFocusable(false);
                    Fld_17b.setEnabled(false);

                    Fld_43.setDisabled(true).setAlwaysFocusable(false);
                    Fld_43.setEnabled(false);

                    // The title strings are message keys; setTitleStripe translates them through
                    // lng.
                    setTitleStripe("Declaration - Export Configuration");
    		} else if( d.getSubDocument().ds("PTY").de("FLW").getString("").trim().equals("1") ){
    				// Import case: the two groups swap, so the four export-side fields are
    				// disabled and the five import-side fields become focusable.
    				Fld_2a.setDisabled(true).setAlwaysFocusable(false);
                    Fld_2a.setEnabled(false);

                    Ftx_8b.setDisabled(true).setAlwaysFocusable(false);
                    Ftx_8b.setEnabled(false);

                    Fld_15c.setDisabled(true).setAlwaysFocusable(false);
                    Fld_15c.setEnabled(false);

                    Fld_34b.setDisabled(true).setAlwaysFocusable(false);
                    Fld_34b.setEnabled(false);


                    Ftx_2b.setDisabled(true).setAlwaysFocusable(true);

                    Fld_8a.setDisabled(true).setAlwaysFocusable(true);

    				Fcx_17a.setDisabled(true).setAlwaysFocusable(true);

                    Fld_17b.setDisabled(true).setAlwaysFocusable(true);

                    Fld_43.setDisabled(true).setAlwaysFocusable(true);

                    setTitleStripe("Declaration - Import Configuration");

    		} else{
                    // Any flow value other than "0" or "1" only changes the title; field states
                    // stay as they were.
                    setTitleStripe("Declaration - Model Configuration");
    		}
      } } , KernelEventConstants.DATA_VERIFY );


    // A verified change of the declaration type also disposes the dialog.
    ds("IDE").ds("TYP").de("SAD").addRule( new Rule() {
      public void apply(KernelEvent e) {
    		configDialog.dispose();
    	} } , KernelEventConstants.DATA_VERIFY );

   }
  /**
   * Translates the key through lng and writes the result onto the stripe's label.
   */
  public void setTitleStripe(String title){
    titleStripe.getLabel().setText(lng(title));
  }

	/**
	 * Looks up a message by key in the un.asycfg bundle; every caption and title on the page goes
	 * through here.
	 */
	private static String lng( String property ){
		return IntlObj.createMessage( "un.asycfg", property);
	}

    /**
     * Sets the nine flow-dependent fields from the given flow code, trimmed. "0" keeps Fld_2a,
     * Ftx_8b, Fld_15c and Fld_34b focusable and disables Ftx_2b, Fld_8a, Fcx_17a, Fld_17b and
     * Fld_43. "1" does the reverse. Any other value only sets the model title.
     */
    private void expImp( DataField d ){
		if( d.getString("").trim().equals("0") ){
			Fld_2a.setDisabled(true).setAlwaysFocusable(true);
			Ftx_8b.setDisabled(true).setAlwaysFocusable(true);
			Fld_15c.setDisabled(true).setAlwaysFocusable(true);
			Fld_34b.setDisabled(true).setAlwaysFocusable(true);

    			Ftx_2b.setDisabled(true).setAlwaysFocusable(false);
						Ftx_2b.setEnabled(false);

						Fld_8a.setDisabled(true).setAlwaysFocusable(false);
						Fld_8a.setEnabled(false);

    			Fcx_17a.setDisabled(true).setAlwaysFocusable(false);
						Fcx_17a.setEnabled(false);

						Fld_17b.setDisabled(true).setAlwaysFocusable(false);
						Fld_17b.setEnabled(false);

						Fld_43.setDisabled(true).setAlwaysFocusable(false);
						Fld_43.setEnabled(false);

    			setTitleStripe("Declaration - Export Configuration");
		} else if( d.getString("").trim().equals("1") ){
    			Fld_2a.setDisabled(true).setAlwaysFocusable(false);
					Fld_2a.setEnabled(false);

					Ftx_8b.setDisabled(true).setAlwaysFocusable(false);
					Ftx_8b.setEnabled(false);

					Fld_15c.setDisabled(true).setAlwaysFocusable(false);
					Fld_15c.setEnabled(false);

					Fld_34b.setDisabled(true).setAlwaysFocusable(false);
					Fld_34b.setEnabled(false);


    			Ftx_2b.setDisabled(true).setAlwaysFocusable(true);

					Fld_8a.setDisabled(true).setAlwaysFocusable(true);

    			Fcx_17a.setDisabled(true).setAlwaysFocusable(true);

					Fld_17b.setDisabled(true).setAlwaysFocusable(true);

					Fld_43.setDisabled(true).setAlwaysFocusable(true);

    			setTitleStripe("Declaration - Import Configuration");
		} else{
    		setTitleStripe("Declaration - Model Configuration");
		}
	}



  /**
   * Resolves a dotted path starting from the "normal" data set of the document. For a path "A.B.C"
   * it steps into A, then into B, and returns field C.
   */
  private DataField StringToDataField( DS_SAD doc , String dataString ){
   	StringTokenizer st = new StringTokenizer( dataString , ".");

   	DataSet ds = doc.ds("normal");
   	DataField d = null;
   	// The count is taken before any token is read, because nextToken consumes tokens and
   	// countTokens then reports only the remaining ones.
   	int count = st.countTokens();

   	for(int i=1;i<=count;i++){
	  String inside = st.nextToken();
	  if( i<=count-1 ){ //all tokens but the last name data sets, the last one the field
				ds= ds.ds(inside);
	  }
	  else{
				d = ds.de(inside);
	  }
   	}
    // An empty path yields no tokens and returns null; a path of one token names a field directly
    // under "normal".
    return d;
  }

  transient Border border = null;


  /**
   * Scans the keys in HashMap iteration order and returns the first key whose value equals the
   * given one. If none matches, it returns the last key visited, or null for an empty map, so an
   * index absent from MAP resolves to an arbitrary path.
   */
  private Object getHashMapKeyFromValue(HashMap hm, Object value){
    Set cles = hm.keySet();
    Iterator it = cles.iterator();
    Object cle = null;

    while(it.hasNext()) {
      cle = it.next();
      if(value.equals(hm.get(cle)))
          return cle;
    }
    return cle;
  }

  /**
   * Mode 0 maps settings 0, 1 and anything else to Mandatory, Optional and Prohibited. Mode 1 maps
   * them to OFF, ON and WARNING. Setting 2 and setting 7 both give WARNING in mode 1.
   */
  private String tooltipPrepare( int value, int type){
  	if(type == 0){
	  	if (value == 0)
	  		return "Mandatory Field";
	  	else if (value == 1)
	  		return "Optional Field";
	  	else
	  		return "Prohibited Field";
  	}else{
	  	if( value == 0)
	  		return "OFF";
	  	else if (value == 1)
	  		return "ON";
	  	else
	  		return "WARNING";
  	}
  }
}
