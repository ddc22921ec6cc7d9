/*
 * Builds the office configuration form: a top pane with code, name, SAFETIR code, a manifest
 * choice and several check boxes, and a lower grid of functions with export and import columns.
 * initVisualControls lays the controls out at fixed coordinates. initFacets binds each control to
 * an element of the data set attached to the panel; the document itself supplies only the office
 * lookup table. initRules gives the elements localised human names and, for an office whose RNK is
 * 1, disables the code and name fields, so RNK must already hold its value when initRules runs.
 */
package un.asycfg.configurator.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.JCheckBox;
import javax.swing.border.Border;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asycfg.configurator.C_Cfg;

/* ********************************************************************************************** *
 ** Description: view panel for editing, offices
  * 			facets: OFF, OFF.RNK
 ** ********************************************************************************************** */

public class VP_Office extends AWVisualTemplate implements C_Cfg {

  // ---------------------------------------------------------------------------------------------- 
  // SWING OBJECTS
  // ---------------------------------------------------------------------------------------------- 

  private transient ElfField officeCodeField = elfFieldPool.getKTextField();
  /**
   * All office fields come from the pool as KTextField. Whether each one acts as a lookup, plain
   * text or a choice is decided by the facet it gets in initFacets.
   */
  private transient ElfField officeNameField = elfFieldPool.getKTextField();  
  private transient ElfField safetirField = elfFieldPool.getKTextField();

  /**
   * importField and exportField hold the re-routing choice for the two columns of the function
   * grid.
   */
  private transient ElfField importField = elfFieldPool.getKTextField();
  private transient ElfField exportField = elfFieldPool.getKTextField();
  
  /**
   * These two check boxes are added 180 wide, wider than the other 30-wide grid boxes.
   */
  private transient JCheckBox exportTickCheck = new JCheckBox();
  private transient JCheckBox importTickCheck = new JCheckBox ();
  
  
  /**
   * manifestField is a text field that addFacetChoice turns into a three-way choice.
   */
  private transient ElfField manifestField = elfFieldPool.getKTextField ();
  private transient JCheckBox transitShedCheck = new JCheckBox();
  private transient JCheckBox creditCheck = new JCheckBox();
  private transient JCheckBox releaseCheck = new JCheckBox();
  private transient JCheckBox exitNoteCheck = new JCheckBox();
  private transient JCheckBox exportSelectivityCheck = new JCheckBox();
  private transient JCheckBox importSelectivityCheck = new JCheckBox();
  private transient JCheckBox exportAssessmentCheck = new JCheckBox();
  private transient JCheckBox importAssessmentCheck = new JCheckBox();
  private transient JCheckBox exportSectionCheck = new JCheckBox();
  private transient JCheckBox importSectionCheck = new JCheckBox();
  private transient JCheckBox exportExaminerCheck = new JCheckBox();
  private transient JCheckBox importExaminerCheck = new JCheckBox();
  private transient JCheckBox exportChiefCheck = new JCheckBox();
  private transient JCheckBox importChiefCheck = new JCheckBox();
  /**
   * otherCheck is declared last but is placed in the eighth row of the top pane.
   */
  private transient JCheckBox otherCheck = new JCheckBox(); 

  
  private transient Paint linePaint = new Color ( 160 , 22 , 103);
  private transient Graphics2D g2d=null;	
  private transient Stroke lineStroke	= new BasicStroke (2.0f);
  private transient Stroke lineStroke3 = new BasicStroke (3.0f);
  private transient java.awt.geom.Line2D.Double line = new Line2D.Double();
 
   
  // ---------------------------------------------------------------------------------------------- 
  // CONSTRUCTOR
  // ---------------------------------------------------------------------------------------------- 

  public VP_Office() {
    // Passes "asycfg" and a 750 by 700 panel size. The pooled fields already exist when
    // initVisualControlsI18n runs, because field initialisers run right after super returns.
    super("asycfg", 750, 700);
    initVisualControlsI18n();
  }

  @Override
  protected boolean isBackgroundPaneUsed() {
    // Tells the template that this panel uses a background pane.
    return true;
  }

