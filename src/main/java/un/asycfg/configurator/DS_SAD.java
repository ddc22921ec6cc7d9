/*
 * DS_SAD builds one SAD model, an element of SADF. Its constructor first lays out the model's
 * field tree through D_Cfg.tree. It then gives every configurable field under CNF its status rows
 * and fills CNF.SADF.MAP and CNF.SADF.GLB from the CONFIGURABLE table. Last, it adds a rule that
 * sets PTY.FLW from the declaration type. The order matters: initConfiguration writes into CNF
 * fields that only exist once the tree is built. The position of a field in CONFIGURABLE is its
 * index both in MAP and in GLB's first dimension.
 */
package un.asycfg.configurator;

import java.util.HashMap;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.SubDocument;

import un.asycfg.configurator.client.rules.ConfigDialog;

/**
 * A model of SAD declaration of the configuration (an element of SADF): the fields of the model with, under CNF, the
 * statuses of its configurable fields.
 */
public class DS_SAD extends SubDocument
{
	public DS_SAD()
	{
		// The name SADF matches the numbered set that D_Cfg builds with DS_SAD::new, so each new
		// element is one of these models.
		super("SADF");
		// Every path in CONFIGURABLE must name a field under CNF in this spec, or
		// initConfiguration cannot reach it. CNF.SADF's GLB and MAP receive the tables built
		// there.
		D_Cfg.tree(ds("normal"), """
			CMP(CON(COD NAM) EXP(COD NAM) FIS(COD NAM))
			CNF(
				CMP(CON(COD NAM) EXP(COD NAM) FIS(COD NAM)) DEC(COD NAM REF(NBR))
				FIN(ACC BNK(BRA COD FRE) TOP(COD) TRA(NA1 NA2))
				GEN(CAP CTY(DES(COD CRG) EPT(COD CRG) FLT TRD)) IDE(MAN)
				ITM(
					GDS(CTN(CT1 CT2 CT3 CT4) DS3 DSC ORG(CRG)) LIC(AMT(QTY VAL) COD) LNK(TPT)
					PCK(MRK(MK1 MK2) NBR TYP(COD)) TAR(HSC(NB2 NB3 NB4 NB5) PRC(NAT) PRF QUO VMT)
					TXT(FRE RSV) VIT(WGT(GRS NET))
				)
				PTY(NBR(LDL PCK)) SADF(GLB MAP VEC)
				TPT(CTF CUO(COD) LOC LOP(COD) MOT(BRD(COD CTY NAM) DPA(CTY NAM) INL) TOD(COD PLC SIT))
				VGS(INV(AMT(FCX) CUR(COD)))
			)
			DEC(COD NAM REF(NBR YER) REP)
			FIN(ACC AMT(DTY FEE MNL) BNK(BRA COD FRE NAM) GTY(AMT DAT) MPN TOP(COD NAM) TRA(NA1 NA2))
			GEN(CAP CTY(DES(COD CRG NAM) EPT(COD CRG NAM) FLT ORG TRD) VDT)
			IDE(AST(DAT NBR SER) CUO(COD NAM) MAN PST(NBR) RCP(DAT NBR SER) REG(DAT NBR SER) TYP(PRC SAD TRS))
			ITM(
				GDS(CTN(CT1 CT2 CT3 CT4) DS3 DSC ORG(CRG CTY)) LBL(ADJ PRI VMC VMT) LIC(AMT(QTY VAL) COD)
				LIN1(AMT BSE COD MOP RAT) LIN2(AMT BSE COD MOP RAT) LIN3(AMT BSE COD MOP RAT)
				LIN4(AMT BSE COD MOP RAT) LIN5(AMT BSE COD MOP RAT) LIN6(AMT BSE COD MOP RAT)
				LIN7(AMT BSE COD MOP RAT) LIN8(AMT BSE COD MOP RAT) LNK(PRV(DOC WHS) TPT)
				PCK(MRK(MK1 MK2) NBR TYP(COD NAM)) RNG SUP(COD QTY)
				TAR(AIC ATT HSC(NB1 NB2 NB3 NB4 NB5) PRC(EXT NAT) PRF PRI QUO VDT VMT) TAX(AMT MOP)
				TXT(FRE RSV) VIT(ADJ STV WGT(GRS NET))
			)
			LBL(CUO(BRD CLR) FLT(FL1 FL2) LOP VDT) PTY(CDE FLW FRM(NBR TOT) NBR(ITM LDL PCK)) RNK
			TPT(CTF CUO(COD NAM) LOC LOP(COD NAM) MOT(BRD(COD CTY NAM) DPA(CTY NAM) INL) TOD(COD PLC SIT))
			TRS(COF CTL LIM RSP() SGT() SLS(IDE NBR)) VGS(INV(AMT(FCX) CUR(COD RAT))) WHS(COD TIM)
			XML(
				SAX(
					ACC AMT BNK BRA BRC BRN BRY CAP CDE CDR CER CEX COC CON CTF
					CTL(C01 C02 C03 C04 C05 C06 C07 C08 C09 C10 C11 C12 C13 C14 C15 C16) CUB CUR DCT DEC DEN
					DER DPC DPN EXC EXN FIC FIN FLT FRE INL
					ITM(
						CRG CT1 CT2 CT3 CT4 FRE GD3 GDS GRS LIC LQT LVA MK1 MK2 NAT NB2 NB3 NB4 NB5 NET PCK
						PCT PRF QUO RSV TPT VMT
					)
					LDL LOC LOP MAN NA1 NA2 PCK PLC SIT TOD TOP TRD TYP(PRC SAD)
				)
			)
			""");
		// This runs after the tree so that the CNF fields it fills already exist.
		initConfiguration();
		// This only attaches a rule; PTY.FLW changes later, when IDE.TYP.SAD is verified.
		followTypeOfDeclaration();
	}

