/*
 * Builds an 850 by 750 configurator panel for the European Union mode-of-payment codes A to Z,
 * without I, with one row per code. Each row has a localized label on the left and an input field
 * on the right. The fields are ElfFields drawn from the shared elfFieldPool when the object is
 * created. initVisualControls lays them out, and initFacets attaches each one to a choice facet
 * named after its letter. Every visible text passes through lng.
 */
package un.asycfg.configurator.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asycfg.configurator.C_Cfg;

/**
 * Inherits the layout helpers add, addTitleStripeAndFlag and addTitledBorder, and the facet helper
 * addFacetChoice; choiceTax and ds are used unqualified here.
 */
public class VP_Tax extends AWVisualTemplate implements C_Cfg 
{
  //data sources	
  private transient ElfField	 assignment=elfFieldPool.getElfField();

  //data source for the right side
  private transient ElfField codeA=elfFieldPool.getElfField(); 
  /**
   * One field per code letter, bound in initVisualControls and initFacets by name, so renaming one
   * means changing both methods; there is no field for I.
   */
  private transient ElfField codeB=elfFieldPool.getElfField(); 
  private transient ElfField codeC=elfFieldPool.getElfField(); 
  private transient ElfField codeD=elfFieldPool.getElfField(); 
  private transient ElfField codeE=elfFieldPool.getElfField(); 
  private transient ElfField codeF=elfFieldPool.getElfField(); 
  private transient ElfField codeG=elfFieldPool.getElfField(); 
  private transient ElfField codeH=elfFieldPool.getElfField(); 
  private transient ElfField codeJ=elfFieldPool.getElfField(); 
  private transient ElfField codeK=elfFieldPool.getElfField(); 
  private transient ElfField codeL=elfFieldPool.getElfField(); 
  private transient ElfField codeM=elfFieldPool.getElfField(); 
  private transient ElfField codeN=elfFieldPool.getElfField(); 
  private transient ElfField codeO=elfFieldPool.getElfField(); 
  private transient ElfField codeP=elfFieldPool.getElfField(); 
  private transient ElfField codeQ=elfFieldPool.getElfField(); 
  private transient ElfField codeR=elfFieldPool.getElfField(); 
  private transient ElfField codeS=elfFieldPool.getElfField(); 
  private transient ElfField codeT=elfFieldPool.getElfField(); 
  private transient ElfField codeU=elfFieldPool.getElfField(); 
  private transient ElfField codeV=elfFieldPool.getElfField(); 
  private transient ElfField codeY=elfFieldPool.getElfField(); 
  private transient ElfField codeZ=elfFieldPool.getElfField(); 
  
  /**
   * W and X are declared apart from the other letters, but the layout and facets place them in
   * alphabetical order between V and Y.
   */
  private transient ElfField codeW=elfFieldPool.getElfField(); 
  private transient ElfField codeX=elfFieldPool.getElfField(); 
  
  
  //values for controls
  private transient Line2D.Double line=new Line2D.Double();
  private transient Paint linePaint=new Color(160,22,103);
  private transient Stroke lineStroke=new BasicStroke(2.0f);
  private transient Stroke lineStroke3=new BasicStroke(3.0f);
  
  private transient Graphics2D g2d=null;
  /**
   * Horizontal shift added to every row's x position: labels start at 10+30=40 and end at 710, and
   * fields start at 720+30=750 and end at 825, inside the border's right edge of 845.
   */
  private transient int xoff = 30;
  
  
  public VP_Tax()
  {
   // The 850 width matches the title stripe, and the 750 height leaves room below the last row,
   // which ends at 680+20=700, and below the border, which ends at 45+700=745.
   super("asycfg", 850, 750);
   
   // Called last, so every pooled field above already exists when the controls are built.
   initVisualControlsI18n();
  }
  
  /**
   * Returns true unconditionally, so this panel always asks the template for its background pane.
   */
  protected boolean isBackgroundPaneUsed(){return true;}
  