  // ---------------------------------------------------------------------------------------------- 
  // VISUAL CONTROLS
  // ---------------------------------------------------------------------------------------------- 

  @Override
  public void initVisualControls() {
    // The title stripe is 750 wide, the full panel width given to the constructor.
    addTitleStripeAndFlag(0, 0, 750, 24, lng("Office Configuration"));
    // pane 1
		
    int lineOffSet = 30;
    // lineOffSet shifts the top pane's rows down and columnOffSet shifts labels and grid columns
    // right. For example, the first label lands at (15 + 15, 35 + 30) = (30, 65), matching the x
    // 30 of the lower grid's labels.
    int columnOffSet = 15;

    // The top border spans y 45 to 360. Its rows are 35 apart from y 65, so the eighth row sits at
    // 280 + 30 = 310.
    addTitledBorder (10, 45,720, 315, ""); 
    
         
    add (15 + columnOffSet, 35 + lineOffSet, 185, 20, lng ("Office Group Code"));
        
    add (15 + columnOffSet, 70 + lineOffSet, 185, 20, lng ("SAFETIR Central office code"));
    
    add (15 + columnOffSet, 105 + lineOffSet, 185, 24, lng ("Manifest"));
    
    add (15 + columnOffSet, 140 + lineOffSet, 185, 20, lng ("Use of transit shed delays"));
   
    add (15 + columnOffSet, 175 + lineOffSet, 185, 20, lng ("Credit/Pre-Payment"));
    
    add (15 + columnOffSet, 210 + lineOffSet, 185, 20, lng ("Pay before release order"));
   
    add (15 + columnOffSet, 245 + lineOffSet, 250, 20, lng ("Use of exit note without release order"));
   
    add (15 + columnOffSet, 280 + lineOffSet, 250, 20, lng ("Other administration selectivity"));
  
    // The lower border runs from y 370 to 640. It holds the header row at 390 and seven function
    // rows, 30 apart, from 420 to 600.
    addTitledBorder (10,  370, 720, 270, ""); 
    
    add (30, 390, 300, 20, lng ("Function"));
    
    // The column headers sit at x 335 for export and x 540 for import, and every grid control
    // below reuses these x values.
    add (320 + columnOffSet, 390, 86, 20, lng ("Export"));
    
    add (525 + columnOffSet, 390, 86, 20, lng ("Import"));
        
    add (30, 420, 265, 20, lng ("Selectivity"));
    
    add (30, 450, 265, 20, lng ("Selectivity after assessment"));
    
    add (30, 480, 265, 20, lng ("Automatic assignment of sections"));
    
    add (30, 510, 265, 20, lng ("Automatic assignment of examiners"));
    
    add (30, 540, 265, 20, lng ("Automatic assignment of chief examiners"));
    
    add (30, 570, 265, 20, lng ("Use of Selectivity control document"));
    
    add (30, 600, 265, 20, lng ("Re-routing/manual assignment authorised to"));
    
    
    
    // Top-pane controls start at x 270, to the right of the 185- to 250-wide labels at x 30. The
    // name field shares the code's row at x 380.
    add (270, 35 + lineOffSet, 100, 20, officeCodeField, lng ("Office Group Code"));
    
    add (270, 70 + lineOffSet, 100, 20, safetirField, lng ("SAFETIR Central office code"));
        
    add (380, 35 + lineOffSet, 295, 20, officeNameField, lng ("Office Group Description"));
    
    add (270, 105 + lineOffSet, 100, 20, manifestField, lng ("Manifest"));
    
    add (270, 140 + lineOffSet, 30, 20, transitShedCheck, lng (""));
    
    add (270, 175 + lineOffSet, 30, 20, creditCheck, lng (""));
    
    add (270, 210 + lineOffSet, 30, 20, releaseCheck, lng (""));
    
    add (270, 245 + lineOffSet, 30, 20, exitNoteCheck, lng (""));
   
    add (270, 280 + lineOffSet, 30, 20, otherCheck, lng (""));
 
    // Each grid row pairs an export box at x 335 with an import box at x 540, on the y of that
    // row's label.
    add (320 + columnOffSet, 420, 30, 20, exportSelectivityCheck, lng (""));
   
    add (525 + columnOffSet, 420, 30, 20, importSelectivityCheck, lng (""));
   
    add (320 + columnOffSet, 450, 30, 20, exportAssessmentCheck, lng (""));
   
    add (525 + columnOffSet, 450, 30, 20, importAssessmentCheck, lng (""));
   
    add (320 + columnOffSet, 480, 30, 20, exportSectionCheck, lng (""));
    
    add (525 + columnOffSet, 480, 30, 20, importSectionCheck, lng (""));
    
    add (320 + columnOffSet, 510, 30, 20, exportExaminerCheck, lng (""));
    
    add (525 + columnOffSet, 510, 30, 20, importExaminerCheck, lng (""));
    
    add (320 + columnOffSet, 540, 30, 20, exportChiefCheck, lng (""));
   
    add (525 + columnOffSet, 540, 30, 20, importChiefCheck, lng (""));
    
    // The selectivity control document boxes and the two re-routing choices below are 180 wide.
    add (320 + columnOffSet, 570, 180, 20, exportTickCheck, lng (""));
    
    add (525 + columnOffSet, 570, 180, 20, importTickCheck, lng (""));
    
    add (320 + columnOffSet, 600, 180, 20, importField, lng ("Re-routing/manual assignment authorised to"));
    
    add (525 + columnOffSet, 600, 180, 20, exportField, lng ("Re-routing/manual assignment authorised to"));
    
    
    
  } // initVisualControls
 
  
  /* ---------------------------------------------------------------------------------------------- 
   * INIT FACETS   
   * ---------------------------------------------------------------------------------------------- */
  
