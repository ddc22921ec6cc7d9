/*
 * Swing form for editing a national standards configuration document. Labels and input fields are
 * placed at fixed pixel positions, then each field is bound to a data element path of the D_Cfg
 * document with a format code, and every length element is disabled. Most format rows pair a code
 * field with a small count field whose element sits beside the code element under the same path
 * (for example STD.FMT.CMP.COD and STD.FMT.CMP.LEN). A lazily built file chooser and a save/open
 * helper pick properties files and confirm before an existing file is replaced.
 */
package un.asycfg.configurator.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import so.i18n.IntlFormat;
import so.i18n.IntlObj;
import so.kernel.client.KernelFileFilter;
import so.kernel.client.VisualDocument;
import so.kernel.client.elf.ElfField;
import so.swing.KButton;
import so.swing.KOptionPane;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

/**	 Visual form of the national standards configuration.
*/
public class VP_Cfg extends AWVisualTemplate implements C_Cfg
{
	/**
	 * Input widgets are taken from the inherited elfFieldPool when the form is constructed; being
	 * transient, none of them is serialized with the form.
	 */
	private transient ElfField Fld_ConfNam	= elfFieldPool.getElfField();
	private transient ElfField Fld_CtyCod	= elfFieldPool.getElfField();
	private transient ElfField Fld_CurCod	= elfFieldPool.getElfField();
	private transient ElfField Fld_CtyNam	= elfFieldPool.getElfField();
	private transient ElfField Fld_Region	= elfFieldPool.getElfField();
	private transient ElfField Fld_Cmp	= elfFieldPool.getElfField();
	private transient ElfField Fld_Dec	= elfFieldPool.getElfField();
	private transient ElfField Fld_account	= elfFieldPool.getElfField();
	private transient ElfField Fld_CtlVal	= elfFieldPool.getElfField();
	private transient ElfField Fld_carCod	= elfFieldPool.getElfField();
	private transient ElfField Fld_Country	= elfFieldPool.getElfField();
	private transient ElfField Fld_Bank	= elfFieldPool.getElfField();
	private transient ElfField Fld_Currency= elfFieldPool.getElfField();
	private transient ElfField Fld_Bnk	= elfFieldPool.getElfField();
	private transient ElfField Fld_Branch	= elfFieldPool.getElfField();
	private transient ElfField Fld_Monet	= elfFieldPool.getElfField();
	private transient ElfField Fld_ForCurr= elfFieldPool.getElfField();
	private transient ElfField Fld_Iso	= elfFieldPool.getElfField();
	private transient ElfField Fld_TelCod	= elfFieldPool.getElfField();
	private transient ElfField Fld_othcur	= elfFieldPool.getElfField();
	private transient ElfField Fld_Grs= elfFieldPool.getElfField();
	private transient ElfField Fld_ExcRate= elfFieldPool.getElfField();
	private transient ElfField Fld_Net= elfFieldPool.getElfField();
	private transient ElfField Fld_Adj= elfFieldPool.getElfField();
	private transient ElfField Fld_taxrate= elfFieldPool.getElfField();
	private transient ElfField Fld_SuppFld= elfFieldPool.getElfField();
	private transient ElfField Fld_NbPkg= elfFieldPool.getElfField();
	private transient ElfField Fld_Com= elfFieldPool.getElfField();
	/**
	 * The one plain Swing widget, bound through addFacetCheck rather than a text facet.
	 */
	private transient JCheckBox Fld_HSRespect= new JCheckBox();
	private transient ElfField Fld_CmpCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_DecCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_accountCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_CtlValCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_carCodCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_CountryCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_BankCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_CurrencyCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_BnkCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_BranchCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_MonetCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_ForCurrCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_othcurCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_GrsCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_ExcRateCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_NetCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_AdjCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_taxrateCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_SuppFldCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_NbPkgCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_TarCount	= elfFieldPool.getElfField();
	private transient ElfField Fld_ComCount	= elfFieldPool.getElfField();
	private transient Line2D.Double  line = new Line2D.Double();
	private transient Paint  linePaint = new Color(160, 22, 103);
	private transient Stroke lineStroke = new BasicStroke(2f);
	private transient Stroke lineStroke3 = new BasicStroke(3f);
	private transient Graphics2D g2d = null;
	private transient KButton Btn_Open = null;
	private transient JFileChooser fileChooser = null;

