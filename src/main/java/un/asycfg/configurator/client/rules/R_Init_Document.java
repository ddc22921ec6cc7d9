/*
 * Initializes a configuration document when the rule fires. For the manifest general section and
 * the master bill section it builds a vector pairing display names with key strings, a map from
 * each CNF-rooted field name to a row index, and a one-row property table per field. From these it
 * derives control-name grids and an integer settings array indexed by the same row numbers. A New
 * document without stored settings gets default office, payment, manifest, SAD and standard
 * values, and has those settings serialized into the GLB byte fields. Otherwise GLB is
 * deserialized and its values are written back into column 1 of each table. Row index is the
 * shared contract: vector position, map value, table order and stored array row must all agree.
 */
package un.asycfg.configurator.client.rules;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.DS_Office;
import un.asycfg.configurator.DS_SAD;
import un.asycfg.configurator.D_Cfg;

/**
 * Rule subclass whose entry point is apply; the private helpers work only on the document passed
 * to them, while the static manifest table array is shared.
 */
public class R_Init_Document extends Rule implements C_Cfg {
	/**
	 * Holds the 14 manifest property tables from the most recent apply call. Being static, it is
	 * shared by every instance and every document, and it stays null until apply has run once.
	 * Element i corresponds to mapMan index i.
	 */
	public static String[][][] configGeneralMan2;
	/**
	 * Runs in a fixed order. The tables and maps must exist before the control-name grids and the
	 * stored-settings branch, because both look fields up by map index and read back the tables
	 * just attached.
	 */
	public void apply (KernelEvent e) {
		// The event source is cast to D_Cfg without a check, so the rule only works when a
		// document of that type fires it.
		D_Cfg doc = (D_Cfg)e.getSource ();

		
		//     +===========================================================================+
		//      POPULATE MANIFEST FIELDS configuration
		//     +===========================================================================+
		Object[][] vecMan={{doc.ds("GEN").ds("ARR").de("DAT").getHumanName(),"ManArrDat"},
				{doc.ds("GEN").ds("ARR").de("TIM").getHumanName(),"ManArrTim"},
				{doc.ds("GEN").ds("CARM").de("COD").getHumanName(),"ManCarmCod"},
				{doc.ds("GEN").ds("TOT").de("PCK").getHumanName(),"ManTotPck"},
				{doc.ds("GEN").ds("TOT").de("GRS").getHumanName(),"ManTotGrs"},
				{doc.ds("GEN").ds("TPT").de("NAM").getHumanName(),"ManTptNam"},
				{doc.ds("GEN").ds("TPT").ds("NAT").de("COD").getHumanName(),"ManTptNat"},
				{doc.ds("GEN").ds("TPT").de("PLA").getHumanName(),"ManTptPla"},
				{doc.ds("GEN").ds("TPT").ds("REG").de("NAM").getHumanName(),"ManTptRegNam"},
				{doc.ds("GEN").ds("TPT").ds("REG").de("DAT").getHumanName(),"ManTptRegDat"},
				{doc.ds("GEN").de("MST").getHumanName(),"ManMst"},
				{doc.ds("GEN").ds("REG").de("LDS").getHumanName(),"ManLds"},
				{doc.ds("GEN").ds("TON").de("GRS").getHumanName(),"ManTonGrs"},
				{doc.ds("GEN").ds("TON").de("NET").getHumanName(),"ManTonNet"}
		};	


		// Row k of vecMan pairs the display name of a GEN field with a key string. k must equal
		// the index mapMan assigns to the matching CNF.GEN field, since the two are linked only by
		// position.
		doc.ds("CNF").ds("GEN").de("VEC").tryToSetOriginalContent(vecMan);
		//MAP Manifest
		HashMap mapMan = new HashMap();
		// Keys are the CNF-rooted long names built by getKey, and values are the row indices 0 to
		// 13 used in the control-name grid and the stored GLB array. If two fields produced the
		// same key, the later put would replace the earlier one and mapMan.size() would shrink.
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("ARR").de("DAT")),new Integer(0));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("ARR").de("TIM")),new Integer(1));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("CARM").de("COD")),new Integer(2));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TOT").de("PCK")),new Integer(3));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TOT").de("GRS")),new Integer(4));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TPT").de("NAM")),new Integer(5));
		// Nested fields work the same way: the key carries the whole path below CNF, so
		// StringToDataField can later walk it back down through each data set.
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TPT").ds("NAT").de("COD")),new Integer(6));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TPT").de("PLA")),new Integer(7));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("NAM")),new Integer(8));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("DAT")),new Integer(9));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").de("MST")),new Integer(10));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("REG").de("LDS")),new Integer(11));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TON").de("GRS")),new Integer(12));
		mapMan.put(getKey(doc.ds("CNF").ds("GEN").ds("TON").de("NET")),new Integer(13));

		// The map is stored in CNF.GEN.MAP, but the loops below keep querying the local mapMan
		// rather than reading MAP back.
		doc.ds("CNF").ds("GEN").de("MAP").tryToSetOriginalContent(mapMan);
		//Static config
		String[][] dataConfig1 = new String[][]{{"prop name","2",lng("Date of arrival")}};
		// Each table has one row of three strings. Column 0 is copied into the control-name grid,
		// column 1 must parse as a base-10 int because it becomes the stored setting, and column 2
		// is a localized label. dataConfig1 is the only manifest table with "2" in column 1.
		String[][] dataConfig2 = new String[][]{{"prop name","1",lng("Time of arrival")}};
		String[][] dataConfig3 = new String[][]{{"prop name","1",lng("Carrier code")}};	
		String[][] dataConfig4 = new String[][]{{"prop name","1",lng("Total Number of packages")}};
		String[][] dataConfig5 = new String[][]{{"prop name","1",lng("Total gross mass")}};
		String[][] dataConfig6 = new String[][]{{"","1",lng("Identity of transporter")}};
		String[][] dataConfig7 = new String[][]{{"prop name","1",lng("Nationality of transporter - country code")}};
		String[][] dataConfig8 = new String[][]{{"prop name","1",lng("Place of transporter")}};
		String[][] dataConfig9 = new String[][]{{"prop name","1",lng("Transporter registration number")}};
		String[][] dataConfig10 = new String[][]{{"prop name","1",lng("Transporter registration date")}};
		String[][] dataConfig11 = new String[][]{{"prop name","1",lng("Master information")}};
		String[][] dataConfig12 = new String[][]{{"prop name","1",lng("Last discharge")}};
		String[][] dataConfig13 = new String[][]{{"prop name","1",lng("Tonnage gross")}};
		String[][] dataConfig14 = new String[][]{{"prop name","1",lng("Tonnage net")}};
		// Listed in mapMan index order. maxSizeConfig over this array returns 1, because every
		// table has one row, and that value sets the second dimension of the grids and settings
		// arrays below.
		String[][][] configGeneralMan = new String[][][]{dataConfig1,dataConfig2,dataConfig3,dataConfig4,dataConfig5,dataConfig6,
				dataConfig7,dataConfig8,dataConfig9,dataConfig10,dataConfig11,dataConfig12,dataConfig13,dataConfig14};
		
		// Reassigned on every call, so the document initialized last decides what
		// getConfigGeneralMan returns.
		configGeneralMan2 = configGeneralMan;
		// Each CNF.GEN field receives its own table as content. The control-name and settings
		// loops read these contents back by path instead of using the local arrays, so these calls
		// must run before those loops.
		doc.ds("CNF").ds("GEN").ds("ARR").de("DAT").tryToSetOriginalContent(dataConfig1);
		doc.ds("CNF").ds("GEN").ds("ARR").de("TIM").tryToSetOriginalContent(dataConfig2);
		doc.ds("CNF").ds("GEN").ds("CARM").de("COD").tryToSetOriginalContent(dataConfig3);
		doc.ds("CNF").ds("GEN").ds("TOT").de("PCK").tryToSetOriginalContent(dataConfig4);
		doc.ds("CNF").ds("GEN").ds("TOT").de("GRS").tryToSetOriginalContent(dataConfig5);
		doc.ds("CNF").ds("GEN").ds("TPT").de("NAM").tryToSetOriginalContent(dataConfig6);
		doc.ds("CNF").ds("GEN").ds("TPT").ds("NAT").de("COD").tryToSetOriginalContent(dataConfig7);
		doc.ds("CNF").ds("GEN").ds("TPT").de("PLA").tryToSetOriginalContent(dataConfig8);
		doc.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("NAM").tryToSetOriginalContent(dataConfig9);
		doc.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("DAT").tryToSetOriginalContent(dataConfig10);
		doc.ds("CNF").ds("GEN").de("MST").tryToSetOriginalContent(dataConfig11);
		doc.ds("CNF").ds("GEN").ds("REG").de("LDS").tryToSetOriginalContent(dataConfig12);
		doc.ds("CNF").ds("GEN").ds("TON").de("GRS").tryToSetOriginalContent(dataConfig13);
		doc.ds("CNF").ds("GEN").ds("TON").de("NET").tryToSetOriginalContent(dataConfig14);
		

		//     +===========================================================================+
		//      POPULATE BOLM FIELDS configuration
		//     +===========================================================================+
		Object[][] vecBol={{doc.ds("BOLM").de("UCR").getHumanName(),"BolUcr"},
				{doc.ds("BOLM").ds("EXP").de("COD").getHumanName(),"MBolExpCod"},
				{doc.ds("BOLM").ds("EXP").de("NAM").getHumanName(),"MBolExpNam"},
				{doc.ds("BOLM").ds("EXP").de("ADD").getHumanName(),"MBolExpAdd"},
				{doc.ds("BOLM").ds("NOT").de("COD").getHumanName(),"MBolNotCod"},
				{doc.ds("BOLM").ds("CON").de("COD").getHumanName(),"MBolConCod"},
				{doc.ds("BOLM").ds("MRK").de("DSC").getHumanName(),"MBolMrkDsc"},
				{doc.ds("BOLM").de("CBM").getHumanName(),"MBolCbm"},
				{doc.ds("BOLM").ds("GDS").de("DSC").getHumanName(),"MBolGdsDsc"},
				{doc.ds("BOLM").ds("OPE").ds("LOC").de("COD").getHumanName(),"MBolOpeLocCod"},
				{doc.ds("BOLM").ds("OPE").ds("LOC").de("NAM").getHumanName(),"MBolOpeLocNam"},
				{doc.ds("BOLM").ds("FRGB").ds("IND").de("COD").getHumanName(),"MBolFrgIndCod"},
				{doc.ds("BOLM").ds("FRGB").de("VAL").getHumanName(),"MBolFrgVal"},
				{doc.ds("BOLM").ds("FRGB").de("CUR").getHumanName(),"MBolFrgCur"},
				{doc.ds("BOLM").ds("CUS").de("VAL").getHumanName(),"MBolCusVal"},
				{doc.ds("BOLM").ds("CUS").de("CUR").getHumanName(),"MBolCusCur"},
				{doc.ds("BOLM").ds("TPT").de("VAL").getHumanName(),"MBolTptVal"},
				{doc.ds("BOLM").ds("TPT").de("CUR").getHumanName(),"MBolTptCur"},
				{doc.ds("BOLM").ds("INS").de("VAL").getHumanName(),"MBolInsVal"},
				{doc.ds("BOLM").ds("INS").de("CUR").getHumanName(),"MBolInsCur"},
				{doc.ds("BOLM").ds("SEA").de("NBR").getHumanName(),"MBolSeaNbr"},
				{doc.ds("BOLM").ds("SEA").de("MK1").getHumanName(),"MBolSeaMrk"},	
				{doc.ds("BOLM").ds("SEA").de("COD").getHumanName(),"MBolSeaCod"},
				{doc.ds("BOLM").ds("INF").de("IN1").getHumanName(),"MBolInf"}
		};	


		// vecBol follows the same positional contract as vecMan, here for 24 master bill fields
		// matched to mapBol indices 0 to 23.
		doc.ds("CNF").ds("BOLM").de("VEC").tryToSetOriginalContent(vecBol);
		//MAP BOL
		HashMap mapBol = new HashMap();

		// Same key scheme as mapMan but rooted at CNF.BOLM. The values 0 to 23 give each field's
		// row in ctlNamesBol and in the stored BOLM GLB array.
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").de("UCR")),new Integer(0));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("EXP").de("COD")),new Integer(1));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("EXP").de("NAM")),new Integer(2));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("EXP").de("ADD")),new Integer(3));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("NOT").de("COD")),new Integer(4));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("CON").de("COD")),new Integer(5));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("MRK").de("DSC")),new Integer(6));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").de("CBM")),new Integer(7));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("GDS").de("DSC")),new Integer(8));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("COD")),new Integer(9));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("NAM")),new Integer(10));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("FRGB").ds("IND").de("COD")),new Integer(11));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("FRGB").de("VAL")),new Integer(12));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("FRGB").de("CUR")),new Integer(13));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("CUS").de("VAL")),new Integer(14));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("CUS").de("CUR")),new Integer(15));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("TPT").de("VAL")),new Integer(16));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("TPT").de("CUR")),new Integer(17));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("INS").de("VAL")),new Integer(18));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("INS").de("CUR")),new Integer(19));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("SEA").de("NBR")),new Integer(20));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("SEA").de("MK1")),new Integer(21));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("SEA").de("COD")),new Integer(22));
		mapBol.put(getKey(doc.ds("CNF").ds("BOLM").ds("INF").de("IN1")),new Integer(23));
		
		// Stored in CNF.BOLM.MAP, mirroring the manifest section; the loops below again use the
		// local map.
		doc.ds("CNF").ds("BOLM").de("MAP").tryToSetOriginalContent(mapBol);
		//Static config
		String[][] dataConfigBOL0 = new String[][]{{"prop name","1",lng("Unique Carrier Reference Number")}};
		// Same three-column format as the manifest tables. Every bill table has "1" in column 1,
		// and dataConfigBOL2 differs from the others only in its column 0 value.
		String[][] dataConfigBOL1 = new String[][]{{"prop name","1",lng("Code of shipper")}};
		String[][] dataConfigBOL2 = new String[][]{{"ctrl1","1",lng("Name of shipper")}};	
		String[][] dataConfigBOL3 = new String[][]{{"prop name","1",lng("Address of shipper")}};
		String[][] dataConfigBOL4 = new String[][]{{"prop name","1",lng("Notify code")}};
		String[][] dataConfigBOL5 = new String[][]{{"prop name","1",lng("Consignee code")}};
		String[][] dataConfigBOL6 = new String[][]{{"prop name","1",lng("Shipping marks")}};
		String[][] dataConfigBOL7 = new String[][]{{"prop name","1",lng("Cubic meter volume")}};
		String[][] dataConfigBOL8 = new String[][]{{"prop name","1",lng("Description of goods")}};
		String[][] dataConfigBOL9 = new String[][]{{"prop name","1",lng("Location code")}};
		String[][] dataConfigBOL10 = new String[][]{{"prop name","1",lng("Location description")}};
		String[][] dataConfigBOL11 = new String[][]{{"prop name","1",lng("Prep/collect freight indicator")}};
		String[][] dataConfigBOL12 = new String[][]{{"prop name","1",lng("Freight amount")}};
		String[][] dataConfigBOL13 = new String[][]{{"prop name","1",lng("Freight currency")}};
		String[][] dataConfigBOL14 = new String[][]{{"prop name","1",lng("Value declared for customs")}};
		String[][] dataConfigBOL15 = new String[][]{{"prop name","1",lng("Currency declared for customs")}};
		String[][] dataConfigBOL16 = new String[][]{{"prop name","1",lng("Value declared for transport")}};
		String[][] dataConfigBOL17 = new String[][]{{"prop name","1",lng("Currency declared for transport")}};
		String[][] dataConfigBOL18 = new String[][]{{"prop name","1",lng("Value declared for insurance")}};
		String[][] dataConfigBOL19 = new String[][]{{"prop name","1",lng("Currency code declared for insurance value")}};
		String[][] dataConfigBOL20 = new String[][]{{"prop name","1",lng("Number of seals")}};
		String[][] dataConfigBOL21 = new String[][]{{"prop name","1",lng("Marks of seals")}};
		String[][] dataConfigBOL22 = new String[][]{{"prop name","1",lng("Sealing party code")}};
		String[][] dataConfigBOL23 = new String[][]{{"prop name","1",lng("Information")}};
		// Each table is attached to its CNF.BOLM field before the grid and settings loops resolve
		// these fields by path and cast their content to String[][].
		doc.ds("CNF").ds("BOLM").de("UCR").tryToSetOriginalContent(dataConfigBOL0);
		doc.ds("CNF").ds("BOLM").ds("EXP").de("COD").tryToSetOriginalContent(dataConfigBOL1);
		doc.ds("CNF").ds("BOLM").ds("EXP").de("NAM").tryToSetOriginalContent(dataConfigBOL2);
		doc.ds("CNF").ds("BOLM").ds("EXP").de("ADD").tryToSetOriginalContent(dataConfigBOL3);
		doc.ds("CNF").ds("BOLM").ds("NOT").de("COD").tryToSetOriginalContent(dataConfigBOL4);
		doc.ds("CNF").ds("BOLM").ds("CON").de("COD").tryToSetOriginalContent(dataConfigBOL5);
		doc.ds("CNF").ds("BOLM").ds("MRK").de("DSC").tryToSetOriginalContent(dataConfigBOL6);
		doc.ds("CNF").ds("BOLM").de("CBM").tryToSetOriginalContent(dataConfigBOL7);
		doc.ds("CNF").ds("BOLM").ds("GDS").de("DSC").tryToSetOriginalContent(dataConfigBOL8);
		doc.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("COD").tryToSetOriginalContent(dataConfigBOL9);
		doc.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("NAM").tryToSetOriginalContent(dataConfigBOL10);
		doc.ds("CNF").ds("BOLM").ds("FRGB").ds("IND").de("COD").tryToSetOriginalContent(dataConfigBOL11);
		doc.ds("CNF").ds("BOLM").ds("FRGB").de("VAL").tryToSetOriginalContent(dataConfigBOL12);
		doc.ds("CNF").ds("BOLM").ds("FRGB").de("CUR").tryToSetOriginalContent(dataConfigBOL13);
		doc.ds("CNF").ds("BOLM").ds("CUS").de("VAL").tryToSetOriginalContent(dataConfigBOL14);
		doc.ds("CNF").ds("BOLM").ds("CUS").de("CUR").tryToSetOriginalContent(dataConfigBOL15);
		doc.ds("CNF").ds("BOLM").ds("TPT").de("VAL").tryToSetOriginalContent(dataConfigBOL16);
		doc.ds("CNF").ds("BOLM").ds("TPT").de("CUR").tryToSetOriginalContent(dataConfigBOL17);
		doc.ds("CNF").ds("BOLM").ds("INS").de("VAL").tryToSetOriginalContent(dataConfigBOL18);
		doc.ds("CNF").ds("BOLM").ds("INS").de("CUR").tryToSetOriginalContent(dataConfigBOL19);
		doc.ds("CNF").ds("BOLM").ds("SEA").de("NBR").tryToSetOriginalContent(dataConfigBOL20);
		doc.ds("CNF").ds("BOLM").ds("SEA").de("MK1").tryToSetOriginalContent(dataConfigBOL21);
		doc.ds("CNF").ds("BOLM").ds("SEA").de("COD").tryToSetOriginalContent(dataConfigBOL22);
		doc.ds("CNF").ds("BOLM").ds("INF").de("IN1").tryToSetOriginalContent(dataConfigBOL23);
		
		// Listed in mapBol index order. It is used only to size the bill grids through
		// maxSizeConfig, which returns 1 here.
		String[][][] configGeneralBol = new String[][][]{dataConfigBOL0,dataConfigBOL1,dataConfigBOL2,dataConfigBOL3,
				dataConfigBOL4,dataConfigBOL5,dataConfigBOL6,dataConfigBOL7,dataConfigBOL8,dataConfigBOL9,dataConfigBOL10,
				dataConfigBOL11,dataConfigBOL12,dataConfigBOL13,dataConfigBOL14,dataConfigBOL15,dataConfigBOL16,
				dataConfigBOL17,dataConfigBOL18,dataConfigBOL19,dataConfigBOL20,dataConfigBOL21,dataConfigBOL22,dataConfigBOL23};


		//     +===========================================================================+
		//      POPULATE CONTROL NAMES
		//     +===========================================================================+
		String[][] ctlNamesMan = new String[mapMan.size()][maxSizeConfig(configGeneralMan)];
		// Row i is filled by finding the key whose value is i, resolving that key to its field,
		// and copying column 0 of every table row. With one-row tables the grid is 14 by 1; for
		// example, ctlNamesMan[0][0] receives "prop name" from the arrival date table.
		for(int i=0;i<mapMan.size();i++){
			// Relies on every index from 0 to size-1 being present as a value. An absent index
			// makes getHashMapKeyFromValue fall back to the last key iterated, and the row would
			// then take that field's values.
			DataField data = StringToDataField(doc, getHashMapKeyFromValue(mapMan,new Integer(i)).toString());
			// The cast assumes the field still holds the String[][] attached above; any other
			// content type throws ClassCastException.
			String[][] conf = (String[][]) data.getContent();
			for(int j=0;j<conf.length;j++){
				ctlNamesMan[i][j]=conf[j][0];
			}
		}

		// The finished grid becomes CTL.MAN's original content; row order matches mapMan indices.
		doc.ds("CTL").de("MAN").tryToSetOriginalContent(ctlNamesMan);
		//BOL CONTROL
		String[][] ctlNamesBol = new String[mapBol.size()][maxSizeConfig(configGeneralBol)];
		// Same walk as the manifest grid over the 24 bill indices, producing a 24 by 1 grid of
		// column 0 values.
		for(int i=0;i<mapBol.size();i++){
			DataField data = StringToDataField(doc, getHashMapKeyFromValue(mapBol,new Integer(i)).toString());
			String[][] conf = (String[][]) data.getContent();
			for(int j=0;j<conf.length;j++){
				ctlNamesBol[i][j]=conf[j][0];
			}
		}
		doc.ds("CTL").de("BOLM").tryToSetOriginalContent(ctlNamesBol);
		//SAD CONTROL
		KNumberedSubDataSet sds_sad = (KNumberedSubDataSet)doc.ds("SADF");
		// Entries 1 and 2 of the numbered SADF set are fetched with at(1) and at(2). The code
		// assumes both exist and are DS_SAD instances, because the casts and field calls below use
		// them directly.
		DS_SAD sad1=null;
		DS_SAD sad2=null;
		sad1 = (DS_SAD) sds_sad.at(1);
		sad2 = (DS_SAD) sds_sad.at(2);

		//Set Global SAD and Particular SAD non modifiable
		sad1.ds("IDE").ds("TYP").de("SAD").setEnabled(false);
		sad1.ds("IDE").ds("TYP").de("PRC").setEnabled(false);
		sad2.ds("IDE").ds("TYP").de("SAD").setEnabled(false);
		sad2.ds("IDE").ds("TYP").de("PRC").setEnabled(false);
		// WDE is set to the current time on every run, whether the document takes the default
		// branch or the loading branch.
		doc.de("WDE").tryToSetOriginalContent(new Date());

		// The two SAD entries get different FLW values: "1" for the first and "0" for the second.
		sad1.ds("PTY").de("FLW").tryToSetOriginalContent("1");
		sad2.ds("PTY").de("FLW").tryToSetOriginalContent("0");

		//SAD CONTROL
		Object[][] map={
				{sad1.ds("CMP").ds("EXP").de("COD").getHumanName(),"CmpExpCod"},
				{sad1.ds("CMP").ds("EXP").de("NAM").getHumanName(),"CmpExpNam"},
				{sad1.ds("CMP").ds("CON").de("COD").getHumanName(),"CmpConCod"},
				{sad1.ds("CMP").ds("CON").de("NAM").getHumanName(),"CmpConNam"},
				{sad1.ds("DEC").de("COD").getHumanName(),"DecCod"},
				{sad1.ds("DEC").de("NAM").getHumanName(),"DecNam"},
				{sad1.ds("IDE").de("MAN").getHumanName(),"IdeMan"},
				{sad1.ds("PTY").ds("NBR").de("LDL").getHumanName(),"PtyNbrLdl"},
				{sad1.ds("PTY").ds("NBR").de("PCK").getHumanName(),"PtyNbrPck"},
				{sad1.ds("DEC").ds("REF").de("NBR").getHumanName(),"DecRefNbr"},
				{sad1.ds("CMP").ds("FIS").de("COD").getHumanName(),"CmpFisCod"},
				{sad1.ds("CMP").ds("FIS").de("NAM").getHumanName(),"CmpFisNam"},
				{sad1.ds("GEN").ds("CTY").de("FLT").getHumanName(),"GenCtyFlt"},
				{sad1.ds("GEN").ds("CTY").de("TRD").getHumanName(),"GenCtyTrd"},
				{sad1.ds("GEN").de("CAP").getHumanName(),"GenCap"},
				{sad1.ds("GEN").ds("CTY").ds("EPT").de("COD").getHumanName(),"GenCtyEptCod"},
				{sad1.ds("GEN").ds("CTY").ds("EPT").de("CRG").getHumanName(),"GenCtyEptCrg"},
				{sad1.ds("GEN").ds("CTY").ds("DES").de("COD").getHumanName(),"GenCtyDesCod"},
				{sad1.ds("GEN").ds("CTY").ds("DES").de("CRG").getHumanName(),"GenCtyDesCrg"},
				{sad1.ds("TPT").ds("MOT").ds("DPA").de("NAM").getHumanName(),"TptMotDpaNam"},
				{sad1.ds("TPT").ds("MOT").ds("DPA").de("CTY").getHumanName(),"TptMotDpaCty"},
				{sad1.ds("TPT").de("CTF").getHumanName(),"TptCtf"},
				{sad1.ds("TPT").ds("MOT").ds("BRD").de("NAM").getHumanName(),"TptMotBrdNam"},
				{sad1.ds("TPT").ds("MOT").ds("BRD").de("CTY").getHumanName(),"TptMotBrdCty"},
				{sad1.ds("TPT").ds("MOT").ds("BRD").de("COD").getHumanName(),"TptMotBrdCod"},
				{sad1.ds("TPT").ds("MOT").de("INL").getHumanName(),"TptMotInl"},
				{sad1.ds("TPT").ds("LOP").de("COD").getHumanName(),"TptLopCod"},
				{sad1.ds("TPT").ds("CUO").de("COD").getHumanName(),"TptCuoCod"},
				{sad1.ds("TPT").de("LOC").getHumanName(),"TptLoc"},
				{sad1.ds("TPT").ds("TOD").de("COD").getHumanName(),"TptTodCod"},
				{sad1.ds("TPT").ds("TOD").de("PLC").getHumanName(),"TptTodPlc"},
				{sad1.ds("TPT").ds("TOD").de("SIT").getHumanName(),"TptTodSit"},
				{sad1.ds("VGS").ds("INV").ds("CUR").de("COD").getHumanName(),"VgsInvCurCod"},
				{sad1.ds("VGS").ds("INV").ds("AMT").de("FCX").getHumanName(),"VgsInvAmtFcx"},
				{sad1.ds("FIN").ds("TRA").de("NA1").getHumanName(),"FinTraNa1"},
				{sad1.ds("FIN").ds("TRA").de("NA2").getHumanName(),"FinTraNa2"},
				{sad1.ds("FIN").ds("BNK").de("COD").getHumanName(),"FinBnkCod"},
				{sad1.ds("FIN").ds("TOP").de("COD").getHumanName(),"FinTopCod"},
				{sad1.ds("FIN").ds("BNK").de("BRA").getHumanName(),"FinBnkBra"},
				{sad1.ds("FIN").ds("BNK").de("FRE").getHumanName(),"FinBnkFre"},
				{sad1.ds("ITM").ds("PCK").ds("MRK").de("MK1").getHumanName(),"ItmPckMrkMk1"},
				{sad1.ds("ITM").ds("PCK").ds("MRK").de("MK2").getHumanName(),"ItmPckMrkMk2"},
				{sad1.ds("ITM").ds("PCK").de("NBR").getHumanName(),"ItmPckNbr"},
				{sad1.ds("ITM").ds("PCK").ds("TYP").de("COD").getHumanName(),"ItmPckTypCod"},
				{sad1.ds("ITM").ds("GDS").ds("CTN").de("CT1").getHumanName(),"ItmGdsCtnCt1"},
				{sad1.ds("ITM").ds("GDS").ds("CTN").de("CT2").getHumanName(),"ItmGdsCtnCt2"},
				{sad1.ds("ITM").ds("GDS").ds("CTN").de("CT3").getHumanName(),"ItmGdsCtnCt3"},
				{sad1.ds("ITM").ds("GDS").ds("CTN").de("CT4").getHumanName(),"ItmGdsCtnCt4"},
				{sad1.ds("ITM").ds("TAR").ds("HSC").de("NB2").getHumanName(),"ItmTarHscNb2"},
				{sad1.ds("ITM").ds("TAR").ds("HSC").de("NB3").getHumanName(),"ItmTarHscNb3"},
				{sad1.ds("ITM").ds("TAR").ds("HSC").de("NB4").getHumanName(),"ItmTarHscNb4"},
				{sad1.ds("ITM").ds("TAR").ds("HSC").de("NB5").getHumanName(),"ItmTarHscNb5"},
				{sad1.ds("ITM").ds("GDS").de("DSC").getHumanName(),"ItmGdsDsc"},
				{sad1.ds("ITM").ds("GDS").ds("ORG").de("CRG").getHumanName(),"ItmGdsOrgCrg"},
				{sad1.ds("ITM").ds("VIT").ds("WGT").de("GRS").getHumanName(),"ItmVitWgtGrs"},
				{sad1.ds("ITM").ds("TAR").de("PRF").getHumanName(),"ItmTarPrf"},
				{sad1.ds("ITM").ds("TAR").ds("PRC").de("NAT").getHumanName(),"ItmTarPrcNat"},
				{sad1.ds("ITM").ds("VIT").ds("WGT").de("NET").getHumanName(),"ItmVitWgtNet"},
				{sad1.ds("ITM").ds("TAR").de("QUO").getHumanName(),"ItmTarQuo"},
				{sad1.ds("ITM").ds("LNK").de("TPT").getHumanName(),"ItmLnkTpt"},
				{sad1.ds("ITM").ds("TAR").de("VMT").getHumanName(),"ItmTarVmt"},
				{sad1.ds("ITM").ds("LIC").de("COD").getHumanName(),"ItmLicCod"},
				{sad1.ds("ITM").ds("LIC").ds("AMT").de("VAL").getHumanName(),"ItmLicAmtVal"},
				{sad1.ds("ITM").ds("LIC").ds("AMT").de("QTY").getHumanName(),"ItmLicAmtQty"},
				{sad1.ds("ITM").ds("TXT").de("FRE").getHumanName(),"ItmTxtFre"},
				{sad1.ds("ITM").ds("TXT").de("RSV").getHumanName(),"ItmTxtRsv"},
				{sad1.ds("FIN").de("ACC").getHumanName(),"FinAcc"},
				{sad1.ds("ITM").ds("GDS").de("DS3").getHumanName(),"ItmGdsDs3"}
		};	
		
		// Only the first SAD entry receives this vector. Unlike the manifest and bill sections, no
		// index map, property tables or stored settings are built for it.
		sad1.ds("CNF").ds("SADF").de("VEC").tryToSetOriginalContent(map);
		// A new document without a stored configuration gets the default settings;
		// otherwise the stored configuration is loaded
		if(doc.getOperationClassName().equals("New") && doc.ds("CNF").ds("GEN").de("GLB").getContent()==null){
		
		/*SET OFFICE PARAMETERS*/
		KNumberedSubDataSet sds_ofc = (KNumberedSubDataSet) doc.ds("OFC");
		// Reached only when the operation class name is "New" and CNF.GEN.GLB has no content. A
		// New document that already carries stored settings takes the loading branch instead.
		DS_Office office1=null;
		// Office entry 1 becomes the "default" group. Its name field is disabled after being
		// filled, and both the export and import selections are switched on.
		office1 = (DS_Office) sds_ofc.at(1);
		office1.de("COD").tryToSetOriginalContent("default");
		office1.de("NAM").tryToSetOriginalContent(lng("Standard office configuration group"));
		office1.de("NAM").setEnabled(false);
		office1.de("MAN").tryToSetOriginalContent(2);
		office1.de("TRS").tryToSetOriginalContent(true);
		office1.ds("EXP").de("SEL").tryToSetOriginalContent(true);
		office1.ds("IMP").de("SEL").tryToSetOriginalContent(true);
		office1.ds("EXP").de("RRT").tryToSetOriginalContent(0);
		office1.ds("IMP").de("RRT").tryToSetOriginalContent(2);


		/*SET PAY PARAMETERS*/
		doc.ds("PAY").de("AAA").tryToSetOriginalContent(1);
		// PAY fields receive fixed integer defaults one by one. Because this branch runs only for
		// new documents without stored settings, changing a value here affects only such
		// documents.
		doc.ds("PAY").de("BBB").tryToSetOriginalContent(1);
		doc.ds("PAY").de("CCC").tryToSetOriginalContent(2);
		doc.ds("PAY").de("DDD").tryToSetOriginalContent(3);
		doc.ds("PAY").de("EEE").tryToSetOriginalContent(1);
		doc.ds("PAY").de("FFF").tryToSetOriginalContent(2);
		doc.ds("PAY").de("GGG").tryToSetOriginalContent(3);
		doc.ds("PAY").de("HHH").tryToSetOriginalContent(4);
		doc.ds("PAY").de("JJJ").tryToSetOriginalContent(0);
		doc.ds("PAY").de("KKK").tryToSetOriginalContent(1);
		doc.ds("PAY").de("LLL").tryToSetOriginalContent(2);
		doc.ds("PAY").de("MMM").tryToSetOriginalContent(3);
		doc.ds("PAY").de("NNN").tryToSetOriginalContent(4);
		doc.ds("PAY").de("OOO").tryToSetOriginalContent(0);
		doc.ds("PAY").de("PPP").tryToSetOriginalContent(1);
		doc.ds("PAY").de("QQQ").tryToSetOriginalContent(2);
		doc.ds("PAY").de("RRR").tryToSetOriginalContent(3);
		doc.ds("PAY").de("SSS").tryToSetOriginalContent(4);
		doc.ds("PAY").de("TTT").tryToSetOriginalContent(0);
		doc.ds("PAY").de("UUU").tryToSetOriginalContent(1);
		doc.ds("PAY").de("VVV").tryToSetOriginalContent(2);
		doc.ds("PAY").de("WWW").tryToSetOriginalContent(3);
		doc.ds("PAY").de("XXX").tryToSetOriginalContent(4);
		doc.ds("PAY").de("YYY").tryToSetOriginalContent(0);
		doc.ds("PAY").de("ZZZ").tryToSetOriginalContent(1);

		/*SET MAN PARAMETERS*/
		doc.ds("MAN").de("SGL").tryToSetOriginalContent(new Boolean(true));
		// All nine manifest flags default to true, followed by the three LEG numbers 10, 10 and
		// 300.
		doc.ds("MAN").de("QTY").tryToSetOriginalContent(new Boolean(true));
		doc.ds("MAN").de("RES").tryToSetOriginalContent(new Boolean(true));
		doc.ds("MAN").ds("CHK").de("BOT").tryToSetOriginalContent(new Boolean(true));
		doc.ds("MAN").de("WBL").tryToSetOriginalContent(new Boolean(true));
		doc.ds("MAN").ds("CHK").de("BEF").tryToSetOriginalContent(new Boolean(true));
		doc.ds("MAN").de("EXP").tryToSetOriginalContent(new Boolean(true));
		doc.ds("MAN").de("ADD").tryToSetOriginalContent(new Boolean(true));
		doc.ds("MAN").de("ORG").tryToSetOriginalContent(new Boolean(true));

		doc.ds("MAN").ds("LEG").de("DE1").tryToSetOriginalContent(10);
		doc.ds("MAN").ds("LEG").de("DE2").tryToSetOriginalContent(10);
		doc.ds("MAN").ds("LEG").de("DE3").tryToSetOriginalContent(300);

		/*SET SAD PARAMETERS*/
		doc.ds("SAD").ds("IDE").de("ASG").tryToSetOriginalContent(new Boolean(true));
		// HIS is the only SAD identification flag defaulted to false; the other identification,
		// tariff and control flags are true.
		doc.ds("SAD").ds("IDE").de("CBR").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("IDE").de("BRK").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").de("MAX").tryToSetOriginalContent(99);
		doc.ds("SAD").ds("IDE").de("HIS").tryToSetOriginalContent(new Boolean(false));
		doc.ds("SAD").ds("TRF").de("DSC").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("CTL").de("INV").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("CTL").de("QUO").tryToSetOriginalContent(new Boolean(true));					
		doc.ds("SAD").ds("IDE").de("REG").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("TRF").de("TRC").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("IDE").de("BLK").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("IDE").de("RRT").tryToSetOriginalContent(new Boolean(true));

		// The guarantee flags are true, except DES, which receives the integer 1 instead of a
		// Boolean.
		doc.ds("SAD").ds("GTY").ds("TRS").de("ACC").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("GTY").ds("TRS").de("DEP").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("GTY").ds("TRS").de("DES").tryToSetOriginalContent(1);
		doc.ds("SAD").ds("GTY").ds("TRS").de("TMC").tryToSetOriginalContent(new Boolean(true));
		doc.ds("SAD").ds("GTY").ds("WHS").de("ACC").tryToSetOriginalContent(new Boolean(true));



		/*SET CUS PARAMETERS*/
		doc.ds("STD").de("HSR").tryToSetOriginalContent(new Boolean(true));
		// Standard country, currency and region defaults come first, followed by a pattern string
		// for each FMT code field, stored exactly as written.
		doc.ds("STD").ds("CTY").de("COD").tryToSetOriginalContent("CH");
		doc.ds("STD").de("ISO").tryToSetOriginalContent("CH");
		doc.ds("STD").de("CUR").tryToSetOriginalContent("CHF");
		doc.ds("STD").de("TEL").tryToSetOriginalContent("41");
		doc.ds("STD").de("REG").tryToSetOriginalContent("Geneva");
		doc.ds("STD").ds("FMT").ds("CMP").de("COD").tryToSetOriginalContent("UUUUUUUUUUUUUUUUU");
		doc.ds("STD").ds("FMT").ds("DEC").de("COD").tryToSetOriginalContent("UUUUUUUUUUUUUUUUU");
		doc.ds("STD").ds("FMT").ds("ACC").de("COD").tryToSetOriginalContent("UUUUUUUUUUUUUUUUU");
		doc.ds("STD").ds("FMT").ds("VAL").de("COD").tryToSetOriginalContent("NNNNNNNNNNN");
		doc.ds("STD").ds("FMT").ds("CAR").de("COD").tryToSetOriginalContent("UUUUUUUUUUUUUUUUU");
		doc.ds("STD").ds("FMT").ds("CTYF").de("COD").tryToSetOriginalContent("UUU");
		doc.ds("STD").ds("FMT").ds("CUR").de("COD").tryToSetOriginalContent("UUU");
		doc.ds("STD").ds("FMT").ds("BNK").de("COD").tryToSetOriginalContent("UUUUUUUUUUUUUUUUU");
		doc.ds("STD").ds("FMT").ds("BRC").de("COD").tryToSetOriginalContent("UUUUUUUUUUUUUUUUU");
		doc.ds("STD").ds("FMT").ds("MNY").de("COD").tryToSetOriginalContent("NNNNNNNNNNNNNNN");				
		doc.ds("STD").ds("FMT").ds("FRG").de("COD").tryToSetOriginalContent("NNNNNNNNNNNN");
		doc.ds("STD").ds("FMT").ds("OTH").de("COD").tryToSetOriginalContent("NNNNNNNNNNNNNNN");
		doc.ds("STD").ds("FMT").ds("RAT").ds("EXC").de("COD").tryToSetOriginalContent("NNNNNNNNN");
		doc.ds("STD").ds("FMT").ds("WGT").ds("GRS").de("COD").tryToSetOriginalContent("NNNNNNNNNNNN");				
		doc.ds("STD").ds("FMT").ds("WGT").ds("NET").de("COD").tryToSetOriginalContent("NNNNNNNNNNNN");
		doc.ds("STD").ds("FMT").ds("RAT").ds("ADJ").de("COD").tryToSetOriginalContent("NNNNNN");
		doc.ds("STD").ds("FMT").ds("RAT").ds("TAX").de("COD").tryToSetOriginalContent("NNNNNNNNN");				
		doc.ds("STD").ds("FMT").ds("PCK").de("COD").tryToSetOriginalContent("NNNNNN");
		doc.ds("STD").ds("FMT").ds("SUP").de("COD").tryToSetOriginalContent("NNNNNNNNNNN");
						
		
	
			// Builds the stored manifest settings from the tables. For row i and table row j, slot
			// 0 is column 1 parsed as an int and slot 1 is 0. With the tables above this yields
			// {2,0} for index 0 and {1,0} for indices 1 to 13.
			int[][][] newConfigData = new int[mapMan.size()][maxSizeConfig(configGeneralMan)] [2];
			for(int i=0;i<mapMan.size();i++){
				DataField data = StringToDataField(doc, getHashMapKeyFromValue(mapMan,new Integer(i)).toString());
				String[][] conf = (String[][]) data.getContent();
				for(int j=0;j<conf.length;j++){
					// parseInt throws NumberFormatException if column 1 is not a plain base-10
					// number, so the tables must keep digit strings there.
					int val = Integer.parseInt(conf[j][1],10);
					newConfigData[i][j][0]=val;
					newConfigData[i][j][1]=0;
				}				
			}
			// ConfigDialog.getBytesFromObject turns the int array into bytes for GLB. The loading
			// branch reverses this with getObjectFromBytes, so both sides must agree on the
			// [row][table row][slot] shape.
			byte[] bytes = ConfigDialog.getBytesFromObject(newConfigData);
			doc.ds("CNF").ds("GEN").de("GLB").tryToSetOriginalContent(bytes);
			
						
			
			// Same construction for the 24 bill rows. All of them have "1" in column 1, so every
			// entry becomes {1,0}.
			int[][][] newConfigDataBol = new int[mapBol.size()][maxSizeConfig(configGeneralBol)] [2];
			for(int i=0;i<mapBol.size();i++){
				DataField data = StringToDataField(doc, getHashMapKeyFromValue(mapBol,new Integer(i)).toString());
				String[][] conf = (String[][]) data.getContent();
				for(int j=0;j<conf.length;j++){
					int val = Integer.parseInt(conf[j][1],10);
					newConfigDataBol[i][j][0]=val;
					newConfigDataBol[i][j][1]=0;
				}				
			}
			byte[] bytesBol = ConfigDialog.getBytesFromObject(newConfigDataBol);
			// Only CNF.GEN.GLB decides which branch a later run takes, so BOLM GLB must be written
			// whenever GEN GLB is; otherwise the loading branch would read missing bill settings.
			doc.ds("CNF").ds("BOLM").de("GLB").tryToSetOriginalContent(bytesBol);


			// LOC is set through tryToSetContent, unlike the other defaults in this branch, which
			// use tryToSetOriginalContent.
			doc.de("LOC").tryToSetContent("AWGlobal.properties");
		}else{	
			   // Loaded documents first copy the current SAD.IDE.TIT string into SAD.IDE.TMP.TIT,
			   // then apply the stored settings.
			   doc.ds("SAD").ds("IDE").ds("TMP").de("TIT").tryToSetOriginalContent(doc.ds("SAD").ds("IDE").de("TIT").getString(""));
			   // The cast expects GLB to hold a byte array in the form written by the default
			   // branch. dbConfig is then indexed [row][table row][slot], as built there.
			   byte[] bytes = (byte[])doc.ds("CNF").ds("GEN").de("GLB").getContent();
			   int[][][] dbConfig = ConfigDialog.getObjectFromBytes(bytes);				
			//MAN CONTROL
			for(int i=0;i<mapMan.size();i++){				
				DataField data = StringToDataField(doc, getHashMapKeyFromValue(mapMan,new Integer(i)).toString());
				String[][] conf = (String[][]) data.getContent();				
				// a stored configuration of 11 entries is applied up to index 10 only
				if(dbConfig.length==11 && i==10){
					break;
				}				
				for(int j=0;j<conf.length;j++){
					// Only slot 0 is applied, written back as a decimal string (a stored 2 becomes
					// "2"); slot 1 of the stored array is not read anywhere in this method.
					conf[j][1]=""+dbConfig[i][j][0];					
				}
				// The updated table is set again as the field's original content, so column 1 now
				// reflects the stored setting instead of the static default.
				data.tryToSetOriginalContent(conf);																			
			}
			//BOL CONTROL
			byte[] bytesBol = (byte[])doc.ds("CNF").ds("BOLM").de("GLB").getContent();
			// The bill array is applied without any length check. It must therefore have at least
			// 24 rows, each with at least as many entries as the field's table has rows.
			int[][][] dbConfigBol = ConfigDialog.getObjectFromBytes(bytesBol);				
			for(int i=0;i<mapBol.size();i++){				
				DataField data = StringToDataField(doc, getHashMapKeyFromValue(mapBol,new Integer(i)).toString());
				String[][] conf = (String[][]) data.getContent();				
				for(int j=0;j<conf.length;j++){
					conf[j][1]=""+dbConfigBol[i][j][0];					
				}
				data.tryToSetOriginalContent(conf);																			
			}
		}

	}

	/**
	 * Returns the largest row count among the given tables, or 0 if the array is empty. Callers
	 * use it as the second dimension of their grids, so every table's rows fit.
	 */
	private int maxSizeConfig(String[][][] conf){
		int max = 0;
		for(int i=0;i<conf.length;i++){
			String[][] confI = conf[i];
			if(max < confI.length){
				max = confI.length;
			}
		}
		return max;
	}

	/**
	 * Scans the key set linearly, comparing value.equals against each mapped value, and returns
	 * the first match in HashMap iteration order. That order is unspecified, so duplicate values
	 * would yield an arbitrary one of their keys. A null value throws NullPointerException.
	 */
	private Object getHashMapKeyFromValue(HashMap hm, Object value){
		Set cles = hm.keySet();
		Iterator it = cles.iterator();
		Object cle = null;
		while(it.hasNext()){
			cle = it.next();
			if(value.equals(hm.get(cle))){
				return cle;
			}
		}
		// When nothing matches, the last key visited is returned instead of null; null comes back
		// only for an empty map.
		return cle;
	}

	// long name of the field starting at "CNF", or "" if it has none
	private String getKey(DataField data){
		// Cuts the long name at its first "CNF". If the long name were a.b.CNF.GEN.ARR.DAT, the
		// key would be CNF.GEN.ARR.DAT, which StringToDataField later walks down from the "normal"
		// data set.
		String datalong = data.getLongName();
		int i = datalong.indexOf("CNF");
		// Every field whose long name lacks "CNF" maps to the same empty key, so two such fields
		// would collide in the index maps.
		if(i==-1){
			return "";
		}
		return datalong.substring(i);
	}

	// resolves a dotted path: all parts but the last are data sets, the last is the field
	private DataField StringToDataField(D_Cfg doc, String dataString){
		// StringTokenizer splits on dots and skips empty tokens, so a path such as CNF..GEN is
		// walked the same as CNF.GEN.
		StringTokenizer st = new StringTokenizer(dataString,".");
		DataSet ds = doc.ds("normal");
		DataField d = null;
		int count = st.countTokens();
		// Tokens 1 to count-1 descend through ds() and the last token goes to de(). For example,
		// CNF.GEN.ARR.DAT yields doc.ds("normal").ds("CNF").ds("GEN").ds("ARR").de("DAT").
		for(int i=1;i<=count;i++){
			String inside = st.nextToken();
			if(i<=count-1){
				ds=ds.ds(inside);
			}else{
				d = ds.de(inside);
			}
		}
		// A string with no tokens leaves d null, and the callers' subsequent getContent call would
		// then throw NullPointerException.
		return d;
	}

	/**
	 * Returns the static table array from the last apply call, or null if apply has not run yet.
	 */
	public static String[][][] getConfigGeneralMan(){
		return configGeneralMan2;
	}

	private static String lng (String property){
		// Builds a message in the "un.asycfg" group, using the English text passed in as the
		// property key.
		return IntlObj.createMessage ("un.asycfg",property);
	}

}