  public void initFacets() 		{

  // doc supplies only the localised office lookup table. docOff is the data set attached to this
  // panel and holds every bound element, so the form edits that one data set.
  KDocument doc = (KDocument)getDocument();  
  DataSet docOff = getAttachedDataSet();

  // Choice labels are localised before binding, so the displayed options follow the current
  // language. choice has four entries and choice2 has three.
  String[] choice = new String [] { lng("Examiner"),  lng("Examiner/Chief"), lng("Chief Examiner"), lng("Any officer")};
  String[] choice2 = new String [] { lng("No"), lng("Yes"), lng("Learning Mode")};
  
  // The office code is bound through a historised lookup on the UN_CUO_TAB table. The column spec
  // names CUO_COD and CUO_NAM, and the field array holds only officeCodeField itself.
  addFacetHistorizeMultipleData ( officeCodeField, docOff.de( "COD"), doc.htI18n ("UN_CUO_TAB", 0), "CUO_COD [X35] 50; CUO_NAM 300", new ElfField[] { officeCodeField });		
  addFacetText(officeNameField,  docOff.de("NAM"), "X35");		
  // The SAFETIR code uses the same lookup table, but the bracketed code in its column spec is
  // "UN6".
  addFacetHistorizeMultipleData ( safetirField, docOff.de( "SAF"), doc.htI18n ("UN_CUO_TAB", 0), "CUO_COD [UN6] 50; CUO_NAM 300", new ElfField[] { safetirField });			
              
  // The manifest element takes one of the three choice2 options: No, Yes or Learning Mode.
  addFacetChoice(manifestField, docOff.de("MAN"), choice2);
    
  addFacetCheck(transitShedCheck, docOff.de("TRS"));

  addFacetCheck(creditCheck, docOff.de("CRT"));
  
  addFacetCheck(releaseCheck, docOff.de("REL"));
 
  addFacetCheck(exitNoteCheck, docOff.de("NOT"));
  
  addFacetCheck(otherCheck, docOff.de("OTH"));
  
  // Grid elements sit in two nested data sets, EXP and IMP, under the attached data set. Each uses
  // the same element codes: SEL, ASS, SEC, EXM, CHF, RRT and SCD.
  addFacetCheck(exportSelectivityCheck, docOff.ds("EXP").de("SEL"));

  addFacetCheck(importSelectivityCheck, docOff.ds("IMP").de("SEL"));
 
  addFacetCheck(exportAssessmentCheck, docOff.ds("EXP").de("ASS"));
 
  addFacetCheck(importAssessmentCheck, docOff.ds("IMP").de("ASS"));

  addFacetCheck(exportSectionCheck, docOff.ds("EXP").de("SEC"));

  addFacetCheck(importSectionCheck, docOff.ds("IMP").de("SEC"));

  addFacetCheck(exportExaminerCheck, docOff.ds("EXP").de("EXM"));

  addFacetCheck(importExaminerCheck, docOff.ds("IMP").de("EXM"));

  addFacetCheck(exportChiefCheck, docOff.ds("EXP").de("CHF"));

  addFacetCheck(importChiefCheck, docOff.ds("IMP").de("CHF"));

  // The RRT elements are the only ones given the four-option officer choice list.
  addFacetChoice(importField, docOff.ds("EXP").de("RRT"), choice );
  
  addFacetChoice(exportField, docOff.ds("IMP").de("RRT"), choice );

  addFacetCheck(exportTickCheck, docOff.ds("EXP").de("SCD"));

  addFacetCheck(importTickCheck, docOff.ds("IMP").de("SCD"));
 
	} // Facets 

 
  /* ---------------------------------------------------------------------------------------------- 
   * INIT RULES 
   * ---------------------------------------------------------------------------------------------- */