	////////////////////////////////////////////////////////////////////////
	/**
	 *  Constructor
	 */
	public VP_Cfg( )
	{
		// Passes the form key and a 900 by 800 size; the 900 width matches the title stripe drawn
		// in initVisualControls.
		super( "asycfg", 900, 800);
		initVisualControlsI18n( );
	}

	/**
	 * Answers true to tell the template base class that this form uses a background pane.
	 */
	protected boolean isBackgroundPaneUsed()
	{
		return true;
	}
	////////////////////////////////////////////////////////////////////////
	/**
	 *     Creates all the labels and fields used
	 */
	public void initVisualControls( )
	{
		// Shifts every row of the data element format section down by 10 pixels; for example the
		// Company code row sits at 370 + 10 = 380, so changing this one value moves all those rows
		// together.
		int lineOffSet = 10;

		addTitleStripeAndFlag( 0, 0, 900, 24, lng( "National Standards Configuration"));

		// Untitled border for the identity block, spanning y 45 to 325 (45 + 280).
		addTitledBorder( 10, 45, 875, 280 ,"" );
		// Each identity label sits 20 pixels above its field, e.g. the label at y 55 and the
		// Configuration Name field at y 75.
		add( 40,	55,	180,	20,	lng( "Configuration Name" ));   
		add( 40,	110,	300,	20,	lng( "Country code" )); 
		add( 40,	165,	300,	20,	lng( "Currency code" )); 
		add( 40,	220,	300,	20,	lng( "Country full name" ));  
		add( 40,	275,	300,	20,	lng( "Region name" ));
		// A second column at x 630 holds the ISO and telephone codes beside the country and
		// currency rows.
		add( 630,	112,	250,	20,	lng( "ISO Alpha-3 Code" )); 
		add( 630,	167,	250,	20,	lng( "Telephone code" )); 
		 
		// Border for the format section, spanning y 350 to 720, which encloses all the offset rows
		// below.
		addTitledBorder( 10, 350, 875, 370 ,lng( "Data element format" ));
		add( 40,	370+ lineOffSet, 	145,	20,	lng( "Company code" ));
		add( 40,	395+ lineOffSet, 	145,	20,	lng( "Declarant code" ));
		add( 40,	420+ lineOffSet, 	145,	20,	lng( "Account holder code" ));
		add( 40,	445+ lineOffSet, 	145,	20,	lng( "Valuation control value" ));
		add( 40,	470+ lineOffSet, 	145,	20,	lng( "Carrier code" ));
		add( 40,	495+ lineOffSet, 	145,	20,	lng( "Country code" ));
		add( 40,	520+ lineOffSet,	145,	20,	lng( "Currency code" ));
		add( 40,	545+ lineOffSet, 	145,	20,	lng( "Bank code" ));
		add( 40,	570+ lineOffSet,	145,	20,	lng( "Bank Branch code" ));
		add( 40,	595+ lineOffSet,	165,	20,	lng( "National monetary value" ));
		add( 40,	620+ lineOffSet,	175,	20,	lng( "Foreign currency" ));
		// Second line of the Foreign currency label, 15 pixels below the first (630 and 645 after
		// the offset), so the caption reads as two lines.
		add( 40,	635+ lineOffSet,	175,	20,	lng( "(Market Value)" ));

		// Labels for the right half of the format section, on the same rows as the left half.
		add( 470,	370+ lineOffSet, 	135,	20,	lng( "Other currency value" ));
		add( 470,	395+ lineOffSet, 	135,	20,	lng( "Exchange Rate" ));
		add( 470,	420+ lineOffSet, 	135,	20,	lng( "Gross weight" ));
		add( 470,	445+ lineOffSet, 	135,	20,	lng( "Net weight" ));
		add( 470,	470+ lineOffSet, 	135,	20,	lng( "Adjustment rate" ));
		add( 470,	495+ lineOffSet, 	135,	20,	lng( "Taxation rate" ));
		add( 470,	520+ lineOffSet, 	135,	20,	lng( "Number of packages" ));
		add( 470,	545+ lineOffSet, 	135,	20,	lng( "Supplementary units" ));
		add( 470,	570+ lineOffSet, 	135,	20,	lng( "Commodity code" ));
		add( 470,	595+ lineOffSet,135,20,lng("HS Compliance "));   

		// The trailing string is the name given to the field itself, separate from the visible
		// label added above.
		add( 40,	75,	320,	20,	Fld_ConfNam, lng( "Configuration Name" )); 
		add( 40,	130,	50,	20,	Fld_CtyCod, lng( "Country Code" )); 
		add( 40,	185,	50,	20,	Fld_CurCod, lng( "Currency Code" )); 
		add( 40,	241,	300,	20,	Fld_CtyNam, lng( "Full Country Name" )); 
		add( 40,	295,	300,	20,	Fld_Region, lng( "Region Name" )); 
		add( 630,	132,	50,	20,	Fld_Iso, lng( "ISO Alpha-3 Code" )); 
		add( 630,	187,	50,	20,	Fld_TelCod, lng( "Telephone Code" )); 
		// Left format fields run from x 216 to 421, leaving room for the count fields at x 430 to
		// 460 just before the right labels at 470.
		add( 216,	370+ lineOffSet, 	205,	20,	Fld_Cmp, lng( "Company code" ));
		add( 216,	395+ lineOffSet, 	205,	20,	Fld_Dec, lng( "Declarant code" )); 
		add( 216,	420+ lineOffSet, 	205,	20,	Fld_account, lng( "Account holder" )); 
		add( 216,	445+ lineOffSet, 	205,	20,	Fld_CtlVal, lng( "Valuation control value" )); 
		add( 216,	470+ lineOffSet, 	205,	20,	Fld_carCod, lng( "Carrier Code" )); 
		add( 216,	495+ lineOffSet, 	205,	20,	Fld_Country, lng( "Country code" )); 
		add( 217,	520+ lineOffSet, 	205,	20,	Fld_Currency, lng( "Currency code" )); 
		add( 216,	545+ lineOffSet, 	205,	20,	Fld_Bnk, lng( "Bank code" )); 
		add( 216,	570+ lineOffSet, 	205,	20,	Fld_Branch, lng( "Branch code" )); 
		add( 216,	595+ lineOffSet, 	205,	20,	Fld_Monet, lng( "monetary value" ));
		add( 216,	620+ lineOffSet, 	205,	20,	Fld_ForCurr, lng( "Foreign currency" )); 
		
		// Count fields sit on the same rows as the format fields they belong to; initRules
		// disables their data elements.
		add( 430,	370+ lineOffSet, 	30,	20,	Fld_CmpCount, lng( "Company code length" ));
		add( 430,	395+ lineOffSet, 	30,	20,	Fld_DecCount, lng( "Declarant code length" )); 
		add( 430,	420+ lineOffSet, 	30,	20,	Fld_accountCount, lng( "Account holder length" )); 
		add( 430,	445+ lineOffSet, 	30,	20,	Fld_CtlValCount, lng( "Valuation control number of digits" )); 
		add( 430,	470+ lineOffSet, 	30,	20,	Fld_carCodCount, lng( "Carrier Code length" )); 
		add( 430,	495+ lineOffSet, 	30,	20,	Fld_CountryCount, lng( "Country code length" )); 
		add( 430,	520+ lineOffSet, 	30,	20,	Fld_CurrencyCount, lng( "Currency code length" )); 
		add( 430,	545+ lineOffSet, 	30,	20,	Fld_BnkCount, lng( "Bank code length" )); 
		add( 430,	570+ lineOffSet, 	30,	20,	Fld_BranchCount, lng( "Branch code length" )); 
		add( 430,	595+ lineOffSet, 	30,	20,	Fld_MonetCount, lng( "Monetary value number of digits" ));
		add( 430,	620+ lineOffSet, 	30,	20,	Fld_ForCurrCount, lng( "Foreign currency number of digits" )); 
		
		// Right format fields span x 606 to 811, with their count fields at 819.
		add( 606,	370+ lineOffSet, 	205,	20,	Fld_othcur, lng( "Other currency value" ));
		add( 606,	395+ lineOffSet, 	205,	20,	Fld_ExcRate, lng( "Exchange Rate" ));
		add( 606,	420+ lineOffSet, 	205,	20,	Fld_Grs, lng( "Gross Weight" )); 
		add( 606,	445+ lineOffSet, 	205,	20,	Fld_Net, lng( "net weight" )); 
		add( 606,	470+ lineOffSet, 	205,	20,	Fld_Adj, lng( "Adjustment rate" )); 
		add( 606,	495+ lineOffSet, 	205,	20,	Fld_taxrate, lng( "Taxation rate" )); 
		add( 606,	520+ lineOffSet, 	205,	20,	Fld_NbPkg, lng( "Number of package" )); 
		add( 606,	545+ lineOffSet, 	205,	20,	Fld_SuppFld, lng( "Supp unit" )); 
		// Narrower than the other format fields because it shows a choice list instead of free
		// text.
		add( 606,	570+ lineOffSet,	100,	20,	Fld_Com, lng( "Commodity Code" )); 
		// The checkbox gets an empty name; its caption comes from the HS Compliance label on the
		// same row and from the human name set in initRules.
		add( 606,   595+ lineOffSet,100,20,Fld_HSRespect, lng( "" ));
		
		add( 819,	370+lineOffSet, 	30,	20,	Fld_othcurCount, lng( "Other currency value number of digits" ));
		add( 819,	395+ lineOffSet, 	30,	20,	Fld_ExcRateCount, lng( "Exchange Rate number of digits" ));
		add( 819,	420+ lineOffSet, 	30,	20,	Fld_GrsCount, lng( "Gross Weight number of digits" )); 
		add( 819,	445+ lineOffSet, 	30,	20,	Fld_NetCount, lng( "Net weight number of digits" )); 
		add( 819,	470+ lineOffSet, 	30,	20,	Fld_AdjCount, lng( "Adjustment rate number of digits" )); 
		add( 819,	495+ lineOffSet, 	30,	20,	Fld_taxrateCount, lng( "Taxation rate number of digits" )); 
		add( 819,	520+ lineOffSet, 	30,	20,	Fld_NbPkgCount, lng( "Number of package number of digits" )); 
		add( 819,	545+ lineOffSet, 	30,	20,	Fld_SuppFldCount, lng( "Supp unit number of digits" )); 

	}