	/**
	 * The configurable fields in the order of R_Init_Document's VEC (VP_SadFields' elfFieldMap): path under CNF,
	 * label, then a row each: "status|type" (row 0 export, row 1 import) or "status|type|control|label" (rows 2..: a
	 * control of type 2 export or 3 import); type 9: not applicable. The rows of R_AfterXMLImport, at the offsets
	 * R_BeforeXMLExport reads, with the statuses written there as literals.
	 */
	private static final String[][] CONFIGURABLE = {
		{"CMP.EXP.COD", "Exporter code", "1|0", "0|9"},
		{"CMP.EXP.NAM", "Exporter Name & Address", "1|9", "1|1"},
		{"CMP.CON.COD", "Consignee code", "1|9", "1|1"},
		{"CMP.CON.NAM", "Consignee Name & Address", "0|0", "1|9"},
		{"DEC.COD", "Declarant code", "1|0", "1|1"},
		{"DEC.NAM", "Declarant Name", "1|0", "1|1"},
		{"IDE.MAN", "Manifest reference number", "1|0", "1|1"},
		{"PTY.NBR.LDL", "Number of loading lists", "1|0", "1|1"},
		{"PTY.NBR.PCK", "Total number of packages", "1|0", "0|1"},
		{"DEC.REF.NBR", "Declarant reference Number", "1|0", "1|1"},
		{"CMP.FIS.COD", "Person responsible for financial settlement code", "1|0", "1|1"},
		{"CMP.FIS.NAM", "Person responsible for financial settlement name & address", "1|0", "1|1"},
		{"GEN.CTY.FLT", "Country of first destination / last provenance", "1|0", "1|1"},
		{"GEN.CTY.TRD", "Trading country Export", "1|0", "1|1|prop name|Trading country Import"},
		{"GEN.CAP", "Common Agricultural Policy reference", "1|0", "1|1", "0|2|CtlCapCuo|Customs office authorised for CAP goods"},
		{"GEN.CTY.EPT.COD", "Country of export - code", "1|0", "1|1", "0|2|CtlCtyExp|Country of export code is equal to country of reference code"},
		{"GEN.CTY.EPT.CRG", "Country of export - region code", "1|0", "0|9"},
		{"GEN.CTY.DES.COD", "Country of destination - code", "1|9", "1|1", "0|3|CtlCtyDes|Country of destination code is equal to country of reference code"},
		{"GEN.CTY.DES.CRG", "Country of destination - region code", "1|9", "1|1"},
		{"TPT.MOT.DPA.NAM", "Ident. of Means of Transport at depart./arrival", "1|0", "1|1"},
		{"TPT.MOT.DPA.CTY", "Nat. of Means of Transport at depart./arrival", "1|0", "1|1"},
		{"TPT.CTF", "Container flag", "1|0", "1|1"},
		{"TPT.MOT.BRD.NAM", "Identity of Means of Transport at the border", "1|0", "1|1"},
		{"TPT.MOT.BRD.CTY", "Nationality of Means of Transport at the border", "1|0", "1|1"},
		{"TPT.MOT.BRD.COD", "Mode of transport crossing the border", "1|0", "1|1", "1|2|CtlMotB1D|MOT at border is compatible with country of first destination", "1|3|CtlMotB1D|MOT at border is compatible with country of first destination"},
		{"TPT.MOT.INL", "Inland mode of transport", "1|0", "1|1", "1|2|CtlMotICu|Inland MOT code is compatible with customs office", "1|3|CtlMotICu|Inland MOT code is compatible with customs office"},
		{"TPT.LOP.COD", "Place of loading/unloading - code", "1|0", "1|1"},
		{"TPT.CUO.COD", "Border customs office - code", "1|0", "1|1", "1|2|CtlBorMot|Border office is compatible with external MOT", "0|2|CtlBorExi|Office of entry/exit is declared as a border office", "1|3|CtlBorMot|Border office is compatible with external MOT", "0|3|CtlBorExi|Office of entry/exit is declared as a border office"},
		{"TPT.LOC", "Location of goods", "1|0", "1|1", "1|2|CtlLocDec|Location of goods is compatible with declarant code", "0|2|CtlLocExi|Location of goods exists in control table", "1|2|CtlELocCap|Prohibit location of goods if CAP code present", "1|3|CtlLocDec|Location of goods is compatible with declarant code", "1|3|CtlLocExi|Location of goods exists in control table"},
		{"TPT.TOD.COD", "Delivery terms - code", "1|0", "1|1"},
		{"TPT.TOD.PLC", "Delivery terms - place", "1|0", "1|1", "0|2|CtlTodExi|If Terms of Delivery place exists, the code must exist", "0|3|CtlTodExi|If Terms of Delivery place exists, the code must exist"},
		{"TPT.TOD.SIT", "Delivery terms - situation code", "1|0", "1|1"},
		{"VGS.INV.CUR.COD", "Invoice currency code", "1|0", "0|1"},
		{"VGS.INV.AMT.FCX", "Total amount invoiced", "1|0", "0|1"},
		{"FIN.TRA.NA1", "Nature of transaction - code 1", "1|0", "1|1"},
		{"FIN.TRA.NA2", "Nature of transaction - code 2", "1|0", "1|1"},
		{"FIN.BNK.COD", "Bank - code", "1|0", "1|1"},
		{"FIN.TOP.COD", "Terms of payment - code", "1|0", "1|1"},
		{"FIN.BNK.BRA", "Bank branch - code", "1|0", "1|1"},
		{"FIN.BNK.FRE", "Bank file reference", "1|0", "1|1"},
		{"ITM.PCK.MRK.MK1", "Marks and numbers of packages 1", "1|0", "0|1"},
		{"ITM.PCK.MRK.MK2", "Marks and numbers of packages 2", "1|0", "1|1"},
		{"ITM.PCK.NBR", "Number of packages - item", "1|0", "0|1"},
		{"ITM.PCK.TYP.COD", "Kind of packages - code", "1|0", "0|1", "1|3|CtlPkgCar|Same kind of package on SAD and B/L"},
		{"ITM.GDS.CTN.CT1", "Container Number 1", "1|0", "1|1"},
		{"ITM.GDS.CTN.CT2", "Container Number 2", "1|0", "1|1"},
		{"ITM.GDS.CTN.CT3", "Container Number 3", "1|0", "1|1"},
		{"ITM.GDS.CTN.CT4", "Container Number 4", "1|0", "1|1"},
		{"ITM.TAR.HSC.NB2", "Harmonized system commodity code 2", "1|0", "1|1"},
		{"ITM.TAR.HSC.NB3", "Harmonized system commodity code 3", "1|0", "1|1", "0|2|CtlTarCap|TARIC additional code mandatory if CAP code present"},
		{"ITM.TAR.HSC.NB4", "Harmonized system commodity code 4", "1|0", "1|1"},
		{"ITM.TAR.HSC.NB5", "Harmonized system commodity code 5", "1|0", "1|1"},
		{"ITM.GDS.DSC", "Description of goods", "1|0", "1|1"},
		{"ITM.GDS.ORG.CRG", "Country of origin - region code", "1|0", "0|9"},
		{"ITM.VIT.WGT.GRS", "Gross mass", "1|0", "0|1"},
		{"ITM.TAR.PRF", "Preference code", "1|0", "1|1", "0|2|CtlPrfCty|Preference code is compatible with country of destination"},
		{"ITM.TAR.PRC.NAT", "National additional (customs procedure) code", "1|0", "0|1"},
		{"ITM.VIT.WGT.NET", "Net mass", "1|0", "0|1"},
		{"ITM.TAR.QUO", "Quota reference", "1|0", "1|1"},
		{"ITM.LNK.TPT", "Transport document number", "1|0", "1|1", "1|3|CtlLocCar|Location of goods is identical on SAD and manifest"},
		{"ITM.TAR.VMT", "Valuation method code", "1|9", "1|1"},
		{"ITM.LIC.COD", "Licence reference number", "1|0", "1|1", "0|2|CtlLicCap|Mandatory if CAP code requires a licence"},
		{"ITM.LIC.AMT.VAL", "Value amount deducted from licence", "1|0", "1|1"},
		{"ITM.LIC.AMT.QTY", "Quantity deducted from licence", "1|0", "1|1"},
		{"ITM.TXT.FRE", "Free text", "1|0", "1|1"},
		{"ITM.TXT.RSV", "Reserved field", "1|0", "1|1"},
		{"FIN.ACC", "Deferred payment reference", "1|0", "1|1"},
		{"ITM.GDS.DS3", "Commercial description of goods", "1|0", "1|1"},
	};

