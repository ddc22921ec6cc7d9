/*
 * Builds a configuration form for manifest rules: a column of localised labels with check boxes,
 * one text field and three numeric fields. initVisualControls places every label and control at
 * fixed pixel coordinates. initFacets binds each control to a data element under MAN in the D_Cfg
 * document. initRules attaches a localised human name to most of those elements. The control
 * fields are shared by the layout and binding steps, so a control must be placed and bound through
 * the same field reference.
 */
package un.asycfg.configurator.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.JCheckBox;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

/* ********************************************************************************************** *
** Description: view panel for configuration 
** 			facets: MAN, MAN.ATH  
** ********************************************************************************************** */

public class VP_Man extends AWVisualTemplate implements C_Cfg 	{
  
  // ---------------------------------------------------------------------------------------------- 
  // SWING OBJECTS
  // ---------------------------------------------------------------------------------------------- 

  private transient JCheckBox  assignmentCheck = new JCheckBox();
  /**
   * From singleBillCheck on, the check boxes are declared in the top-to-bottom order in which
   * initVisualControls places them, 35 pixels apart. When inserting one, keep its label row, its
   * control row and its facet binding in step.
   */
  private transient JCheckBox  singleBillCheck = new JCheckBox();
  private transient JCheckBox  dischargeCheck = new JCheckBox();
  private transient JCheckBox  quantityCheck = new JCheckBox();
  private transient JCheckBox  reservationCheck = new JCheckBox();
  private transient JCheckBox  writeOffSimultaneousCheck = new JCheckBox();
  private transient JCheckBox  checkBothCheck = new JCheckBox();
  private transient JCheckBox  withoutWayBillCheck = new JCheckBox();
  private transient JCheckBox  checkBeforeCheck = new JCheckBox();
  private transient JCheckBox  exportCheck = new JCheckBox();
  private transient JCheckBox  writeOffTransitCheck = new JCheckBox();
  private transient JCheckBox  containerCheck = new JCheckBox();
  private transient JCheckBox  addCheck = new JCheckBox();
  
  /**
   * These fields come from the inherited elfFieldPool rather than a constructor. initFacets makes
   * uldOfficeField a text field and the three delay fields integer fields.
   */
  private transient ElfField legalDelayDepot1Field = elfFieldPool.getElfField();
  private transient ElfField uldOfficeField = elfFieldPool.getElfField();
  
  private transient ElfField legalDelayDepot2Field = elfFieldPool.getElfField();
  private transient ElfField legalDelayDepot3Field = elfFieldPool.getElfField();
  
  /**
   * These three check boxes sit in rows 495, 530 and 565, below addCheck, and are bound to
   * MAN.ORG, MAN.PBL and MAN.RDA.
   */
  private transient JCheckBox  orgCheck = new JCheckBox();
  private transient JCheckBox  pblCheck = new JCheckBox();
  private transient JCheckBox  rdaCheck = new JCheckBox();

  private transient java.awt.geom.Line2D.Double line = new Line2D.Double();
 
  private transient Paint linePaint = new Color (160 , 22 , 103);
  private transient Stroke lineStroke	= new BasicStroke (2.0f);
  private transient Stroke lineStroke3 = new BasicStroke (3.0f);
 
  private transient Graphics2D g2d=null;
    
  // ---------------------------------------------------------------------------------------------- 
  // CONSTRUCTOR
  // ---------------------------------------------------------------------------------------------- 
  
  public VP_Man () 		{
    // Passes the "asycfg" identifier and an 850 by 900 panel size to the template. Instance field
    // initialisers run after super returns and before initVisualControlsI18n, so every control
    // exists by the time that call runs.
    super ("asycfg", 850, 900);
    initVisualControlsI18n();
  }
  
  @Override
  protected boolean isBackgroundPaneUsed () 		{
    return true;
  }
  
  // ---------------------------------------------------------------------------------------------- 
  // VISUAL CONTROLS
  // ---------------------------------------------------------------------------------------------- 