	////////////////////////////////////////////////////////////////////////
	/**
	 *     Initialize the facet of the form
	 */
	public void initFacets( )
	{
		String  [] choiceTar = { "0", "2", "3" };
		// The only values offered for the commodity code format through the choice facet below.
		String [] choiceCom = {"6 + 2", "6 + 2 + 2", "6 + 2 + 3"};
		// The cast needs the form's document to be a D_Cfg; it supplies the tables for the
		// historized facets.
		D_Cfg doc = (D_Cfg) getDocument( );

		// Unlike the other bindings, the configuration name is stored under the SAD segment, not
		// STD.
		addFacetText( Fld_ConfNam,  ds( "SAD" ).ds( "IDE" ).de( "TIT" ),"AN55" );
		// Historized facet backed by the UN_CTY_TAB table from the document; the column layout
		// string is passed to the framework unchanged.
		addFacetHistorize( Fld_CtyCod, ds( "STD" ).ds( "CTY" ).de( "COD" ),doc.htI18n( "UN_CTY_TAB", 0 ),  "CTY_COD [X3] * 30; CTY_DSC  200" );
		// The last argument is a framework format code for the field's content; the same code is
		// used consistently, e.g. X4 for every count element.
		addFacetText( Fld_Iso,ds("STD").de("ISO"), "U3");
		addFacetHistorize( Fld_CurCod, ds( "STD" ).de( "CUR" ),doc.htI18n( "UN_CUR_TAB", 0 ), "CUR_COD [X3] * 30; CUR_DSC  200" );
		addFacetText( Fld_TelCod,ds("STD").de("TEL"), "N3");
		addFacetText( Fld_CtyNam,  ds( "STD" ).ds( "CTY" ).de( "NAM" ),"AN55");
		addFacetText( Fld_Region, ds( "STD" ).de( "REG" ),"AN55" );
		addFacetText( Fld_Cmp, ds( "STD" ).ds( "FMT" ).ds( "CMP" ).de( "COD" ),"UN17" );
		addFacetText( Fld_Dec, ds( "STD" ).ds( "FMT" ).ds( "DEC" ).de( "COD" ),"UN17" );
		addFacetText( Fld_account, ds( "STD" ).ds( "FMT" ).ds( "ACC" ).de( "COD" ),"UN17" );
		// The valuation control count is bound here, next to its code field, while most other
		// counts are bound at the end of the method.
		addFacetText( Fld_CtlVal, ds( "STD" ).ds( "FMT" ).ds( "VAL" ).de( "COD" ),"UN11" );
		addFacetText( Fld_CtlValCount, ds( "STD" ).ds( "FMT" ).ds( "VAL" ).de( "LEN" ),"X4" );
		addFacetText( Fld_carCod,  ds( "STD" ).ds( "FMT" ).ds( "CAR" ).de( "COD" ),"UN17");
		addFacetText( Fld_Country, ds( "STD" ).ds( "FMT" ).ds( "CTYF" ).de( "COD" ),"UN3");
		addFacetText( Fld_Currency,ds( "STD" ).ds( "FMT" ).ds( "CUR" ).de( "COD" ),"UN3");
		addFacetText( Fld_Bnk, ds( "STD" ).ds( "FMT" ).ds( "BNK" ).de( "COD" ),"UN17");
		addFacetText( Fld_Branch,ds( "STD" ).ds( "FMT" ).ds( "BRC" ).de( "COD" ),"UN17" );
		addFacetText( Fld_Monet,ds( "STD" ).ds( "FMT" ).ds( "MNY" ).de( "COD" ),"UN15" );
		addFacetText( Fld_MonetCount,ds( "STD" ).ds( "FMT" ).ds( "MNY" ).de( "LEN" ),"X4");
		addFacetText( Fld_ForCurr,ds( "STD" ).ds( "FMT" ).ds( "FRG" ).de( "COD" ),"UN12" );
		addFacetText( Fld_ForCurrCount,ds( "STD" ).ds( "FMT" ).ds( "FRG" ).de( "LEN" ),"X4" );
		addFacetText( Fld_othcur,ds( "STD" ).ds( "FMT" ).ds( "OTH" ).de( "COD" ),"UN15" );
		addFacetText( Fld_othcurCount,ds( "STD" ).ds( "FMT" ).ds( "OTH" ).de( "LEN" ),"X4" );
		// Rates and weights nest one level deeper, so exchange rate paths read STD.FMT.RAT.EXC.COD
		// and STD.FMT.RAT.EXC.LEN.
		addFacetText( Fld_ExcRate,ds( "STD" ).ds( "FMT" ).ds( "RAT" ).ds( "EXC" ).de( "COD" ),"UN9" );
		addFacetText( Fld_ExcRateCount,ds( "STD" ).ds( "FMT" ).ds( "RAT" ).ds( "EXC" ).de( "LEN" ),"X4" );
		addFacetText( Fld_Grs,ds( "STD" ).ds( "FMT" ).ds( "WGT" ).ds( "GRS" ).de( "COD" ),"UN12" );
		addFacetText( Fld_GrsCount,ds( "STD" ).ds( "FMT" ).ds( "WGT" ).ds( "GRS" ).de( "LEN" ),"X4" );
		addFacetText( Fld_Net,ds( "STD" ).ds( "FMT" ).ds( "WGT" ).ds( "NET" ).de( "COD" ),"UN12" );
		addFacetText( Fld_NetCount,ds( "STD" ).ds( "FMT" ).ds( "WGT" ).ds( "NET" ).de( "LEN" ),"X4" );
		addFacetText( Fld_Adj,ds( "STD" ).ds( "FMT" ).ds( "RAT" ).ds( "ADJ" ).de( "COD" ),"UN6" );
		addFacetText( Fld_AdjCount,ds( "STD" ).ds( "FMT" ).ds( "RAT" ).ds( "ADJ" ).de( "LEN" ),"X4" );
		addFacetText( Fld_taxrate,ds( "STD" ).ds( "FMT" ).ds( "RAT" ).ds( "TAX" ).de( "COD" ),"UN9" );
		addFacetText( Fld_taxrateCount,ds( "STD" ).ds( "FMT" ).ds( "RAT" ).ds( "TAX" ).de( "LEN" ),"X4" );
		addFacetText( Fld_NbPkg,ds( "STD" ).ds( "FMT" ).ds( "PCK" ).de( "COD" ),"UN6" );
		addFacetText( Fld_NbPkgCount,ds( "STD" ).ds( "FMT" ).ds( "PCK" ).de( "LEN" ),"X4" );
		addFacetText( Fld_SuppFld,ds( "STD" ).ds( "FMT" ).ds( "SUP" ).de( "COD" ),"UN11" );
		addFacetText( Fld_SuppFldCount,ds( "STD" ).ds( "FMT" ).ds( "SUP" ).de( "LEN" ),"X4" );
		// A choice facet limits the commodity code format to the three choiceCom strings.
		addFacetChoice( Fld_Com,ds( "STD" ).ds( "FMT" ).ds( "COM" ).de( "COD" ),choiceCom );
		// Binds the checkbox state to the single element STD.HSR.
		addFacetCheck( Fld_HSRespect,ds( "STD" ).de( "HSR" ));
		// Counts for the left column not bound earlier; their LEN paths must match those disabled
		// in initRules.
		addFacetText( Fld_CmpCount,ds("STD").ds("FMT").ds("CMP").de("LEN"), "X4" );
		addFacetText( Fld_DecCount,ds("STD").ds("FMT").ds("DEC").de("LEN"), "X4" );
		addFacetText( Fld_accountCount,ds("STD").ds("FMT").ds("ACC").de("LEN"), "X4" );
		addFacetText( Fld_carCodCount,ds("STD").ds("FMT").ds("CAR").de("LEN"), "X4" );
		addFacetText( Fld_CountryCount,ds("STD").ds("FMT").ds("CTYF").de("LEN"), "X4" );
		addFacetText( Fld_CurrencyCount,ds("STD").ds("FMT").ds("CUR").de("LEN"), "X4" );
		addFacetText( Fld_BnkCount,ds("STD").ds("FMT").ds("BNK").de("LEN"), "X4" );
		addFacetText( Fld_BranchCount,ds("STD").ds("FMT").ds("BRC").de("LEN"), "X4" );
		}