	/** Each configurable field's CNF rows, and CNF.SADF.MAP and GLB that ConfigDialog and VP_SadFields read. */
	private void initConfiguration()
	{
		// most is the largest number of rows any field has; the first two entries of each field
		// are its path and its label. TPT.LOC has 9 entries and so 7 rows, the most in the table,
		// so most is 7.
		int most = 0;
		for (String[] f : CONFIGURABLE)
			most = Math.max(most, f.length - 2);
		// The map takes "CNF." plus the field's path to the field's index in CONFIGURABLE.
		HashMap map = new HashMap();
		// glb[i][j] holds {status, type} of row j of field i. Rows past a field's own count keep
		// Java's zeros: CMP.EXP.COD has 2 rows, so glb[0][2..6] stay {0, 0}.
		int[][][] glb = new int[CONFIGURABLE.length][most][2];
		for (int i = 0; i < CONFIGURABLE.length; i++) {
			String[] f = CONFIGURABLE[i];
			// There is one row per entry after the path and the label.
			String[][] rows = new String[f.length - 2][];
			for (int j = 0; j < rows.length; j++) {
				// The bar is escaped because split takes a regular expression. "1|0" gives 2
				// parts, and "0|2|CtlCapCuo|Customs office authorised for CAP goods" gives 4
				// parts.
				String[] r = f[j + 2].split("\\|");
				// Each row becomes {control, status, localized label, type}, so column 1 always
				// holds the status that the tests read as [row][1]. A two-part row takes the
				// placeholder "prop name" and the field's own label. For example, GEN.CAP's third
				// entry gives {"CtlCapCuo", "0", label, "2"}. A row must have two or four parts:
				// with three, r[3] is out of range.
				rows[j] = new String[] { r.length > 2 ? r[2] : "prop name", r[0], lng(r.length > 2 ? r[3] : f[1]), r[1] };
				// Status and type must be decimal integers, or parseInt throws
				// NumberFormatException and the model is not built.
				glb[i][j][0] = Integer.parseInt(r[0]);
				glb[i][j][1] = Integer.parseInt(r[1]);
			}
			// Every path part but the last names a nested set under CNF, and the last names the
			// field that takes the rows. For example, "ITM.TAR.HSC.NB3" goes through ITM, TAR and
			// HSC to NB3.
			DataSet set = ds("CNF");
			String[] path = f[0].split("\\.");
			for (int k = 0; k < path.length - 1; k++)
				set = set.ds(path[k]);
			// The rows become the field's original content.
			set.de(path[path.length - 1]).tryToSetOriginalContent(rows);
			// The index follows the table's order: "CNF.CMP.EXP.COD" maps to 0 and "CNF.GEN.CAP"
			// to 14. If a path appeared twice, the later entry would replace both its map index
			// and its rows.
			map.put("CNF." + f[0], Integer.valueOf(i));
		}
		// MAP and GLB are set once, after every field has been handled, so both cover the whole
		// table.
		ds("CNF").ds("SADF").de("MAP").tryToSetOriginalContent(map);
		// GLB receives the whole glb table in the form that ConfigDialog.getBytesFromObject
		// returns.
		ds("CNF").ds("SADF").de("GLB").tryToSetOriginalContent(ConfigDialog.getBytesFromObject(glb));
	}

	/** The flow of the model follows its type of declaration: IM... import "1", EX... export "0". */
	private void followTypeOfDeclaration()
	{
		// The rule runs on DATA_VERIFY of IDE.TYP.SAD, so each verified change of the type resets
		// the flow.
		ds("IDE").ds("TYP").de("SAD").addRule(new Rule() {
			public void apply(KernelEvent e)
			{
				String type = e.getDataField().getString("");
				// Only types starting with IM or EX touch PTY.FLW; any other type leaves it as it
				// was. The test is case-sensitive: "IM4" gives "1", "EX1" gives "0", and "im4"
				// changes nothing.
				if (type.startsWith("IM") || type.startsWith("EX"))
					ds("PTY").de("FLW").tryToSetContent(type.startsWith("IM") ? "1" : "0");
			}
		}, KernelEventConstants.DATA_VERIFY);
	}

	/**
	 * This returns the message for the property in the un.asycfg bundle, as IntlObj.createMessage
	 * gives it.
	 */
	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}
}