  @Override
  public void initVisualControls () 	{
    // The title stripe spans the top 24 pixels. The first titled border starts at y 45 and is 600
    // high, so it encloses rows down to y 645, just past the ULD office row at 600.
    addTitleStripeAndFlag (0, 0, 950, 24, lng("Manifest Standards"));

    addTitledBorder (10,  45, 835, 600, ""); 
 
    // Labels sit at x 40 in rows 35 pixels apart, from y 75 to 600: (600 - 75) / 35 + 1 = 16 rows.
    // Each y must match the control added for the same row further down.
    add (40,  75, 450, 20 , lng("Single Bill of lading per declaration"));
    add (40,  110, 450, 20 , lng("Total discharge of bill of lading at declaration assessment"));
    add (40,  145, 450, 20 , lng("Check remaining bill of lading quantity at declaration registration"));
    add (40,  180, 450, 20 , lng("Bill of lading reservation at declaration registration"));
    add (40,  215, 450, 20 , lng("Write-off both quantity and weight simultaneously"));
    add (40,  250, 450, 20 , lng("Check both remaining quantity and weight"));
    add (40,  285, 450, 20 , lng("Manifests without way bills"));
    add (40,  320, 450, 20 , lng("Check remaining quantity and weight before total write-off"));
    add (40,  355, 450, 20 , lng("Control of export declarations on manifest"));
    add (40,  390, 450, 20 , lng("Write-off B/L by T1 transit document"));
    add (40,  425, 450, 20 , lng("Containers on SAD match containers on B/L"));
    add (40,  460, 450, 20 , lng("Add B/L to registered manifest"));
    add (40,  495, 450, 20 , lng("Weight on new transferred manifest cannot exceed original"));
    add (40,  530, 450, 20 , lng("Allow manifested packages on B/L to be 0"));
    add (40,  565, 450, 20 , lng("Allow registration of manifest before date of arrival"));
    add (40,  600, 450, 20 , lng("Offices authorised for ULD container check"));

    // This second block holds the delay labels at y 675, 710 and 745, inside the second border,
    // which runs from 655 to 805.
    add (40,  675, 450, 20 , lng("Legal delay for customs clearance (depot 1)"));
    add (40,  710, 450, 19 , lng("Legal delay for release of goods (depot 2)"));
    add (40,  745, 450, 20 , lng("Legal delay for auction (depot 3)"));
    
    // Check boxes sit at x 670 on the same y as their labels. The empty caption from lng("")
    // leaves the text to the separate label.
    add (670,  75, 30, 20 , singleBillCheck, lng(""));
    add (670, 110, 30, 20 , dischargeCheck, lng(""));
    add (670, 145, 30, 20 , quantityCheck, lng(""));
    add (670, 180, 30, 20 , reservationCheck, lng(""));
    add (670, 215, 30, 20 , writeOffSimultaneousCheck, lng(""));
    add (670, 250, 30, 20 , checkBothCheck, lng(""));
    add (670, 285, 30, 20 , withoutWayBillCheck, lng(""));
    add (670, 320, 30, 20 , checkBeforeCheck, lng(""));
    add (670, 355, 30, 20 , exportCheck, lng(""));
    add (670, 390, 30, 20 , writeOffTransitCheck, lng(""));
    add (670, 425, 30, 20 , containerCheck, lng(""));
    add (670, 460, 30, 20 , addCheck, lng(""));
    
    add (670, 495, 30, 20 , orgCheck, lng(""));
    add (670, 530, 30, 20 , pblCheck, lng(""));
    add (670, 565, 30, 20 , rdaCheck, lng(""));
   
    // The ULD office field is 240 wide and starts at x 555, so it fills the rest of the y 600 row
    // instead of a 30-pixel check-box slot.
    add (555, 600, 240, 20 , uldOfficeField, lng("Offices authorised for ULD container check"));
    
    addTitledBorder (10,  655, 835, 150, "");  
    
    // Numeric delay fields are 30 pixels wide, placed in the delay rows at the same y as their
    // labels; the string passed here is the field's own caption.
    add (670, 675, 30, 20 , legalDelayDepot1Field,  lng("Legal delay for customs clearance (depot 1)"));
    add (670, 710, 30, 20 , legalDelayDepot2Field,  lng("Legal delay for release of goods (depot 2)"));
    add (670, 745, 30, 20 , legalDelayDepot3Field,  lng("Legal delay for release of goods (depot 3)"));
 }
  