  @Override
  public void initRules() {
			
	// These unqualified paths (TRS, CRT, EXP.SEL and so on) are the same relative paths that
	// initFacets binds through docOff.
	de("TRS").setHumanName(lng("Use of transit shed delays"));
	de("CRT").setHumanName(lng("Credit/Pre-Payment"));
	 de("REL").setHumanName(lng("Pay before release order"));
	 de("NOT").setHumanName(lng("Use of exit note without release order"));
	 de("OTH").setHumanName(lng("Other administration selectivity"));
	
	 // An Export or Import suffix is added to each name, so messages can tell apart the two
	 // elements that share a code.
	 ds("EXP").de("SEL").setHumanName(lng("Selectivity, Export"));
	 ds("IMP").de("SEL").setHumanName(lng("Selectivity, Import"));
	 ds("EXP").de("ASS").setHumanName(lng("Selectivity after assessment, Export"));
	 ds("IMP").de("ASS").setHumanName(lng("Selectivity after assessment, Import"));
	 ds("EXP").de("SEC").setHumanName(lng("Automatic assignment of sections, Export"));
	 ds("IMP").de("SEC").setHumanName(lng("Automatic assignment of sections, Import"));
	 ds("EXP").de("EXM").setHumanName(lng("Automatic assigment of examiners, Export"));
	 ds("IMP").de("EXM").setHumanName(lng("Automatic assigment of examiners, Import"));
	 ds("EXP").de("CHF").setHumanName(lng("Automatic assigment of chief examiners, Export"));
	 ds("IMP").de("CHF").setHumanName(lng("Automatic assigment of chief examiners, Import"));
	 ds("EXP").de("SCD").setHumanName(lng("Use of Selectivity control document, Export"));
	 ds("IMP").de("SCD").setHumanName(lng("Use of Selectivity control document, Import"));
	
	 // rank 1 offices cannot edit their code and name
	 if (de("RNK").getInt() == 1)	{
		 
		 // When RNK is 1, the code and name fields are disabled once, while initRules runs; any
		 // other value leaves them editable. Nothing here re-enables them if RNK changes later.
		 officeCodeField.setEnabled(false);
		 officeNameField.setEnabled(false);
	 }
	 

  } // initRules

 

  // ---------------------------------------------------------------------------------------------- 
  // I18N SUBSTITUTION METHOD
  // ---------------------------------------------------------------------------------------------- 

  private static String lng(String property) {
    // Looks up the message in the "un.asycfg" bundle, using the English text itself as the key;
    // lng("") supplies the blank check-box captions.
    return IntlObj.createMessage("un.asycfg", property);
  }


  // ---------------------------------------------------------------------------------------------- 
  // END OF CLASS
  // ---------------------------------------------------------------------------------------------- 
   
  transient Border border = null;

} // Office
