/*
 * Fills the XML export sections of a configuration document from its configuration tables when the
 * kernel applies this rule. Each configuration element holds a two-dimensional String array, and
 * column 1 of a chosen row is copied into a matching element under an XML sub-dataset through
 * tryToSetContent. Header values under CNF/GEN and CNF/BOLM always come from row 0 and go to
 * XML/MAX and XML/BOX. Then each SAD document in the numbered SADF set is handled on its own. Its
 * PTY/FLW value picks the row, and its CTL elements receive either later rows of the same tables
 * or 0.
 */
package un.asycfg.configurator.client.rules;

import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.DS_SAD;
import un.asycfg.configurator.D_Cfg;

/**
 * Defines only an empty constructor and apply, so each run works solely on the event's source and
 * keeps no state of its own between calls.
 */
public class R_BeforeXMLExport extends Rule implements C_Cfg {
	public R_BeforeXMLExport() {
		}
	
	/**
	 * Reads and writes only the data sets reached from the event source. The source must be a
	 * D_Cfg, or the cast throws ClassCastException before anything is written. Nothing is
	 * returned: the results are left in the XML sub-datasets of the source and of each SAD
	 * document.
	 */
	public void apply(KernelEvent e) {
		D_Cfg source = (D_Cfg)e.getSource();
		// Every header copy reads [0][1] with no bounds check, so each table needs at least one
		// row and two columns. A shorter array throws ArrayIndexOutOfBoundsException and leaves
		// the earlier copies in place. The local array is reused for each table, so each read must
		// come right before its write.
		String gnrValues[][] = (String[][])source.ds("CNF").ds("GEN").ds("ARR").de("DAT").getContent();
		source.ds("XML").ds("MAX").de("DAT").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("ARR").de("TIM").getContent();
		source.ds("XML").ds("MAX").de("TIM").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").de("MST").getContent();
		source.ds("XML").ds("MAX").de("MST").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("TOT").de("PCK").getContent();
		source.ds("XML").ds("MAX").de("PCK").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("TOT").de("GRS").getContent();
		source.ds("XML").ds("MAX").de("GRS").tryToSetContent(gnrValues[0][1]);
		// Source and target names differ here and in several later pairs: TPT/NAT/COD goes to CTY,
		// CARM/COD to CAR, and REG/NAM and REG/DAT go to RGN and RGD. Each target key therefore
		// has to be checked against this list rather than derived from the source path.
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("TPT").ds("NAT").de("COD").getContent();
		source.ds("XML").ds("MAX").de("CTY").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("TPT").de("NAM").getContent();
		source.ds("XML").ds("MAX").de("NAM").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("TPT").de("PLA").getContent();
		source.ds("XML").ds("MAX").de("PLA").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("CARM").de("COD").getContent();
		source.ds("XML").ds("MAX").de("CAR").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("NAM").getContent();
		source.ds("XML").ds("MAX").de("RGN").tryToSetContent(gnrValues[0][1]);
		gnrValues = (String[][])source.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("DAT").getContent();
		source.ds("XML").ds("MAX").de("RGD").tryToSetContent(gnrValues[0][1]);
		// Second header block: the same row-0, column-1 copy, from CNF/BOLM into XML/BOX. These
		// values do not depend on any SAD document and are written once per apply.
		String bolmValues[][] = (String[][])source.ds("CNF").ds("BOLM").de("UCR").getContent();
		source.ds("XML").ds("BOX").de("UCR").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").de("CBM").getContent();
		source.ds("XML").ds("BOX").de("CBM").tryToSetContent(bolmValues[0][1]);
		// The EXP values land in EXC, EXN and EXA. The target key is the short form used by
		// XML/BOX, not the source element name.
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("EXP").de("COD").getContent();
		source.ds("XML").ds("BOX").de("EXC").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("EXP").de("NAM").getContent();
		source.ds("XML").ds("BOX").de("EXN").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("EXP").de("ADD").getContent();
		source.ds("XML").ds("BOX").de("EXA").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("CON").de("COD").getContent();
		source.ds("XML").ds("BOX").de("COC").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("NOT").de("COD").getContent();
		source.ds("XML").ds("BOX").de("NOT").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("MRK").de("DSC").getContent();
		source.ds("XML").ds("BOX").de("MDS").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("GDS").de("DSC").getContent();
		source.ds("XML").ds("BOX").de("GDS").tryToSetContent(bolmValues[0][1]);
		// Only the indicator comes from the deeper FRGB/IND/COD path. The FRGB value and currency
		// are read straight from FRGB/VAL and FRGB/CUR.
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("FRGB").ds("IND").de("COD").getContent();
		source.ds("XML").ds("BOX").de("IND").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("FRGB").de("VAL").getContent();
		source.ds("XML").ds("BOX").de("FVA").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("FRGB").de("CUR").getContent();
		source.ds("XML").ds("BOX").de("FCU").tryToSetContent(bolmValues[0][1]);
		// The CUS, TPT and INS groups share one pattern: VAL goes to a key ending in VA and CUR to
		// a key ending in CU, e.g. CUS/VAL to CVA and CUS/CUR to CCU.
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("CUS").de("VAL").getContent();
		source.ds("XML").ds("BOX").de("CVA").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("CUS").de("CUR").getContent();
		source.ds("XML").ds("BOX").de("CCU").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("TPT").de("VAL").getContent();
		source.ds("XML").ds("BOX").de("TVA").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("TPT").de("CUR").getContent();
		source.ds("XML").ds("BOX").de("TCU").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("INS").de("VAL").getContent();
		source.ds("XML").ds("BOX").de("IVA").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("INS").de("CUR").getContent();
		source.ds("XML").ds("BOX").de("ICU").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("SEA").de("NBR").getContent();
		source.ds("XML").ds("BOX").de("SNB").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("SEA").de("MK1").getContent();
		source.ds("XML").ds("BOX").de("SMK").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("SEA").de("COD").getContent();
		source.ds("XML").ds("BOX").de("SCO").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("INF").de("IN1").getContent();
		source.ds("XML").ds("BOX").de("INF").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("COD").getContent();
		source.ds("XML").ds("BOX").de("LCO").tryToSetContent(bolmValues[0][1]);
		bolmValues = (String[][])source.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("NAM").getContent();
		source.ds("XML").ds("BOX").de("LNA").tryToSetContent(bolmValues[0][1]);
		// The cast assumes SADF is a KNumberedSubDataSet. Documents are numbered from 1, so the
		// loop runs j from 1 up to and including countDocuments(), and an empty set skips the loop
		// entirely.
		KNumberedSubDataSet sds_sad = (KNumberedSubDataSet)source.ds("SADF");
		for (int j=1;j<=sds_sad.countDocuments();j++) {
			// Each entry is cast to DS_SAD. Its own CNF and XML sub-datasets are used, so these
			// values are per document and separate from the header copies above.
			DS_SAD sad = (DS_SAD)sds_sad.at(j);
			// DCT and XML/SAX/TYP/SAD both come from IDE/TYP/SAD, the first read through getString
			// and the second as raw content. Neither depends on flow.
			sad.ds("XML").ds("SAX").de("DCT").tryToSetContent(sad.ds("IDE").ds("TYP").de("SAD").getString(""));
    		// flow is the row index used for every table of this document: flow 0 takes row 0 and
    		// flow 1 takes row 1. A FLW value that is not a decimal integer makes parseInt throw
    		// NumberFormatException. The rule then stops with earlier documents already written. A
    		// value at or beyond a table's row count throws ArrayIndexOutOfBoundsException on the
    		// next read.
    		int flow = Integer.parseInt((String)sad.ds("PTY").de("FLW").getContent());
			String sadValues[][] = (String[][])sad.ds("CNF").ds("CMP").ds("EXP").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("EXC").tryToSetContent(sadValues[flow][1]);
			sad.ds("XML").ds("SAX").ds("TYP").de("SAD").tryToSetContent(sad.ds("IDE").ds("TYP").de("SAD").getContent());
			// Like TYP/SAD, the PRC type is copied directly from IDE rather than from a CNF table,
			// so flow has no effect on it.
			sad.ds("XML").ds("SAX").ds("TYP").de("PRC").tryToSetContent(sad.ds("IDE").ds("TYP").de("PRC").getContent());
			sadValues = (String[][])sad.ds("CNF").ds("CMP").ds("EXP").de("NAM").getContent();
			sad.ds("XML").ds("SAX").de("EXN").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("CMP").ds("CON").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("COC").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("CMP").ds("CON").de("NAM").getContent();
			sad.ds("XML").ds("SAX").de("CON").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("DEC").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("DEC").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("DEC").de("NAM").getContent();
			sad.ds("XML").ds("SAX").de("DEN").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("IDE").de("MAN").getContent();
			sad.ds("XML").ds("SAX").de("MAN").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("PTY").ds("NBR").de("LDL").getContent();
			sad.ds("XML").ds("SAX").de("LDL").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("PTY").ds("NBR").de("PCK").getContent();
			sad.ds("XML").ds("SAX").de("PCK").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("DEC").ds("REF").de("NBR").getContent();
			sad.ds("XML").ds("SAX").de("DER").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("CMP").ds("FIS").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("FIC").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("CMP").ds("FIS").de("NAM").getContent();
			sad.ds("XML").ds("SAX").de("FIN").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("GEN").ds("CTY").de("FLT").getContent();
			sad.ds("XML").ds("SAX").de("FLT").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("GEN").ds("CTY").de("TRD").getContent();
			sad.ds("XML").ds("SAX").de("TRD").tryToSetContent(sadValues[flow][1]);
			// Each CTL control element that follows reads further rows of the array loaded just
			// before it, so each must stay right after that read. Moving one below the next
			// reassignment of sadValues would take a row from a different table.
			sadValues = (String[][])sad.ds("CNF").ds("GEN").de("CAP").getContent();
			sad.ds("XML").ds("SAX").de("CAP").tryToSetContent(sadValues[flow][1]);
			// C01: with flow 0 it takes row 2 of CAP. For any other flow it is set to the integer
			// 0 rather than a table cell.
			if(flow == 0){
				sad.ds("XML").ds("SAX").ds("CTL").de("C01").tryToSetContent(sadValues[flow+2][1]);
			}else{
				sad.ds("XML").ds("SAX").ds("CTL").de("C01").tryToSetContent(0);
			}
			sadValues = (String[][])sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("CEX").tryToSetContent(sadValues[flow][1]);
			// C02 follows the same pattern on EPT/COD: row 2 when flow is 0, otherwise 0.
			if(flow == 0){
				sad.ds("XML").ds("SAX").ds("CTL").de("C02").tryToSetContent(sadValues[flow+2][1]);
			}else{
				sad.ds("XML").ds("SAX").ds("CTL").de("C02").tryToSetContent(0);
			}
			sadValues = (String[][])sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("CRG").getContent();
			sad.ds("XML").ds("SAX").de("CER").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("CDE").tryToSetContent(sadValues[flow][1]);
			// C03 is the reverse: 0 when flow is 0, otherwise row flow+1 of DES/COD. For example,
			// flow 1 reads row 2.
			if(flow == 0){
				sad.ds("XML").ds("SAX").ds("CTL").de("C03").tryToSetContent(0);
			}else{
				sad.ds("XML").ds("SAX").ds("CTL").de("C03").tryToSetContent(sadValues[flow+1][1]);
			}
			sadValues = (String[][])sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("CRG").getContent();
			sad.ds("XML").ds("SAX").de("CDR").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("NAM").getContent();
			sad.ds("XML").ds("SAX").de("DPN").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("CTY").getContent();
			sad.ds("XML").ds("SAX").de("DPC").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").de("CTF").getContent();
			sad.ds("XML").ds("SAX").de("CTF").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("NAM").getContent();
			sad.ds("XML").ds("SAX").de("BRN").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("BRC").tryToSetContent(sadValues[flow][1]);	
			// C15 has no flow test and reads row flow+2 of BRD/COD, so flow 0 reads row 2 and flow
			// 1 reads row 3. It must precede the next line, which replaces the array with BRD/CTY.
			sad.ds("XML").ds("SAX").ds("CTL").de("C15").tryToSetContent(sadValues[flow+2][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("CTY").getContent();
			sad.ds("XML").ds("SAX").de("BRY").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("MOT").de("INL").getContent();
			sad.ds("XML").ds("SAX").de("INL").tryToSetContent(sadValues[flow][1]);
			// C04 likewise reads row flow+2 of the INL table loaded on the line above: row 2 for
			// flow 0, row 3 for flow 1.
			sad.ds("XML").ds("SAX").ds("CTL").de("C04").tryToSetContent(sadValues[flow+2][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("LOP").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("LOP").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("CUO").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("CUB").tryToSetContent(sadValues[flow][1]);
			// C05 and C06 come from CUO/COD at offsets that depend on flow. With flow 0 they read
			// rows 2 and 3. Otherwise they read flow+3 and flow+4, so flow 1 reads rows 4 and 5.
			if(flow == 0){
				sad.ds("XML").ds("SAX").ds("CTL").de("C05").tryToSetContent(sadValues[flow+2][1]);
				sad.ds("XML").ds("SAX").ds("CTL").de("C06").tryToSetContent(sadValues[flow+3][1]);
			}else{
				sad.ds("XML").ds("SAX").ds("CTL").de("C05").tryToSetContent(sadValues[flow+3][1]);
				sad.ds("XML").ds("SAX").ds("CTL").de("C06").tryToSetContent(sadValues[flow+4][1]);
			}
			sadValues = (String[][])sad.ds("CNF").ds("TPT").de("LOC").getContent();
			sad.ds("XML").ds("SAX").de("LOC").tryToSetContent(sadValues[flow][1]);
			// C07 to C09 come from TPT/LOC. With flow 0 they read rows 2, 3 and 4. Otherwise C07
			// and C08 read flow+4 and flow+5, rows 5 and 6 for flow 1, and C09 is set to 0.
			if(flow == 0){
				sad.ds("XML").ds("SAX").ds("CTL").de("C07").tryToSetContent(sadValues[flow+2][1]);
				sad.ds("XML").ds("SAX").ds("CTL").de("C08").tryToSetContent(sadValues[flow+3][1]);
				sad.ds("XML").ds("SAX").ds("CTL").de("C09").tryToSetContent(sadValues[flow+4][1]);
			}else{
				sad.ds("XML").ds("SAX").ds("CTL").de("C07").tryToSetContent(sadValues[flow+4][1]);
				sad.ds("XML").ds("SAX").ds("CTL").de("C08").tryToSetContent(sadValues[flow+5][1]);
				sad.ds("XML").ds("SAX").ds("CTL").de("C09").tryToSetContent(0);
			}
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("TOD").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("TOD").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("TOD").de("PLC").getContent();
			sad.ds("XML").ds("SAX").de("PLC").tryToSetContent(sadValues[flow][1]);
			// C10 reads row flow+2 of TOD/PLC, the table loaded just above, before SIT replaces
			// it.
			sad.ds("XML").ds("SAX").ds("CTL").de("C10").tryToSetContent(sadValues[flow+2][1]);
			sadValues = (String[][])sad.ds("CNF").ds("TPT").ds("TOD").de("SIT").getContent();
			sad.ds("XML").ds("SAX").de("SIT").tryToSetContent(sadValues[flow][1]);
			// Invoice currency and amount come from VGS/INV; the amount is read from the FCX
			// element of AMT and stored under the plain AMT key.
			sadValues = (String[][])sad.ds("CNF").ds("VGS").ds("INV").ds("CUR").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("CUR").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("VGS").ds("INV").ds("AMT").de("FCX").getContent();
			sad.ds("XML").ds("SAX").de("AMT").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("FIN").ds("TRA").de("NA1").getContent();
			sad.ds("XML").ds("SAX").de("NA1").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("FIN").ds("TRA").de("NA2").getContent();
			sad.ds("XML").ds("SAX").de("NA2").tryToSetContent(sadValues[flow][1]);
			// The BNK group is split around TOP, and the read order carries no dependency: each
			// field loads its own table before its single write.
			sadValues = (String[][])sad.ds("CNF").ds("FIN").ds("BNK").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("BNK").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("FIN").ds("TOP").de("COD").getContent();
			sad.ds("XML").ds("SAX").de("TOP").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("FIN").ds("BNK").de("BRA").getContent();
			sad.ds("XML").ds("SAX").de("BRA").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("FIN").ds("BNK").de("FRE").getContent();
			sad.ds("XML").ds("SAX").de("FRE").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("FIN").de("ACC").getContent();
			sad.ds("XML").ds("SAX").de("ACC").tryToSetContent(sadValues[flow][1]);
			// Item fields go under XML/SAX/ITM rather than directly under SAX. The source tables
			// still follow the same flow-row rule.
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK1").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("MK1").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK2").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("MK2").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("PCK").de("NBR").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("PCK").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("PCK").ds("TYP").de("COD").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("PCT").tryToSetContent(sadValues[flow][1]);
			// C11 mirrors C03: 0 for flow 0, otherwise row flow+1 of PCK/TYP/COD, e.g. row 2 for
			// flow 1.
			if(flow == 0){	
				sad.ds("XML").ds("SAX").ds("CTL").de("C11").tryToSetContent(0);
			}else{
				sad.ds("XML").ds("SAX").ds("CTL").de("C11").tryToSetContent(sadValues[flow+1][1]);
			}
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT1").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("CT1").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT2").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("CT2").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT3").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("CT3").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT4").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("CT4").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB2").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("NB2").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB3").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("NB3").tryToSetContent(sadValues[flow][1]);
			// C16 reads row 2 of HSC/NB3 only when flow is 0, and is 0 for any other flow. It must
			// run before NB4 replaces the array.
			if(flow==0){
				sad.ds("XML").ds("SAX").ds("CTL").de("C16").tryToSetContent(sadValues[flow+2][1]);
			}else{
				sad.ds("XML").ds("SAX").ds("CTL").de("C16").tryToSetContent(0);
			}
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB4").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("NB4").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB5").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("NB5").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("GDS").de("DSC").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("GDS").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("GDS").de("DS3").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("GD3").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("GDS").ds("ORG").de("CRG").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("CRG").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("GRS").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("GRS").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TAR").de("PRF").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("PRF").tryToSetContent(sadValues[flow][1]);
			// C12 uses the fixed row 2 of PRF whatever the flow, unlike the flow-relative controls
			// above. C13 and C14 below do the same with LNK/TPT and LIC/COD.
			sad.ds("XML").ds("SAX").ds("CTL").de("C12").tryToSetContent(sadValues[2][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TAR").ds("PRC").de("NAT").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("NAT").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("NET").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("NET").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TAR").de("QUO").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("QUO").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("LNK").de("TPT").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("TPT").tryToSetContent(sadValues[flow][1]);
			// Fixed row 2 of LNK/TPT, independent of flow. It is read before VMT replaces the
			// array.
			sad.ds("XML").ds("SAX").ds("CTL").de("C13").tryToSetContent(sadValues[2][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TAR").de("VMT").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("VMT").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("LIC").de("COD").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("LIC").tryToSetContent(sadValues[flow][1]);
			// Fixed row 2 of LIC/COD. It must precede the LIC/AMT reads that follow.
			sad.ds("XML").ds("SAX").ds("CTL").de("C14").tryToSetContent(sadValues[2][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("VAL").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("LVA").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("QTY").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("LQT").tryToSetContent(sadValues[flow][1]);
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TXT").de("FRE").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("FRE").tryToSetContent(sadValues[flow][1]);
			// This is the last copy for the document. No code runs after the loop, so apply
			// returns once the final SADF document's item fields have been passed to
			// tryToSetContent.
			sadValues = (String[][])sad.ds("CNF").ds("ITM").ds("TXT").de("RSV").getContent();
			sad.ds("XML").ds("SAX").ds("ITM").de("RSV").tryToSetContent(sadValues[flow][1]);
		}
    }
}