	/**
	 * Works on data elements rather than widgets: each LEN element bound in initFacets, nineteen
	 * in all, is disabled here, so the paths in both methods must stay in step.
	 */
	public void initRules( )
	{
		ds("STD").ds("FMT").ds("CMP").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("DEC").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("ACC").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("VAL").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("CAR").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("CTYF").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("CUR").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("BNK").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("BRC").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("MNY").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("FRG").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("OTH").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("RAT").ds("EXC").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("WGT").ds("NET").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("WGT").ds("GRS").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("RAT").ds("ADJ").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("RAT").ds("TAX").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("PCK").de("LEN").setEnabled(false);
		ds("STD").ds("FMT").ds("SUP").de("LEN").setEnabled(false);
		// Supplies a readable name for the HSR element, since its checkbox was added with an empty
		// name.
		ds("STD").de("HSR").setHumanName(lng("HS Compliance"));
	}

	/**
	 * Built on first use and then reused, so the same chooser, with its filter and last directory,
	 * serves every later dialog.
	 */
	private JFileChooser getFileChooser() {
		if (fileChooser == null) {
			fileChooser = new JFileChooser();
			KernelFileFilter filter = new KernelFileFilter();
			// The filter accepts the extension returned by lng for the key properties, described
			// by a localized caption.
			filter.addExtension( lng( "properties" ) );
			filter.setDescription( lng( "property File" ) );
			fileChooser.setFileFilter(filter);
		}
		return fileChooser;
	}