  /* ---------------------------------------------------------------------------------------------- 
   * INIT FACETS   
   * ---------------------------------------------------------------------------------------------- */
  
  
  public void initFacets () 		{

    // The document is cast to D_Cfg, so a panel attached to another document type fails here with
    // ClassCastException.
    D_Cfg doc = (D_Cfg)getDocument();
       
    // Each binding walks a data-set path down from MAN to a data element. WRO, CHK and LEG are
    // nested data sets under MAN, so writeOffSimultaneousCheck, for example, binds to MAN.WRO.SIM.
    addFacetCheck(singleBillCheck, doc.ds("MAN").de("SGL"));
    addFacetCheck(dischargeCheck, doc.ds("MAN").de("DSC"));
    addFacetCheck(quantityCheck, doc.ds("MAN").de("QTY"));
    addFacetCheck(reservationCheck, doc.ds("MAN").de("RES"));
    addFacetCheck(writeOffSimultaneousCheck, doc.ds("MAN").ds("WRO").de("SIM"));
    addFacetCheck(checkBothCheck, doc.ds("MAN").ds("CHK").de("BOT"));
    addFacetCheck(withoutWayBillCheck, doc.ds("MAN").de("WBL"));
    addFacetCheck(checkBeforeCheck, doc.ds("MAN").ds("CHK").de("BEF"));
    addFacetCheck(exportCheck, doc.ds("MAN").de("EXP"));
    addFacetCheck(writeOffTransitCheck, doc.ds("MAN").ds("WRO").de("TRS"));
    addFacetCheck(containerCheck, doc.ds("MAN").de("CTN"));
    addFacetCheck(addCheck, doc.ds("MAN").de("ADD"));
    
    addFacetCheck(orgCheck, doc.ds("MAN").de("ORG"));
    addFacetCheck(pblCheck, doc.ds("MAN").de("PBL"));
    addFacetCheck(rdaCheck, doc.ds("MAN").de("RDA"));
    
    // The office list is bound as free text with format code "AN35", while the three delays below
    // are bound as numbers with "INT".
    addFacetText(uldOfficeField, doc.ds("MAN").de("ATH"), "AN35");
    
    addFacetNumeric(legalDelayDepot1Field,  doc.ds("MAN").ds("LEG").de("DE1"), "INT");
    addFacetNumeric(legalDelayDepot2Field,  doc.ds("MAN").ds("LEG").de("DE2"), "INT");
    addFacetNumeric(legalDelayDepot3Field,  doc.ds("MAN").ds("LEG").de("DE3"), "INT");
      
  } 

  /* ---------------------------------------------------------------------------------------------- 
   * INIT RULES
   * ---------------------------------------------------------------------------------------------- */
  @Override
  public void initRules () 	   {
 

 	  // Human names reuse the row-label strings, so messages about an element match what the form
 	  // shows. ds and de here are the template's own accessors, not those of the doc variable in
 	  // initFacets.
 	  ds("MAN").de("SGL").setHumanName(lng("Single Bill of lading per declaration"));

 	 ds("MAN").de("DSC").setHumanName(lng("Total discharge of bill of lading at declaration assessment"));
     
     ds("MAN").de("QTY").setHumanName(lng("Check remaining bill of lading quantity at declaration registration"));
     
     ds("MAN").de("RES").setHumanName(lng("Bill of lading reservation at declaration registration"));
    
     ds("MAN").ds("WRO").de("SIM").setHumanName(lng("Write-off both quantity and weight simultaneously"));
     
     ds("MAN").ds("CHK").de("BOT").setHumanName(lng("Check both remaining quantity and weight"));
     
     ds("MAN").de("WBL").setHumanName(lng("Manifests without way bills"));

     ds("MAN").ds("CHK").de("BEF").setHumanName(lng("Check remaining quantity and weight before total write-off"));
     
     ds("MAN").de("EXP").setHumanName(lng("Control of export declarations on manifest"));
     
     ds("MAN").ds("WRO").de("TRS").setHumanName(lng("Write-off B/L by T1 transit document"));
     
     ds("MAN").de("CTN").setHumanName(lng("Containers on SAD match containers on B/L"));
     
     ds("MAN").de("ADD").setHumanName(lng("Add B/L to registered manifest"));
     
     ds("MAN").de("ORG").setHumanName(lng("Weight on new transferred manifest cannot exceed original"));
     
     // ATH is the text element bound to uldOfficeField, named like its row label at y 600.
     ds("MAN").de("ATH").setHumanName(lng("Offices authorised for ULD container check"));
 
      
  }

  // ---------------------------------------------------------------------------------------------- 
  // I18N SUBSTITUTION METHOD
  // ---------------------------------------------------------------------------------------------- 
  
  private static String lng (String property)
  { return IntlObj.createMessage("un.asycfg", property);
  }

 // ---------------------------------------------------------------------------------------------- 
  // END OF CLASS
  // ---------------------------------------------------------------------------------------------- 

}
