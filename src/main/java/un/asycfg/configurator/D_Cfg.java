/*
 * D_Cfg builds the whole configuration document. The constructor builds the field tree from one
 * compact spec and adds the numbered sets OFC and SADF, starting with one office group and two SAD
 * models. It binds each format length to its mask and registers the editor's operations and final
 * actions. The static tree parser is also what DS_Office and DS_SAD use for their own trees.
 */
package un.asycfg.configurator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.FinalAction;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

/**
 * The configuration document: national standards, office groups (OFC), manifest, SAD, models of SAD declaration
 * (SADF), modes of payment, and the CNF statuses of the configurable fields.
 */
public class D_Cfg extends KDocument
{
	/**
	 * Each match is either a name, with group 2 holding "(" when a set opens, or a lone ")", for
	 * which group 1 is null. For example, "B(C D) E" yields "B(", "C", "D", ")", "E".
	 */
	private static final Pattern TOKEN = Pattern.compile("(\\w+)(\\(?)|\\)");

	public D_Cfg()
	{
		super("ASYCFG");
		tree(getNormal(), """
			BOLM(
				ADDC ARR CBM COD CODC CODMOT CODNAT CON(ADD COD NAM) CTN CUS(CUR VAL) DAT EXP(ADD COD NAM)
				FRGB(CUR IND(COD) VAL) GDS(DSC) GRS IDEMOT INF(IN1) INS(CUR VAL) LIN LODB(COD NAM) MRK(DSC)
				NAM NAMC NAMMOT NAMNAT NAT NBR NOT(ADD COD NAM)
				OPE(LOC(COD INF NAM) ONW(CAR(COD NAM) TRSB(COD NAM REF) TSH(DIS LOC(COD NAM))) PKA WGA)
				PCKB(COD NAM NBR) PRV REF SEA(COD MK1 NAM NBR) SLI STA SUB TIM TPT(CUR VAL) TYP(COD NAM) UCR
				UNLB(COD NAM) VOY YEA
			)
			CNF(
				BOLM(
					CBM CON(COD) CUS(CUR VAL) EXP(ADD COD NAM) FRGB(CUR IND(COD) VAL) GDS(DSC) GLB INF(IN1)
					INS(CUR VAL) MAP MRK(DSC) NOT(COD) OPE(LOC(COD NAM)) SEA(COD MK1 NBR) TPT(CUR VAL) UCR
					VEC
				)
				GEN(
					ARR(DAT TIM) CARM(COD) GLB MAP MST REG(LDS) TON(GRS NET) TOT(GRS PCK)
					TPT(NAM NAT(COD) PLA REG(DAT NAM)) VEC
				)
			)
			CTL(BOLM MAN)
			GEN(
				ARR(DAT TIM) CARM(ADD COD NAM) LOD(COD NAM) MST REG(DAT LDS NBR TIM YEA)
				TON(GRS NET OFF(COD NAM) PRV(REF1 REF2)) TOT(BOL CTN GRS PCK)
				TPT(MOT(COD NAM) NAM NAT(COD NAM) PLA REG(DAT NAM)) UNL(COD NAM)
			)
			IDEM(CUO(COD NAM) DAT VOY) LNG LOC
			MAN(ADD ATH CHK(BEF BOT) CTN DSC EXP LEG(DE1 DE2 DE3) ORG PBL QTY RDA RES SGL WBL WRO(SIM TRS))
			PAY(
				AAA BBB CCC DDD EEE FFF GGG HHH JJJ KKK LLL MMM NNN OOO PPP QQQ RRR SSS TTT UUU VVV WWW XXX
				YYY ZZZ
			)
			PRP
			SAD(
				CTL(AGR BIC BNK CTY INV QUO) ETDS(ETE ETF ETI) GTY(TRS(ACC DEP DES FVA IND TMC) WHS(ACC DEC))
				IDE(ASG BBK BLK BRK CBR HIS REG RRT SEC TIT TMP(TIT)) ITE MAX PHY PST(NMB OPE PRH)
				TPO(ADM EXP WHS) TRF(DSC TRC USE) WOF(CMP DEC PRC REQ TPO)
			)
			STD(
				CTY(COD NAM) CUR
				FMT(
					ACC(COD LEN) BNK(COD LEN) BRC(COD LEN) CAR(COD LEN) CMP(COD LEN) COM(COD) CTYF(COD LEN)
					CUR(COD LEN) DEC(COD LEN) FRG(COD LEN) MNY(COD LEN) OTH(COD LEN) PCK(COD LEN)
					RAT(ADJ(COD LEN) EXC(COD LEN) TAX(COD LEN)) SUP(COD LEN) VAL(COD LEN)
					WGT(GRS(COD LEN) NET(COD LEN))
				)
				HSR ISO REG TEL
			)
			WDE
			XML(
				BOX(
					CBM CCU COC CVA EXA EXC EXN FCU FVA GDS ICU IND INF IVA LCO LNA MDS NOT SCO SMK SNB TCU
					TVA UCR
				)
				MAX(CAR CTY DAT GRS MST NAM PCK PLA RGD RGN TIM)
			)
			""");
		// Elements of OFC are built as DS_Office and elements of SADF as DS_SAD, through these
		// constructors.
		KNumberedSubDataSet ofc = new KNumberedSubDataSet("OFC", DS_Office::new);
		KNumberedSubDataSet sadf = new KNumberedSubDataSet("SADF", DS_SAD::new);
		getNormal().add(ofc).add(sadf);
		// One addNew on OFC and two on SADF are why a new configuration starts with one office
		// group and two models, as the tests count.
		ofc.addNew();
		sadf.addNew();
		sadf.addNew();
		// This comes after the tree is built, since it walks the FMT sets the spec created.
		showLengths(ds("STD").ds("FMT"));

		// These codes are the ones the tests fire as KernelEvents on the document, for example
		// 1025 to add an office group and 1040 to export.
		addOperation(1025, lng("Add office group"));
		addOperation(1027, lng("Delete office group"));
		addOperation(1035, lng("Add SAD model"));
		addOperation(1037, lng("Delete SAD model"));
		addOperation(1039, lng("XML import"));
		addOperation(1040, lng("XML export"));
		addOperation(KernelEventConstants.DOCUMENT_VERIFY, lng("Verify"));
		// The last argument of each final action is one of the operation classes "New", "Amend"
		// and "Delete" that a configuration is opened with.
		addFinalAction(new FinalAction(257, lng("Store"), "New"));
		addFinalAction(new FinalAction(258, lng("Update"), "Amend"));
		addFinalAction(new FinalAction(259, lng("Delete"), "Delete"));
	}