	/**
	 * Shows a save or open dialog parented on vd and returns the chosen file with a .properties
	 * extension, or null when the user cancels or declines to overwrite.
	 */
	private File chooseFile(VisualDocument vd, boolean saveDlg) {
		int flag, retval;
		File file;
		JFileChooser chooser;
		// The loop re-shows the dialog while the user answers No to the overwrite question; Yes
		// leaves it and returns the file.
		do {
			chooser = getFileChooser();
			// Reset on every pass so a stale answer from the previous dialog is never read.
			flag = 0;

			if (saveDlg) {
				flag = chooser.showSaveDialog(vd);
			} else {
				flag = chooser.showOpenDialog(vd);
			}

			// Stays null unless the dialog was approved, which sends cancel straight to the early
			// return below.
			file = null;
			if (flag == JFileChooser.APPROVE_OPTION) {
				file = chooser.getSelectedFile();

				// append the ".properties" extension when it is missing
				if (!file.getName().endsWith(".properties")) {
					String name = file.getName();
					File dir = file.getParentFile();

					// Adds a dot only when the name lacks a trailing one, so report becomes
					// report.properties and report. also becomes report.properties.
					StringBuffer sb = new StringBuffer(name);
					if (sb.charAt(sb.length() - 1) != '.')
						sb.append('.');
					sb.append("properties");

					file = new File(dir, sb.toString());
				}
			}

			// Open dialogs, cancelled dialogs and save targets that do not yet exist return at
			// once; only an existing save target reaches the confirmation.
			if (!saveDlg || file == null || !file.exists())
				return file;

			// Formats the localized question with the absolute path in place of {0}.
			String msg =
				IntlFormat.createMessage(
					"un.asycfg",
					"The file {0} exists. Do you want to replace it?",
					new Object[] { file.getAbsolutePath()});

			// Yes, No and Cancel each lead somewhere different: keep the file, pick again, or give
			// up.
			retval = KOptionPane.showConfirmDialog( vd, msg, lng( "Property Export" ), JOptionPane.YES_NO_CANCEL_OPTION);

			// Cancelling or closing the confirmation abandons the whole choice and returns null
			// instead of showing the dialog again.
			if (retval == JOptionPane.CANCEL_OPTION || retval == JOptionPane.CLOSED_OPTION)
				return null;

		} while (retval == JOptionPane.NO_OPTION);

		// Reached only after Yes, returning the existing file to be replaced.
		return file;
	}

	/**
	 * Looks up the localized text for a key in the un.asycfg resource set; every caption, label
	 * and filter string on this form passes through it.
	 */
	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}
}