  public void initVisualControls()
  { 
   //the titles
   addTitleStripeAndFlag(0,0,850,24,lng("Mode of payment code"));

   // Spans x 10 to 845 and y 45 to 745, enclosing both columns of every row.
   addTitledBorder(10,45,835,700,lng("European Union mode of payment"));

   //descriptions 
   add(10+xoff,80,670,20,lng("A   Immediate payment by cash or equivalent"));
   // Rows sit 25 pixels apart from y=80, so the row for the nth code, counting A as 0 and skipping
   // I, starts at 80+25n; for example, Z is n=24 and sits at 680.
   add(10+xoff,105,670,20,lng("B   Payment in cash"));
   add(10+xoff,130,670,20,lng("C   Payment of crossed cheque (bank transfer)"));
   add(10+xoff,155,670,20,lng("D   Other (e.g direct debit to agent's cash account"));
   add(10+xoff,180,670,20,lng("E   Deferred or postponed payment"));
   add(10+xoff,205,670,20,lng("F   Deferred payment, customs system or equivalent national system"));
   add(10+xoff,230,670,20,lng("G   Postponed payment - VAT system (Articele 23 sixth VAT directive)"));
   // This label is 24 high and the S label below is 19, while most rows are 20, so adding a row or
   // moving one means keeping the 25 pixel step rather than copying a neighbour's height.
   add(10+xoff,255,670,24,lng("H   Goods imported on behalf VAT registered consignee (deferment on consignee's account)"));
   add(10+xoff,280,670,20,lng("J   Payment through post office administration (postal consignments) or other public sector or government department"));
   add(10+xoff,305,670,20,lng("K   Excise credit or rebate"));
   add(10+xoff,330,670,20,lng("L   Security or guaranteed payment"));
   add(10+xoff,355,670,20,lng("M   Security including cash deposit"));
   add(10+xoff,380,670,20,lng("N   Individual cash deposit"));
   add(10+xoff,405,670,20,lng("O   Guarantee lodged with Intervention Agency"));
   add(10+xoff,430,670,20,lng("P   From agent's cash account"));
   add(10+xoff,455,670,20,lng("Q   From deferment account"));
   add(10+xoff,480,670,20,lng("R   Guarantee"));
   add(10+xoff,505,670,19,lng("S   Individual guarantee account"));
   add(10+xoff,530,670,20,lng("T   From agent's guarantee account"));
   add(10+xoff,555,670,20,lng("U   From agent's - standing authority"));
   add(10+xoff,580,670,20,lng("V   From trader's - individual authority"));
   add(10+xoff,605,670,20,lng("W   Agent's general bond"));
   add(10+xoff,630,670,20,lng("X   Trader's general bond"));
   add(10+xoff,655,670,20,lng("Y   Ordinary bond"));
   add(10+xoff,680,670,20,lng("Z   Undertaking"));



   // Each field goes in the same row as its label and receives the same localized text, so label
   // and field share one message key per code.
   add(720+xoff,80,75,20,this.codeA,lng("A   Immediate payment by cash or equivalent"));
   add(720+xoff,105,75,20,this.codeB,lng("B   Payment in cash"));
   add(720+xoff,130,75,20,this.codeC,lng("C   Payment of crossed cheque (bank transfer)"));
   add(720+xoff,155,75,20,this.codeD,lng("D   Other (e.g direct debit to agent's cash account"));
   add(720+xoff,180,75,20,this.codeE,lng("E   Deferred or postponed payment"));
   add(720+xoff,205,75,20,this.codeF,lng("F   Deferred payment, customs system or equivalent national system"));
   add(720+xoff,230,75,20,this.codeG,lng("G   Postponed payment - VAT system (Articele 23 sixth VAT directive)"));
   add(720+xoff,255,75,20,this.codeH,lng("H   Goods imported on behalf VAT registered consignee (deferment on consignee's account)"));
   add(720+xoff,280,75,20,this.codeJ,lng("J   Payment through post office administration (postal consignments) or other public sector or government department"));
   add(720+xoff,305,75,20,this.codeK,lng("K   Excise credit or rebate"));
   add(720+xoff,330,75,20,this.codeL,lng("L   Security or guaranteed payment"));
   add(720+xoff,355,75,20,this.codeM,lng("M   Security including cash deposit"));
   add(720+xoff,380,75,20,this.codeN,lng("N   Individual cash deposit"));
   add(720+xoff,405,75,20,this.codeO,lng("O   Guarantee lodged with Intervention Agency"));
   add(720+xoff,430,75,20,this.codeP,lng("P   From agent's cash account"));
   add(720+xoff,455,75,20,this.codeQ,lng("Q   From deferment account"));
   add(720+xoff,480,75,20,this.codeR,lng("R   Guarantee"));
   add(720+xoff,505,75,20,this.codeS,lng("S   Individual guarantee account"));
   add(720+xoff,530,75,20,this.codeT,lng("T   From agent's guarantee account"));
   add(720+xoff,555,75,20,this.codeU,lng("U   From agent's - standing authority"));
   add(720+xoff,580,75,20,this.codeV,lng("V   From trader's - individual authority"));
   add(720+xoff,605,75,20,this.codeW,lng("W   Agent's general bond"));
   add(720+xoff,630,75,20,this.codeX,lng("X   Trader's general bond"));
   add(720+xoff,655,75,20,this.codeY,lng("Y   Ordinary bond"));
   add(720+xoff,680,75,20,this.codeZ,lng("Z   Undertaking"));

  }
    