	/**
	 * Each LEN of the formats shows the length of its sibling mask COD: at the first display (registered here, it
	 * runs after R_Init_Document), after an XML import and after each edit of the mask.
	 */
	private void showLengths(DataSet set)
	{
		// The walk recurses into nested sets, so a LEN two levels down, such as RAT.TAX.LEN, is
		// also bound.
		for (Data d : set.getChildren()) {
			if (d instanceof DataSet)
				showLengths((DataSet) d);
			else if (d.getName().equals("LEN")) {
				// The rule captures set, the set that directly holds this LEN, so each rule writes
				// only its own sibling. A mask "NNNN" gives a LEN of "4".
				Rule length = new Rule() {
					public void apply(KernelEvent e)
					{
						set.de("LEN").tryToSetOriginalContent(String.valueOf(set.de("COD").getString("").length()));
					}
				};
				addRule(length, KernelEventConstants.GUI_DOCUMENT_INIT);
				addRule(length, 1039);
				set.de("COD").addRule(length, KernelEventConstants.DATA_VERIFY);
			}
		}
	}

	/**
	 * Adds to the set the fields and sets the spec names: "A B(C D) E" adds the fields A and E and the set B holding
	 * the fields C and D.
	 */
	static DataSet tree(DataSet set, String spec)
	{
		return tree(set, TOKEN.matcher(spec));
	}

	private static DataSet tree(DataSet set, Matcher m)
	{
		// The loop ends at the end of the spec or at a ")", where group 1 is null. It then returns
		// to the caller, which adds the finished set. An unmatched ")" at top level stops parsing
		// there, so the rest of the spec is ignored.
		while (m.find() && m.group(1) != null) {
			// A name without "(" becomes a plain field. A name with "(" becomes a new set filled
			// by a recursive call that shares the matcher, so parsing resumes after that set's
			// ")". "RSP()" gives an empty set.
			if (m.group(2).isEmpty())
				set.add(m.group(1));
			else
				set.add(tree(new DataSet(m.group(1)), m));
		}
		return set;
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}
}