  public void initFacets()
  {
  //facets for selecting payment
  addFacetChoice(this.codeA, ds("PAY").de("AAA"), choiceTax);
  // Every facet uses ds("PAY") and choiceTax and differs only in the tripled letter passed to de,
  // so the facet name for a code is its letter written three times.
  addFacetChoice(this.codeB, ds("PAY").de("BBB"), choiceTax);
  addFacetChoice(this.codeC, ds("PAY").de("CCC"), choiceTax);
  addFacetChoice(this.codeD, ds("PAY").de("DDD"), choiceTax);
  addFacetChoice(this.codeE, ds("PAY").de("EEE"), choiceTax);
  addFacetChoice(this.codeF, ds("PAY").de("FFF"), choiceTax);
  addFacetChoice(this.codeG, ds("PAY").de("GGG"), choiceTax);
  addFacetChoice(this.codeH, ds("PAY").de("HHH"), choiceTax);
  addFacetChoice(this.codeJ, ds("PAY").de("JJJ"), choiceTax);
  addFacetChoice(this.codeK, ds("PAY").de("KKK"), choiceTax);
  addFacetChoice(this.codeL, ds("PAY").de("LLL"), choiceTax);
  addFacetChoice(this.codeM, ds("PAY").de("MMM"), choiceTax);
  addFacetChoice(this.codeN, ds("PAY").de("NNN"), choiceTax);
  addFacetChoice(this.codeO, ds("PAY").de("OOO"), choiceTax);
  addFacetChoice(this.codeP, ds("PAY").de("PPP"), choiceTax);
  addFacetChoice(this.codeQ, ds("PAY").de("QQQ"), choiceTax);
  addFacetChoice(this.codeR, ds("PAY").de("RRR"), choiceTax);
  addFacetChoice(this.codeS, ds("PAY").de("SSS"), choiceTax);
  addFacetChoice(this.codeT, ds("PAY").de("TTT"), choiceTax);
  addFacetChoice(this.codeU, ds("PAY").de("UUU"), choiceTax);
  addFacetChoice(this.codeV, ds("PAY").de("VVV"), choiceTax);
  addFacetChoice(this.codeW, ds("PAY").de("WWW"), choiceTax);
  addFacetChoice(this.codeX, ds("PAY").de("XXX"), choiceTax);
  addFacetChoice(this.codeY, ds("PAY").de("YYY"), choiceTax);
  addFacetChoice(this.codeZ, ds("PAY").de("ZZZ"), choiceTax);
  }
    
  public void initRules()
  {
   
  }
  private static String lng(String s)
  {
    // The English text itself is the key passed to IntlObj.createMessage under "un.asycfg", so
    // editing any wording, including spelling, changes the key that is looked up.
    return IntlObj.createMessage("un.asycfg", s);
   }
}
