/*
 * Pushes statuses from an imported XML message into configuration tables and into a serialized int
 * matrix. apply copies manifest values from XML/MAX to CNF/GEN fields and bill-of-lading values
 * from XML/BOX to CNF/BOLM fields. Then, for each numbered SAD sub-document, it copies values from
 * that document's XML/SAX into its CNF fields, picking rows by whether PTY/FLW reads "0". Each CNF
 * field first gets a String[][] table through tryToSetOriginalContent. Where dataChanged or
 * configChanged is called, it rewrites one status cell and hands it to updateGeneral, which
 * decodes the GLB bytes, sets the matrix cell found through the MAP entry for the field's CNF
 * path, and stores the bytes again.
 */
package un.asycfg.configurator.client.rules;

import java.util.HashMap;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.DS_SAD;
import un.asycfg.configurator.D_Cfg;

/**
 * Declares no fields, so everything it changes lives in the data sets reached from the event
 * source. The helper methods receive all their inputs as arguments or read them from the field
 * they are given.
 */
public class R_AfterXMLImport extends Rule implements C_Cfg {

	/**
	 * Works in a fixed order: manifest fields, then bill-of-lading fields, then one pass per SAD
	 * sub-document. For each field the table must be stored before dataChanged or configChanged
	 * runs, because both read the table back through getContent and do nothing when it is null or
	 * empty. Each updateGeneral call decodes and re-encodes a GLB field, so every update builds on
	 * the bytes left by the previous update of the same GLB field.
	 */
	@Override
	public void apply(KernelEvent e) {
		
		// The event source must be a D_Cfg; any other source makes this cast throw
		// ClassCastException before anything is read or written.
		D_Cfg d = (D_Cfg) e.getSource();
		
		// Each row: property name, status, label, document type
		
		String[][] data_config1 = {
				{"prop name", d.ds("XML").ds("MAX").de("DAT").getContent().toString() , lng("Date of arrival")}
				
		};		
		// The manifest tables have one row and three columns: the literal "prop name", the
		// imported status as text, and the translated label. dataChanged reads column 3 only when
		// the field reports a sub-document. On its other path it writes row 0 and passes type 0,
		// so these rows need no fourth column there.
		String[][] data_config2 = {
			
				{"prop name", d.ds("XML").ds("MAX").de("TIM").getContent().toString() , lng("Time of arrival")}
		};
		
		// Each XML/MAX element must hold content, because toString is called on it directly. All
		// eleven manifest tables are built before the first store, so a null content throws
		// NullPointerException before any manifest field is written.
		String[][] data_config3 = {
				{"prop name", d.ds("XML").ds("MAX").de("CAR").getContent().toString() , lng("Carrier code")}
		};
		
		String[][] data_config4 = {
				{"prop name", d.ds("XML").ds("MAX").de("PCK").getContent().toString() , lng("Total Number of packages")}
		};
		
		String[][] data_config5 = {
				{"prop name", d.ds("XML").ds("MAX").de("GRS").getContent().toString() , lng("Total gross mass")}
		};
		
		String[][] data_config6 = {
				{"prop name", d.ds("XML").ds("MAX").de("NAM").getContent().toString() , lng("Identity of transporter")}
		};
		
		String[][] data_config7 = {
				{"prop name", d.ds("XML").ds("MAX").de("CTY").getContent().toString() , lng("Nationality of transporter - country code")}
		};
		
		String[][] data_config8 = {
				{"prop name", d.ds("XML").ds("MAX").de("PLA").getContent().toString() , lng("Place of transporter")}
		};
		
		String[][] data_config9 = {
				{"prop name", d.ds("XML").ds("MAX").de("RGN").getContent().toString() , lng("Transporter registration number")}
		};
		
		String[][] data_config10 = {
				{"prop name", d.ds("XML").ds("MAX").de("RGD").getContent().toString() , lng("Transporter registration date")}
		};
		
		String[][] data_config11 = {
				{"prop name", d.ds("XML").ds("MAX").de("MST").getContent().toString() , lng("Master information")}
		};
		
		// The status handed to dataChanged is the value just placed in row 0. The table cell
		// therefore keeps its value, and what the call contributes is the GLB update in
		// updateGeneral. Swapping the two lines would make dataChanged work on whatever table the
		// field held before.
		d.ds("CNF").ds("GEN").ds("ARR").de("DAT").tryToSetOriginalContent(data_config1);
		// If the MAP used by updateGeneral has no entry for this field's CNF path, the table is
		// still written but the GLB matrix is left as it was. A field absent from MAP therefore
		// gets no matrix cell and raises no error.
		dataChanged(d.ds("CNF").ds("GEN").ds("ARR").de("DAT"),data_config1[0][1]);
		
		d.ds("CNF").ds("GEN").ds("ARR").de("TIM").tryToSetOriginalContent(data_config2);
		dataChanged(d.ds("CNF").ds("GEN").ds("ARR").de("TIM"),data_config2[0][1]);
		
		// The XML element name and the CNF path differ (CAR goes to GEN/CARM/COD), so each source
		// element is tied to its target only by this pair of lines. Adding or moving a field means
		// editing both the table and the two calls.
		d.ds("CNF").ds("GEN").ds("CARM").de("COD").tryToSetOriginalContent(data_config3);
		dataChanged(d.ds("CNF").ds("GEN").ds("CARM").de("COD"),data_config3[0][1]);
		
		d.ds("CNF").ds("GEN").ds("TOT").de("PCK").tryToSetOriginalContent(data_config4);
		dataChanged(d.ds("CNF").ds("GEN").ds("TOT").de("PCK"),data_config4[0][1]);
		
		d.ds("CNF").ds("GEN").ds("TOT").de("GRS").tryToSetOriginalContent(data_config5);
		dataChanged(d.ds("CNF").ds("GEN").ds("TOT").de("GRS"),data_config5[0][1]);
		
		d.ds("CNF").ds("GEN").ds("TPT").de("NAM").tryToSetOriginalContent(data_config6);
		dataChanged(d.ds("CNF").ds("GEN").ds("TPT").de("NAM"),data_config6[0][1]);
		
		// A deeper path such as TPT/NAT/COD gives a longer long name, and so a different MAP key
		// from getKey. Each distinct path needs its own MAP entry to reach the matrix.
		d.ds("CNF").ds("GEN").ds("TPT").ds("NAT").de("COD").tryToSetOriginalContent(data_config7);
		dataChanged(d.ds("CNF").ds("GEN").ds("TPT").ds("NAT").de("COD"),data_config7[0][1]);
		
		d.ds("CNF").ds("GEN").ds("TPT").de("PLA").tryToSetOriginalContent(data_config8);
		dataChanged(d.ds("CNF").ds("GEN").ds("TPT").de("PLA"),data_config8[0][1]);
		
		d.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("NAM").tryToSetOriginalContent(data_config9);
		dataChanged(d.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("NAM"),data_config9[0][1]);
		
		d.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("DAT").tryToSetOriginalContent(data_config10);
		dataChanged(d.ds("CNF").ds("GEN").ds("TPT").ds("REG").de("DAT"),data_config10[0][1]);
		
		// MST sits directly under CNF/GEN, one level above the other manifest targets, so its MAP
		// key is the shorter CNF path ending in GEN and MST.
		d.ds("CNF").ds("GEN").de("MST").tryToSetOriginalContent(data_config11);
		dataChanged(d.ds("CNF").ds("GEN").de("MST"),data_config11[0][1]);
		
		
		// BOLM (Bill Of Lading Msg):
		String[][] dataConfigBOL0 = {
				{"prop name", d.ds("XML").ds("BOX").de("UCR").getContent().toString() , lng("Unique Carrier Reference Number")}				
		};
		
		// The bill-of-lading tables use the same one-row, three-column layout as the manifest
		// ones. All twenty-four are built before the first is stored, so a null XML/BOX content
		// stops apply with the manifest fields already written and no bill-of-lading field
		// touched.
		String[][] dataConfigBOL1 = {
				{"prop name", d.ds("XML").ds("BOX").de("EXC").getContent().toString() , lng("Code of shipper")}				
		};
		
		String[][] dataConfigBOL2 = {
				{"prop name", d.ds("XML").ds("BOX").de("EXN").getContent().toString() , lng("Name of shipper")}				
		};
		
		String[][] dataConfigBOL3 = {
				{"prop name", d.ds("XML").ds("BOX").de("EXA").getContent().toString() , lng("Address of shipper")}				
		};
		
		String[][] dataConfigBOL4 = {
				{"prop name", d.ds("XML").ds("BOX").de("NOT").getContent().toString() , lng("Notify code")}				
		};
		
		String[][] dataConfigBOL5 = {
				{"prop name", d.ds("XML").ds("BOX").de("COC").getContent().toString() , lng("Consignee code")}				
		};
		
		String[][] dataConfigBOL6 = {
				{"prop name", d.ds("XML").ds("BOX").de("MDS").getContent().toString() , lng("Shipping marks")}				
		};
		
		String[][] dataConfigBOL7 = {
				{"prop name", d.ds("XML").ds("BOX").de("CBM").getContent().toString() , lng("Cubic meter volume")}				
		};
		
		String[][] dataConfigBOL8 = {
				{"prop name", d.ds("XML").ds("BOX").de("GDS").getContent().toString() , lng("Description of goods")}				
		};
		
		String[][] dataConfigBOL9 = {
				{"prop name", d.ds("XML").ds("BOX").de("LCO").getContent().toString() , lng("Location code")}				
		};
		
		String[][] dataConfigBOL10 = {
				{"prop name", d.ds("XML").ds("BOX").de("LNA").getContent().toString() , lng("Location description")}				
		};
		
		String[][] dataConfigBOL11 = {
				{"prop name", d.ds("XML").ds("BOX").de("IND").getContent().toString() , lng("Prep/collect freight indicator")}				
		};
		
		String[][] dataConfigBOL12 = {
				{"prop name", d.ds("XML").ds("BOX").de("FVA").getContent().toString() , lng("Freight amount")}				
		};
		
		String[][] dataConfigBOL13 = {
				{"prop name", d.ds("XML").ds("BOX").de("FCU").getContent().toString() , lng("Freight currency")}				
		};
		
		String[][] dataConfigBOL14 = {
				{"prop name", d.ds("XML").ds("BOX").de("CVA").getContent().toString() , lng("Value declared for customs")}				
		};
		
		String[][] dataConfigBOL15 = {
				{"prop name", d.ds("XML").ds("BOX").de("CCU").getContent().toString() , lng("Currency declared for customs")}				
		};
		
		String[][] dataConfigBOL16 = {
				{"prop name", d.ds("XML").ds("BOX").de("TVA").getContent().toString() , lng("Value declared for transport")}				
		};
		
		String[][] dataConfigBOL17 = {
				{"prop name", d.ds("XML").ds("BOX").de("TCU").getContent().toString() , lng("Currency declared for transport")}				
		};
		
		String[][] dataConfigBOL18 = {
				{"prop name", d.ds("XML").ds("BOX").de("IVA").getContent().toString() , lng("Value declared for insurance")}				
		};
		
		String[][] dataConfigBOL19 = {
				{"prop name", d.ds("XML").ds("BOX").de("ICU").getContent().toString() , lng("Currency code declared for insurance value")}				
		};
		
		String[][] dataConfigBOL20 = {
				{"prop name", d.ds("XML").ds("BOX").de("SNB").getContent().toString() , lng("Number of seals")}				
		};
		
		String[][] dataConfigBOL21 = {
				{"prop name", d.ds("XML").ds("BOX").de("SMK").getContent().toString() , lng("Marks of seals")}				
		};
		
		String[][] dataConfigBOL22 = {
				{"prop name", d.ds("XML").ds("BOX").de("SCO").getContent().toString() , lng("Sealing party code")}				
		};
		
		String[][] dataConfigBOL23 = {
				{"prop name", d.ds("XML").ds("BOX").de("INF").getContent().toString() , lng("Information")}				
		};
		
		// Same two-step pattern as the manifest: store the table, then push row 0's status. With
		// no fourth column, only the no-sub-document path of dataChanged can handle these rows.
		d.ds("CNF").ds("BOLM").de("UCR").tryToSetOriginalContent(dataConfigBOL0);
		dataChanged(d.ds("CNF").ds("BOLM").de("UCR"),dataConfigBOL0[0][1]);
		
		// Shipper code, name and address (EXC, EXN, EXA) all land under BOLM/EXP as COD, NAM and
		// ADD. The shared parent gives them a common key prefix, but each still needs its own MAP
		// entry.
		d.ds("CNF").ds("BOLM").ds("EXP").de("COD").tryToSetOriginalContent(dataConfigBOL1);
		dataChanged(d.ds("CNF").ds("BOLM").ds("EXP").de("COD"),dataConfigBOL1[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("EXP").de("NAM").tryToSetOriginalContent(dataConfigBOL2);
		dataChanged(d.ds("CNF").ds("BOLM").ds("EXP").de("NAM"),dataConfigBOL2[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("EXP").de("ADD").tryToSetOriginalContent(dataConfigBOL3);
		dataChanged(d.ds("CNF").ds("BOLM").ds("EXP").de("ADD"),dataConfigBOL3[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("NOT").de("COD").tryToSetOriginalContent(dataConfigBOL4);
		dataChanged(d.ds("CNF").ds("BOLM").ds("NOT").de("COD"),dataConfigBOL4[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("CON").de("COD").tryToSetOriginalContent(dataConfigBOL5);
		dataChanged(d.ds("CNF").ds("BOLM").ds("CON").de("COD"),dataConfigBOL5[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("MRK").de("DSC").tryToSetOriginalContent(dataConfigBOL6);
		dataChanged(d.ds("CNF").ds("BOLM").ds("MRK").de("DSC"),dataConfigBOL6[0][1]);
		
		// CBM hangs directly under BOLM, so its MAP key is one level shorter than those of its
		// neighbours.
		d.ds("CNF").ds("BOLM").de("CBM").tryToSetOriginalContent(dataConfigBOL7);
		dataChanged(d.ds("CNF").ds("BOLM").de("CBM"),dataConfigBOL7[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("GDS").de("DSC").tryToSetOriginalContent(dataConfigBOL8);
		dataChanged(d.ds("CNF").ds("BOLM").ds("GDS").de("DSC"),dataConfigBOL8[0][1]);
		
		// Location code and description share the parent OPE/LOC. Each is stored and pushed
		// separately, so one can reach the matrix while the other has no MAP entry.
		d.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("COD").tryToSetOriginalContent(dataConfigBOL9);
		dataChanged(d.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("COD"),dataConfigBOL9[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("NAM").tryToSetOriginalContent(dataConfigBOL10);
		dataChanged(d.ds("CNF").ds("BOLM").ds("OPE").ds("LOC").de("NAM"),dataConfigBOL10[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("FRGB").ds("IND").de("COD").tryToSetOriginalContent(dataConfigBOL11);
		dataChanged(d.ds("CNF").ds("BOLM").ds("FRGB").ds("IND").de("COD"),dataConfigBOL11[0][1]);
		
		// Values and currencies for freight, customs, transport and insurance are separate fields
		// with separate MAP keys. Each is pushed on its own, so a value and its currency can end
		// up with different matrix coverage.
		d.ds("CNF").ds("BOLM").ds("FRGB").de("VAL").tryToSetOriginalContent(dataConfigBOL12);
		dataChanged(d.ds("CNF").ds("BOLM").ds("FRGB").de("VAL"),dataConfigBOL12[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("FRGB").de("CUR").tryToSetOriginalContent(dataConfigBOL13);
		dataChanged(d.ds("CNF").ds("BOLM").ds("FRGB").de("CUR"),dataConfigBOL13[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("CUS").de("VAL").tryToSetOriginalContent(dataConfigBOL14);
		dataChanged(d.ds("CNF").ds("BOLM").ds("CUS").de("VAL"),dataConfigBOL14[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("CUS").de("CUR").tryToSetOriginalContent(dataConfigBOL15);
		dataChanged(d.ds("CNF").ds("BOLM").ds("CUS").de("CUR"),dataConfigBOL15[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("TPT").de("VAL").tryToSetOriginalContent(dataConfigBOL16);
		dataChanged(d.ds("CNF").ds("BOLM").ds("TPT").de("VAL"),dataConfigBOL16[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("TPT").de("CUR").tryToSetOriginalContent(dataConfigBOL17);
		dataChanged(d.ds("CNF").ds("BOLM").ds("TPT").de("CUR"),dataConfigBOL17[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("INS").de("VAL").tryToSetOriginalContent(dataConfigBOL18);
		dataChanged(d.ds("CNF").ds("BOLM").ds("INS").de("VAL"),dataConfigBOL18[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("INS").de("CUR").tryToSetOriginalContent(dataConfigBOL19);
		dataChanged(d.ds("CNF").ds("BOLM").ds("INS").de("CUR"),dataConfigBOL19[0][1]);
		
		// The three seal fields (NBR, MK1, COD) go under BOLM/SEA; only the first marks field MK1
		// is filled from XML/BOX SMK.
		d.ds("CNF").ds("BOLM").ds("SEA").de("NBR").tryToSetOriginalContent(dataConfigBOL20);
		dataChanged(d.ds("CNF").ds("BOLM").ds("SEA").de("NBR"),dataConfigBOL20[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("SEA").de("MK1").tryToSetOriginalContent(dataConfigBOL21);
		dataChanged(d.ds("CNF").ds("BOLM").ds("SEA").de("MK1"),dataConfigBOL21[0][1]);
		
		d.ds("CNF").ds("BOLM").ds("SEA").de("COD").tryToSetOriginalContent(dataConfigBOL22);
		dataChanged(d.ds("CNF").ds("BOLM").ds("SEA").de("COD"),dataConfigBOL22[0][1]);
		
		// Last bill-of-lading field. After this line every matrix change comes from the SAD
		// sub-documents, which use their own CNF/SADF section.
		d.ds("CNF").ds("BOLM").ds("INF").de("IN1").tryToSetOriginalContent(dataConfigBOL23);
		dataChanged(d.ds("CNF").ds("BOLM").ds("INF").de("IN1"),dataConfigBOL23[0][1]);
		
		
		
		
		/* ------------------------------------------------------------------- */
		KNumberedSubDataSet sds_sad = (KNumberedSubDataSet) d.ds("SADF");		
			
		// SAD sub-documents are numbered from 1, so j runs from 1 through countDocuments()
		// inclusive. With no sub-documents the loop body never runs, and only the manifest and
		// bill-of-lading updates take effect.
		for(int j=1;j<=sds_sad.countDocuments();j++){
		
			// Each entry must be a DS_SAD, or the cast throws ClassCastException. From here on
			// every read and write goes through this sub-document. dataChanged and updateGeneral
			// switch on getSubDocument(): when a field reports one, the flow comes from its
			// PTY/FLW and the matrix from its CNF/SADF.
			DS_SAD sad = (DS_SAD) sds_sad.at(j);			
			
			/* -------------------------  IDE / TYP / SAD --------- */
			sad.ds("IDE").ds("TYP").de("SAD").tryToSetContent(sad.ds("XML").ds("SAX").de("DCT").getString());
			// The SAD type is written with tryToSetContent from a string. The procedure code goes
			// through tryToSetOriginalContent with the raw content object, without toString.
			// Neither field is followed by a status update, so neither reaches the GLB matrix.
			sad.ds("IDE").ds("TYP").de("PRC").tryToSetOriginalContent(sad.ds("XML").ds("SAX").ds("TYP").de("PRC").getContent());
			
			// Declaration Specific Data (9)/* ------------------------------------------------------------------- */
			
			if("0".equals(sad.ds("PTY").de("FLW").getString(""))){  // Export			
							
				// Export branch, taken only when PTY/FLW reads exactly "0" (getString gets "" as
				// its fallback). Here row 0 holds the XML value with type "0" and row 1 a fixed
				// value. Each dataChanged call passes row 0's status, the same row dataChanged
				// picks for flow "0". Any other string, including " 0" with a space, falls to the
				// import branch.
				String[][] data_config = {														
						{"prop name", sad.ds("XML").ds("SAX").de("EXC").getContent().toString() , lng("Exporter code"),"0"},
						{"prop name", "0" , lng("Exporter code"),"9"}
				};
	
				// For an export document dataChanged reads row 0's type "0", which matches flow
				// "0". The exporter code status is written to column 0 of this field's matrix line
				// with type 0. Row 1, of type "9", is never touched.
				sad.ds("CNF").ds("CMP").ds("EXP").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("CMP").ds("EXP").de("COD"),data_config[0][1]);
				
				// Here the XML exporter name sits in row 1 and row 0 holds "1" with type "9". No
				// status update follows, so only the table is stored and the matrix line for this
				// field keeps whatever it had.
				data_config = new String[][]{															
						{"prop name", "1" , lng("Exporter Name & Address"),"9"},
						{"prop name", sad.ds("XML").ds("SAX").de("EXN").getContent().toString() , lng("Exporter Name & Address"),"1"}
				};
				sad.ds("CNF").ds("CMP").ds("EXP").de("NAM").tryToSetOriginalContent(data_config);
				
				data_config = new String[][]{															
						{"prop name", "1" , lng("Consignee code"),"9"},
						{"prop name", sad.ds("XML").ds("SAX").de("COC").getContent().toString() , lng("Consignee code"),"1"}
				};
				
				// The consignee code is stored the same way as the exporter name: XML value in row
				// 1, no dataChanged or configChanged. The matrix is not updated for this field in
				// the export branch.
				sad.ds("CNF").ds("CMP").ds("CON").de("COD").tryToSetOriginalContent(data_config);
				
				data_config = new String[][]{															
						{"prop name", sad.ds("XML").ds("SAX").de("CON").getContent().toString() , lng("Consignee Name & Address"),"0"},
						{"prop name", "1" , lng("Consignee Name & Address"),"9"}
				};
				// Back to the usual export layout: XML value in row 0 with type "0". The
				// dataChanged call that follows writes column 0 of the consignee name's matrix
				// line.
				sad.ds("CNF").ds("CMP").ds("CON").de("NAM").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("CMP").ds("CON").de("NAM"),data_config[0][1]);
				
				data_config = new String[][]{															
						{"prop name", sad.ds("XML").ds("SAX").de("DEC").getContent().toString() , lng("Declarant code"),"0"},
						{"prop name", "1" , lng("Declarant code"),"1"}
				};
				sad.ds("CNF").ds("DEC").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("DEC").de("COD"),data_config[0][1]);
				
				data_config = new String[][]{														
						{"prop name", sad.ds("XML").ds("SAX").de("DEN").getContent().toString() , lng("Declarant Name"),"0"},
						{"prop name", "1" , lng("Declarant Name"),"1"}
				};
				sad.ds("CNF").ds("DEC").de("NAM").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("DEC").de("NAM"),data_config[0][1]);
												
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("MAN").getContent().toString() , lng("Manifest reference number"),"0"},
						{"prop name", "1" , lng("Manifest reference number"),"1"}
				};
				sad.ds("CNF").ds("IDE").de("MAN").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("IDE").de("MAN"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("LDL").getContent().toString() , lng("Number of loading lists"),"0"},
						{"prop name", "1" , lng("Number of loading lists"),"1"}
				};
				sad.ds("CNF").ds("PTY").ds("NBR").de("LDL").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("PTY").ds("NBR").de("LDL"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("PCK").getContent().toString() , lng("Total number of packages"),"0"},
						{"prop name", "0" , lng("Total number of packages"),"1"}
				};
				// The fixed import-row status is "0" here rather than the "1" used by most fields.
				// Only row 0 is pushed for export documents, so that "0" stays in the table and
				// does not reach the matrix.
				sad.ds("CNF").ds("PTY").ds("NBR").de("PCK").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("PTY").ds("NBR").de("PCK"),data_config[0][1]);
								
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("DER").getContent().toString() , lng("Declarant reference Number"),"0"},
						{"prop name", "1" , lng("Declarant reference Number"),"1"}
				};
				sad.ds("CNF").ds("DEC").ds("REF").de("NBR").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("DEC").ds("REF").de("NBR"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("FIC").getContent().toString() , lng("Person responsible for financial settlement code"),"0"},
						{"prop name", "1" , lng("Person responsible for financial settlement code"),"1"}
				};
				sad.ds("CNF").ds("CMP").ds("FIS").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("CMP").ds("FIS").de("COD"),data_config[0][1]);
								
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("FIN").getContent().toString() , lng("Person responsible for financial settlement name & address"),"0"},
						{"prop name", "1" , lng("Person responsible for financial settlement name & address"),"1"}
				};
				sad.ds("CNF").ds("CMP").ds("FIS").de("NAM").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("CMP").ds("FIS").de("NAM"),data_config[0][1]);
								
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("FLT").getContent().toString() , lng("Country of first destination / last provenance"),"0"},
						{"prop name", "1" , lng("Country of first destination / last provenance"),"1"}
				};
				sad.ds("CNF").ds("GEN").ds("CTY").de("FLT").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").de("FLT"),data_config[0][1]);
								
				// The two rows carry different labels, "Trading country Export" in row 0 and
				// "Trading country Import" in row 1. The status write touches only row 0.
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("TRD").getContent().toString() , lng("Trading country Export"),"0"},
						{"prop name", "1" , lng("Trading country Import"),"1"}
				};
				sad.ds("CNF").ds("GEN").ds("CTY").de("TRD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").de("TRD"),data_config[0][1]);
				
				// Control rows follow the two data rows. Column 0 holds a control name instead of
				// "prop name", and column 3 holds "2" or "3". In this branch the XML control
				// values (C01 here) sit in the rows typed "2".
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("CAP").getContent().toString() , lng("Common Agricultural Policy reference"),"0"},
						{"prop name", "1" , lng("Common Agricultural Policy reference"),"1"},
						{"CtlCapCuo", sad.ds("XML").ds("SAX").ds("CTL").de("C01").getContent().toString() , lng("Customs office authorised for CAP goods"),"2"}
				};
				sad.ds("CNF").ds("GEN").de("CAP").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("GEN").de("CAP"),data_config[0][1]);
				// Position 2 is both the row read from the table and the column written in the
				// matrix. The C01 status goes to column 2 of this field's line, with type 2 taken
				// from the row's fourth column. configChanged ignores PTY/FLW, so control rows are
				// written whatever the flow.
				configChanged(sad.ds("CNF").ds("GEN").de("CAP"),data_config[2][1],2); // 2	order number into the config table
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("CEX").getContent().toString() , lng("Country of export - code"),"0"},
						{"prop name", "1" , lng("Country of export - code"),"1"},
						{"CtlCtyExp", sad.ds("XML").ds("SAX").ds("CTL").de("C02").getContent().toString() , lng("Country of export code is equal to country of reference code"),"2"}
				};
				sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("COD"),data_config[0][1]);
				configChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("COD"),data_config[2][1],2); // 2	order number into the config table
								
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("CER").getContent().toString() , lng("Country of export - region code"),"0"},
						{"prop name", "0" , lng("Country of export - region code"),"9"}
				};
				sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("CRG").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("CRG"),data_config[0][1]);
				
				// Both data rows hold fixed "1", and row 0 has type "9". No XML destination code
				// is read in the export branch; the CDE and CDR elements are used only in the
				// import branch.
				data_config = new String[][]{
						{"prop name", "1" , lng("Country of destination - code"),"9"},
						{"prop name", "1" , lng("Country of destination - code"),"1"},
						{"CtlCtyDes", "0" , lng("Country of destination code is equal to country of reference code"),"2"}
				};
				sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("COD").tryToSetOriginalContent(data_config);
				// No dataChanged runs for this field, so only column 2 of its matrix line changes:
				// it receives "0" with type 2 from the single control row.
				configChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("COD"),data_config[2][1],2); // 2	order number into the config table
				
				data_config = new String[][]{
						{"prop name", "1" , lng("Country of destination - region code"),"9"},
						{"prop name", "1" , lng("Country of destination - region code"),"1"}
				};
				// The destination region code is only stored. Neither dataChanged nor
				// configChanged runs for it in the export branch.
				sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("CRG").tryToSetOriginalContent(data_config);


				// Transport information (Box 18)/* ------------------------------------------------------------------- */
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("DPN").getContent().toString() , lng("Ident. of Means of Transport at depart./arrival"),"0"},
						{"prop name", "1" , lng("Ident. of Means of Transport at depart./arrival"),"1"}
				};
				sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("NAM").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("NAM"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("DPC").getContent().toString() , lng("Nat. of Means of Transport at depart./arrival"),"0"},
						{"prop name", "1" , lng("Nat. of Means of Transport at depart./arrival"),"1"}
				};
				sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("CTY").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("CTY"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("CTF").getContent().toString() , lng("Container flag"),"0"},
						{"prop name", "1" , lng("Container flag"),"1"}
				};
				sad.ds("CNF").ds("TPT").de("CTF").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").de("CTF"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("BRN").getContent().toString() , lng("Identity of Means of Transport at the border"),"0"},
						{"prop name", "1" , lng("Identity of Means of Transport at the border"),"1"}
				};
				sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("NAM").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("NAM"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("BRY").getContent().toString() , lng("Nationality of Means of Transport at the border"),"0"},
						{"prop name", "1" , lng("Nationality of Means of Transport at the border"),"1"}
				};
				sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("CTY").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("CTY"),data_config[0][1]);
				
				// The same control CtlMotB1D appears twice: once with type "2" carrying the
				// imported C15 value and once with type "3" carrying a fixed "1". In the import
				// branch the two rows swap which one holds the XML value.
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("BRC").getContent().toString() , lng("Mode of transport crossing the border"),"0"},
						{"prop name", "1" , lng("Mode of transport crossing the border"),"1"},
						{"CtlMotB1D", sad.ds("XML").ds("SAX").ds("CTL").de("C15").getContent().toString() , lng("MOT at border is compatible with country of first destination"),"2"},
						{"CtlMotB1D", "1" , lng("MOT at border is compatible with country of first destination"),"3"}
				};
				sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD"),data_config[0][1]);
				// Positions 2 and 3 write matrix columns 2 and 3 of this field's line. Both
				// control rows reach the matrix on every run, one with the C15 status and type 2,
				// the other with status 1 and type 3.
				configChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD"),data_config[2][1],2); // 2	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD"),data_config[3][1],3); // 3	order number into the config table
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("INL").getContent().toString() , lng("Inland mode of transport"),"0"},
						{"prop name", "1" , lng("Inland mode of transport"),"1"},
						{"CtlMotICu", sad.ds("XML").ds("SAX").ds("CTL").de("C04").getContent().toString() , lng("Inland MOT code is compatible with customs office"),"2"},
						{"CtlMotICu", "1" , lng("Inland MOT code is compatible with customs office"),"3"}
				};
				sad.ds("CNF").ds("TPT").ds("MOT").de("INL").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").de("INL"),data_config[0][1]);
				configChanged(sad.ds("CNF").ds("TPT").ds("MOT").de("INL"),data_config[2][1],2); // 2	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").ds("MOT").de("INL"),data_config[3][1],3); // 3	order number into the config table
					
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("LOP").getContent().toString() , lng("Place of loading/unloading - code"),"0"},
						{"prop name", "1" , lng("Place of loading/unloading - code"),"1"}
				};
				sad.ds("CNF").ds("TPT").ds("LOP").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("LOP").de("COD"),data_config[0][1]);
				
				// Four control rows for two controls: rows 2 and 3 are the type "2" rows with the
				// imported C05 and C06 values, rows 4 and 5 the type "3" rows with fixed "1" and
				// "0".
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("CUB").getContent().toString() , lng("Border customs office - code"),"0"},
						{"prop name", "1" , lng("Border customs office - code"),"1"},
						{"CtlBorMot", sad.ds("XML").ds("SAX").ds("CTL").de("C05").getContent().toString() , lng("Border office is compatible with external MOT"),"2"},
						{"CtlBorExi", sad.ds("XML").ds("SAX").ds("CTL").de("C06").getContent().toString() , lng("Office of entry/exit is declared as a border office"),"2"},
						{"CtlBorMot", "1" , lng("Border office is compatible with external MOT"),"3"},
						{"CtlBorExi", "0" , lng("Office of entry/exit is declared as a border office"),"3"}
				};
				sad.ds("CNF").ds("TPT").ds("CUO").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[0][1]);
				// Positions 2 to 5 map one-for-one onto table rows and matrix columns. Reordering
				// the rows in the table moves statuses to other matrix columns without any error.
				configChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[2][1],2); // 2	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[3][1],3); // 3	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[4][1],4); // 4	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[5][1],5); // 5	order number into the config table				
	
				// Three type "2" control rows (C07, C08, C09) and two type "3" rows. CtlELocCap
				// has no type "3" row in either branch.
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("LOC").getContent().toString() , lng("Location of goods"),"0"},
						{"prop name", "1" , lng("Location of goods"),"1"},
						{"CtlLocDec", sad.ds("XML").ds("SAX").ds("CTL").de("C07").getContent().toString() , lng("Location of goods is compatible with declarant code"),"2"},
						{"CtlLocExi", sad.ds("XML").ds("SAX").ds("CTL").de("C08").getContent().toString() , lng("Location of goods exists in control table"),"2"},
						{"CtlELocCap", sad.ds("XML").ds("SAX").ds("CTL").de("C09").getContent().toString() , lng("Prohibit location of goods if CAP code present"),"2"},
						{"CtlLocDec", "1" , lng("Location of goods is compatible with declarant code"),"3"},
						{"CtlLocExi", "1" , lng("Location of goods exists in control table"),"3"}
				};
				sad.ds("CNF").ds("TPT").de("LOC").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[0][1]);
				configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[2][1],2); // 2	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[3][1],3); // 3	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[4][1],4); // 4	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[5][1],5); // 5	order number into the config table
				// Position 6 means dbConfig[line][6] must exist, so each matrix line needs at
				// least seven columns. A narrower stored matrix makes this call throw
				// ArrayIndexOutOfBoundsException after positions 2 to 5 have been written.
				configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[6][1],6); // 6	order number into the config table
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("TOD").getContent().toString() , lng("Delivery terms - code"),"0"},
						{"prop name", "1" , lng("Delivery terms - code"),"1"}
				};
				sad.ds("CNF").ds("TPT").ds("TOD").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("COD"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("PLC").getContent().toString() , lng("Delivery terms - place"),"0"},
						{"prop name", "1" , lng("Delivery terms - place"),"1"},
						{"CtlTodExi", sad.ds("XML").ds("SAX").ds("CTL").de("C10").getContent().toString() , lng("If Terms of Delivery place exists, the code must exist"),"2"},
						{"CtlTodExi", "0" , lng("If Terms of Delivery place exists, the code must exist"),"3"}
				};
				// The terms-of-delivery control has a type "2" row with the XML C10 value and a
				// type "3" row with "0". Both are written to columns 2 and 3.
				sad.ds("CNF").ds("TPT").ds("TOD").de("PLC").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("PLC"),data_config[0][1]);
				configChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("PLC"),data_config[2][1],2); // 2	order number into the config table
				configChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("PLC"),data_config[3][1],3); // 3	order number into the config table
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("SIT").getContent().toString() , lng("Delivery terms - situation code"),"0"},
						{"prop name", "1" , lng("Delivery terms - situation code"),"1"}
				};
				sad.ds("CNF").ds("TPT").ds("TOD").de("SIT").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("SIT"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("CUR").getContent().toString() , lng("Invoice currency code"),"0"},
						{"prop name", "0" , lng("Invoice currency code"),"1"}
				};
				// Currency and amount of the invoice use "0" as the fixed import-row status, like
				// other numeric or code fields here. That value stays in the table only.
				sad.ds("CNF").ds("VGS").ds("INV").ds("CUR").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("VGS").ds("INV").ds("CUR").de("COD"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("AMT").getContent().toString() , lng("Total amount invoiced"),"0"},
						{"prop name", "0" , lng("Total amount invoiced"),"1"}
				};
				sad.ds("CNF").ds("VGS").ds("INV").ds("AMT").de("FCX").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("VGS").ds("INV").ds("AMT").de("FCX"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("NA1").getContent().toString() , lng("Nature of transaction - code 1"),"0"},
						{"prop name", "1" , lng("Nature of transaction - code 1"),"1"}
				};
				sad.ds("CNF").ds("FIN").ds("TRA").de("NA1").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("FIN").ds("TRA").de("NA1"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("NA2").getContent().toString() , lng("Nature of transaction - code 2"),"0"},
						{"prop name", "1" , lng("Nature of transaction - code 2"),"1"}
				};
				sad.ds("CNF").ds("FIN").ds("TRA").de("NA2").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("FIN").ds("TRA").de("NA2"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("BNK").getContent().toString() , lng("Bank - code"),"0"},
						{"prop name", "1" , lng("Bank - code"),"1"}
				};
				sad.ds("CNF").ds("FIN").ds("BNK").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("FIN").ds("BNK").de("COD"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("TOP").getContent().toString() , lng("Terms of payment - code"),"0"},
						{"prop name", "1" , lng("Terms of payment - code"),"1"}
				};
				sad.ds("CNF").ds("FIN").ds("TOP").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("FIN").ds("TOP").de("COD"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("BRA").getContent().toString() , lng("Bank branch - code"),"0"},
						{"prop name", "1" , lng("Bank branch - code"),"1"}
				};
				sad.ds("CNF").ds("FIN").ds("BNK").de("BRA").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("FIN").ds("BNK").de("BRA"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("FRE").getContent().toString() , lng("Bank file reference"),"0"},
						{"prop name", "1" , lng("Bank file reference"),"1"}
				};
				sad.ds("CNF").ds("FIN").ds("BNK").de("FRE").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("FIN").ds("BNK").de("FRE"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("MK1").getContent().toString() , lng("Marks and numbers of packages 1"),"0"},
						{"prop name", "0" , lng("Marks and numbers of packages 1"),"1"}
				};
				// Item-level values are read one level deeper, from XML/SAX/ITM, rather than
				// directly from XML/SAX.
				sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK1").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK1"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("MK2").getContent().toString() , lng("Marks and numbers of packages 2"),"0"},
						{"prop name", "1" , lng("Marks and numbers of packages 2"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK2").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK2"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("PCK").getContent().toString() , lng("Number of packages - item"),"0"},
						{"prop name", "0" , lng("Number of packages - item"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("PCK").de("NBR").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("PCK").de("NBR"),data_config[0][1]);
				
				// The table has three rows, and the control row at index 2 carries type "3" and a
				// fixed "1". No XML control value is read for CtlPkgCar in the export branch.
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("PCT").getContent().toString() , lng("Kind of packages - code"),"0"},
						{"prop name", "0" , lng("Kind of packages - code"),"1"},						
						{"CtlPkgCar", "1" , lng("Same kind of package on SAD and B/L"),"3"}
				};
				sad.ds("CNF").ds("ITM").ds("PCK").ds("TYP").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("PCK").ds("TYP").de("COD"),data_config[0][1]);
				// Position 2 writes the fixed "1" with type 3. The type stored comes from the
				// row's fourth column, not from the position number.
				configChanged(sad.ds("CNF").ds("ITM").ds("PCK").ds("TYP").de("COD"),data_config[2][1],2); // 2	order number into the config table
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CT1").getContent().toString() , lng("Container Number 1"),"0"},
						{"prop name", "1" , lng("Container Number 1"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT1").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT1"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CT2").getContent().toString() , lng("Container Number 2"),"0"},
						{"prop name", "1" , lng("Container Number 2"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT2").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT2"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CT3").getContent().toString() , lng("Container Number 3"),"0"},
						{"prop name", "1" , lng("Container Number 3"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT3").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT3"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CT4").getContent().toString() , lng("Container Number 4"),"0"},
						{"prop name", "1" , lng("Container Number 4"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT4").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT4"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NB2").getContent().toString() , lng("Harmonized system commodity code 2"),"0"},
						{"prop name", "1" , lng("Harmonized system commodity code 2"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB2").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB2"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NB3").getContent().toString() , lng("Harmonized system commodity code 3"),"0"},
						{"prop name", "1" , lng("Harmonized system commodity code 3"),"1"},
						{"CtlTarCap", sad.ds("XML").ds("SAX").ds("CTL").de("C16").getContent().toString() , lng("TARIC additional code mandatory if CAP code present"),"2"}
				};
				sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB3").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB3"),data_config[0][1]);
				// The C16 control status goes to column 2 with type 2. The data status of the
				// third commodity-code part goes to column 0 by the dataChanged call before it.
				configChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB3"),data_config[2][1],2); // 2	order number into the config table
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NB4").getContent().toString() , lng("Harmonized system commodity code 4"),"0"},
						{"prop name", "1" , lng("Harmonized system commodity code 4"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB4").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB4"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NB5").getContent().toString() , lng("Harmonized system commodity code 5"),"0"},
						{"prop name", "1" , lng("Harmonized system commodity code 5"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB5").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB5"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("GDS").getContent().toString() , lng("Description of goods"),"0"},
						{"prop name", "1" , lng("Description of goods"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("GDS").de("DSC").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").de("DSC"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("GD3").getContent().toString() , lng("Commercial description of goods"),"0"},
						{"prop name", "1" , lng("Commercial description of goods"),"1"}
				};
				// The source element is GD3, but the target is GDS/DS3. Names do not line up
				// across the two trees, so each pairing has to be checked by hand.
				sad.ds("CNF").ds("ITM").ds("GDS").de("DS3").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").de("DS3"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CRG").getContent().toString() , lng("Country of origin - region code"),"0"},
						{"prop name", "0" , lng("Country of origin - region code"),"9"}
				};
				// Row 0 has type "0" here, so the export region code of origin does reach column 0
				// of the matrix. The import branch handles this field differently.
				sad.ds("CNF").ds("ITM").ds("GDS").ds("ORG").de("CRG").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("ORG").de("CRG"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("GRS").getContent().toString() , lng("Gross mass"),"0"},
						{"prop name", "0" , lng("Gross mass"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("GRS").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("GRS"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("PRF").getContent().toString() , lng("Preference code"),"0"},
						{"prop name", "1" , lng("Preference code"),"1"},
						{"CtlPrfCty", sad.ds("XML").ds("SAX").ds("CTL").de("C12").getContent().toString() , lng("Preference code is compatible with country of destination"),"2"}
				};
				sad.ds("CNF").ds("ITM").ds("TAR").de("PRF").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").de("PRF"),data_config[0][1]);
				configChanged(sad.ds("CNF").ds("ITM").ds("TAR").de("PRF"),data_config[2][1],2); // 2	order number into the config table
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NAT").getContent().toString() , lng("National additional (customs procedure) code"),"0"},
						{"prop name", "0" , lng("National additional (customs procedure) code"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("TAR").ds("PRC").de("NAT").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("PRC").de("NAT"),data_config[0][1]);
				
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NET").getContent().toString() , lng("Net mass"),"0"},
						{"prop name", "0" , lng("Net mass"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("NET").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("NET"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("QUO").getContent().toString() , lng("Quota reference"),"0"},
						{"prop name", "1" , lng("Quota reference"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("TAR").de("QUO").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").de("QUO"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("TPT").getContent().toString() , lng("Transport document number"),"0"},
						{"prop name", "1" , lng("Transport document number"),"1"},
						{"CtlLocCar", "1" , lng("Location of goods is identical on SAD and manifest"),"3"}
				};
				// As with the package kind, the control row at index 2 has type "3" and a fixed
				// "1". Position 2 therefore stores status 1 with type 3.
				sad.ds("CNF").ds("ITM").ds("LNK").de("TPT").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("LNK").de("TPT"),data_config[0][1]);
				configChanged(sad.ds("CNF").ds("ITM").ds("LNK").de("TPT"),data_config[2][1],2); // 2	order number into the config table
				
				// Both rows hold fixed "1", and row 0 has type "9". dataChanged reads type "9" for
				// flow "0", the strings differ, and it returns without writing the table or the
				// matrix. The call has no effect on export documents.
				data_config = new String[][]{
						{"prop name", "1" , lng("Valuation method code"),"9"},
						{"prop name", "1" , lng("Valuation method code"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("TAR").de("VMT").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").de("VMT"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("LIC").getContent().toString() , lng("Licence reference number"),"0"},
						{"prop name", "1" , lng("Licence reference number"),"1"},
						{"CtlLicCap", sad.ds("XML").ds("SAX").ds("CTL").de("C14").getContent().toString() , lng("Mandatory if CAP code requires a licence"),"2"}
				};
				// The licence control writes the C14 status to column 2 with type 2. It runs after
				// the data status, so column 0 is already written when column 2 changes.
				sad.ds("CNF").ds("ITM").ds("LIC").de("COD").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("LIC").de("COD"),data_config[0][1]);
				configChanged(sad.ds("CNF").ds("ITM").ds("LIC").de("COD"),data_config[2][1],2); // 2	order number into the config table
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("LVA").getContent().toString() , lng("Value amount deducted from licence"),"0"},
						{"prop name", "1" , lng("Value amount deducted from licence"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("VAL").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("VAL"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("LQT").getContent().toString() , lng("Quantity deducted from licence"),"0"},
						{"prop name", "1" , lng("Quantity deducted from licence"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("QTY").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("QTY"),data_config[0][1]);
								
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("FRE").getContent().toString() , lng("Free text"),"0"},
						{"prop name", "1" , lng("Free text"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("TXT").de("FRE").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TXT").de("FRE"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("RSV").getContent().toString() , lng("Reserved field"),"0"},
						{"prop name", "1" , lng("Reserved field"),"1"}
				};
				sad.ds("CNF").ds("ITM").ds("TXT").de("RSV").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("ITM").ds("TXT").de("RSV"),data_config[0][1]);
				
				data_config = new String[][]{
						{"prop name", sad.ds("XML").ds("SAX").de("ACC").getContent().toString() , lng("Deferred payment reference"),"0"},
						{"prop name", "1" , lng("Deferred payment reference"),"1"}
				};
				// The deferred payment reference comes from XML/SAX ACC, not from the item level,
				// and closes the export branch.
				sad.ds("CNF").ds("FIN").de("ACC").tryToSetOriginalContent(data_config);
				dataChanged(sad.ds("CNF").ds("FIN").de("ACC"),data_config[0][1]);
				
			} else {
			
			// -------------------------  Declaration Specific Data (9)/* ------------------------------------------------------------------- */
	
			String[][] data_config = {														
					{"prop name", "1" , lng("Exporter code"),"0"},
					{"prop name", "0" , lng("Exporter code"),"9"}
			};

			// Import branch, taken for any FLW other than exactly "0". Row 0 now holds fixed
			// values and row 1 the XML value with type "1", and dataChanged gets row 1's status.
			// For this exporter code table both rows are fixed and no status update is made.
			sad.ds("CNF").ds("CMP").ds("EXP").de("COD").tryToSetOriginalContent(data_config);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Exporter Name & Address"),"9"},
					{"prop name", sad.ds("XML").ds("SAX").de("EXN").getContent().toString() , lng("Exporter Name & Address"),"1"}
			};
			sad.ds("CNF").ds("CMP").ds("EXP").de("NAM").tryToSetOriginalContent(data_config);
			// For FLW "1", dataChanged trims and parses it to index 1, checks row 1's type "1",
			// and writes the XML exporter name status into column 1 of the matrix line.
			dataChanged(sad.ds("CNF").ds("CMP").ds("EXP").de("NAM"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Consignee code"),"9"},
					{"prop name", sad.ds("XML").ds("SAX").de("COC").getContent().toString() , lng("Consignee code"),"1"}
			};
			sad.ds("CNF").ds("CMP").ds("CON").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("CMP").ds("CON").de("COD"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "0" , lng("Consignee Name & Address"),"0"},
					{"prop name", "1" , lng("Consignee Name & Address"),"9"}
			};
			// The consignee name table holds only fixed values and is stored without a status
			// update.
			sad.ds("CNF").ds("CMP").ds("CON").de("NAM").tryToSetOriginalContent(data_config);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Declarant code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("DEC").getContent().toString() , lng("Declarant code"),"1"}
			};
			sad.ds("CNF").ds("DEC").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("DEC").de("COD"),data_config[1][1]);
			
			data_config = new String[][]{														
					{"prop name", "1" , lng("Declarant Name"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("DEN").getContent().toString() , lng("Declarant Name"),"1"}
			};
			sad.ds("CNF").ds("DEC").de("NAM").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("DEC").de("NAM"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Manifest reference number"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("MAN").getContent().toString() , lng("Manifest reference number"),"1"}
			};
			sad.ds("CNF").ds("IDE").de("MAN").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("IDE").de("MAN"),data_config[1][1]);
					
			data_config = new String[][]{										
					{"prop name", "1" , lng("Number of loading lists"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("LDL").getContent().toString() , lng("Number of loading lists"),"1"}
			};
			sad.ds("CNF").ds("PTY").ds("NBR").de("LDL").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("PTY").ds("NBR").de("LDL"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Total number of packages"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("PCK").getContent().toString() , lng("Total number of packages"),"1"}
			};
			sad.ds("CNF").ds("PTY").ds("NBR").de("PCK").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("PTY").ds("NBR").de("PCK"),data_config[1][1]);
					
			data_config = new String[][]{												
					{"prop name", "1" , lng("Declarant reference Number"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("DER").getContent().toString() , lng("Declarant reference Number"),"1"}
			};
			sad.ds("CNF").ds("DEC").ds("REF").de("NBR").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("DEC").ds("REF").de("NBR"),data_config[1][1]);
			
			data_config = new String[][]{												
					{"prop name", "1" , lng("Person responsible for financial settlement code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("FIC").getContent().toString() , lng("Person responsible for financial settlement code"),"1"}
			};
			sad.ds("CNF").ds("CMP").ds("FIS").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("CMP").ds("FIS").de("COD"),data_config[1][1]);
						
			data_config = new String[][]{
					{"prop name", "1" , lng("Person responsible for financial settlement name & address"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("FIN").getContent().toString() , lng("Person responsible for financial settlement name & address"),"1"}
			};
			sad.ds("CNF").ds("CMP").ds("FIS").de("NAM").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("CMP").ds("FIS").de("NAM"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Country of first destination / last provenance"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("FLT").getContent().toString() , lng("Country of first destination / last provenance"),"1"}
			};
			sad.ds("CNF").ds("GEN").ds("CTY").de("FLT").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").de("FLT"),data_config[1][1]);
			
			// Labels differ per row, as in the export branch: the import row is "Trading country
			// Import", and that is the row dataChanged writes for FLW "1".
			data_config = new String[][]{
					{"prop name", "1" , lng("Trading country Export"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("TRD").getContent().toString() , lng("Trading country Import"),"1"}
			};
			sad.ds("CNF").ds("GEN").ds("CTY").de("TRD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").de("TRD"),data_config[1][1]);
		
			data_config = new String[][]{
					{"prop name", "1" , lng("Common Agricultural Policy reference"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("CAP").getContent().toString() , lng("Common Agricultural Policy reference"),"1"},
					{"CtlCapCuo", "0" , lng("Customs office authorised for CAP goods"),"2"}
			};
			sad.ds("CNF").ds("GEN").de("CAP").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("GEN").de("CAP"),data_config[1][1]);
			// The control row is fixed at "0" with type "2", and this branch reads no XML C01
			// value. Column 2 of the line is set to 0 with type 2.
			configChanged(sad.ds("CNF").ds("GEN").de("CAP"),data_config[2][1],2); // 2	order number into the config table
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Country of export - code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("CEX").getContent().toString() , lng("Country of export - code"),"1"},
					{"CtlCtyExp", "0" , lng("Country of export code is equal to country of reference code"),"2"}
			};
			sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("COD"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("COD"),data_config[2][1],2); // 2	order number into the config table
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Country of export - region code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("CER").getContent().toString() , lng("Country of export - region code"),"9"}
			};
			// Worked case: FLW "1" selects row 1, whose type is "9". "9" differs from "1", so
			// dataChanged returns without any write, and the CER value stays only in the stored
			// table.
			sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("CRG").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("EPT").de("CRG"),data_config[1][1]);
			
			// Only this branch reads CDE, CDR and C03. The control row at index 2 carries type
			// "3", so position 2 below stores the C03 status with type 3, where the export branch
			// stored a fixed "0" with type 2.
			data_config = new String[][]{
					{"prop name", "1" , lng("Country of destination - code"),"9"},
					{"prop name", sad.ds("XML").ds("SAX").de("CDE").getContent().toString() , lng("Country of destination - code"),"1"},
					{"CtlCtyDes", sad.ds("XML").ds("SAX").ds("CTL").de("C03").getContent().toString() ,lng("Country of destination code is equal to country of reference code"),"3"}
			};
			sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("COD"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("COD"),data_config[2][1],2); // 2	order number into the config table
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Country of destination - region code"),"9"},
					{"prop name", sad.ds("XML").ds("SAX").de("CDR").getContent().toString() , lng("Country of destination - region code"),"1"}
			};
			sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("CRG").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("GEN").ds("CTY").ds("DES").de("CRG"),data_config[1][1]);
	
			// --------------------- Transport information (Box 18)/* ------------------------------------------------------------------- */
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Ident. of Means of Transport at depart./arrival"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("DPN").getContent().toString() , lng("Ident. of Means of Transport at depart./arrival"),"1"}
			};
			sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("NAM").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("NAM"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Nat. of Means of Transport at depart./arrival"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("DPC").getContent().toString() , lng("Nat. of Means of Transport at depart./arrival"),"1"}
			};
			sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("CTY").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("DPA").de("CTY"),data_config[1][1]);
						
			data_config = new String[][]{
					{"prop name", "1" , lng("Container flag"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("CTF").getContent().toString() , lng("Container flag"),"1"}
			};
			sad.ds("CNF").ds("TPT").de("CTF").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").de("CTF"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Identity of Means of Transport at the border"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("BRN").getContent().toString() , lng("Identity of Means of Transport at the border"),"1"}
			};
			sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("NAM").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("NAM"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Nationality of Means of Transport at the border"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("BRY").getContent().toString() , lng("Nationality of Means of Transport at the border"),"1"}
			};
			sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("CTY").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("CTY"),data_config[1][1]);
				
			// The rows are the reverse of the export branch: the type "2" row is a fixed "1" and
			// the type "3" row carries the XML C15 value. Matrix columns 2 and 3 keep the same
			// meaning in both branches.
			data_config = new String[][]{
					{"prop name", "1" , lng("Mode of transport crossing the border"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("BRC").getContent().toString() , lng("Mode of transport crossing the border"),"1"},
					{"CtlMotB1D", "1" , lng("MOT at border is compatible with country of first destination"),"2"},
					{"CtlMotB1D", sad.ds("XML").ds("SAX").ds("CTL").de("C15").getContent().toString() , lng("MOT at border is compatible with country of first destination"),"3"}
			};
			sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD"),data_config[2][1],2); // 2	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").ds("MOT").ds("BRD").de("COD"),data_config[3][1],3); // 3	order number into the config table
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Inland mode of transport"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("INL").getContent().toString() , lng("Inland mode of transport"),"1"},
					{"CtlMotICu", "1" , lng("Inland MOT code is compatible with customs office"),"2"},
					{"CtlMotICu", sad.ds("XML").ds("SAX").ds("CTL").de("C04").getContent().toString() , lng("Inland MOT code is compatible with customs office"),"3"}
			};
			sad.ds("CNF").ds("TPT").ds("MOT").de("INL").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("MOT").de("INL"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("TPT").ds("MOT").de("INL"),data_config[2][1],2); // 2	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").ds("MOT").de("INL"),data_config[3][1],3); // 3	order number into the config table
				
			data_config = new String[][]{
					{"prop name", "1" , lng("Place of loading/unloading - code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("LOP").getContent().toString() , lng("Place of loading/unloading - code"),"1"}
			};
			sad.ds("CNF").ds("TPT").ds("LOP").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("LOP").de("COD"),data_config[1][1]);
			
			// Rows 2 and 3 are fixed type "2" values; rows 4 and 5 carry the imported C05 and C06
			// values with type "3". Positions 2 to 5 map straight onto these rows.
			data_config = new String[][]{
					{"prop name", "1" , lng("Border customs office - code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("CUB").getContent().toString() , lng("Border customs office - code"),"1"},
					{"CtlBorMot", "1" , lng("Border office is compatible with external MOT"),"2"},
					{"CtlBorExi", "0" , lng("Office of entry/exit is declared as a border office"),"2"},
					{"CtlBorMot", sad.ds("XML").ds("SAX").ds("CTL").de("C05").getContent().toString() , lng("Border office is compatible with external MOT"),"3"},
					{"CtlBorExi", sad.ds("XML").ds("SAX").ds("CTL").de("C06").getContent().toString() , lng("Office of entry/exit is declared as a border office"),"3"}
			};
			sad.ds("CNF").ds("TPT").ds("CUO").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[2][1],2); // 2	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[3][1],3); // 3	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[4][1],4); // 4	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").ds("CUO").de("COD"),data_config[5][1],5); // 5	order number into the config table				
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Location of goods"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("LOC").getContent().toString() , lng("Location of goods"),"1"},
					{"CtlLocDec", "1" , lng("Location of goods is compatible with declarant code"),"2"},
					{"CtlLocExi", "0" , lng("Location of goods exists in control table"),"2"},
					{"CtlELocCap", "1" , lng("Prohibit location of goods if CAP code present"),"2"},
					{"CtlLocDec", sad.ds("XML").ds("SAX").ds("CTL").de("C07").getContent().toString() , lng("Location of goods is compatible with declarant code"),"3"},
					{"CtlLocExi", sad.ds("XML").ds("SAX").ds("CTL").de("C08").getContent().toString() , lng("Location of goods exists in control table"),"3"}
			};
			// Positions 5 and 6 carry the imported C07 and C08 statuses with type 3. Positions 2
			// to 4 carry fixed values, so the matrix columns hold the same kinds of control as in
			// the export branch.
			sad.ds("CNF").ds("TPT").de("LOC").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[2][1],2); // 2	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[3][1],3); // 3	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[4][1],4); // 4	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[5][1],5); // 5	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").de("LOC"),data_config[6][1],6); // 6	order number into the config table
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Delivery terms - code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("TOD").getContent().toString() , lng("Delivery terms - code"),"1"}
			};
			sad.ds("CNF").ds("TPT").ds("TOD").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("COD"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Delivery terms - place"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("PLC").getContent().toString() , lng("Delivery terms - place"),"1"},
					{"CtlTodExi", "0" , lng("If Terms of Delivery place exists, the code must exist"),"2"},
					{"CtlTodExi", sad.ds("XML").ds("SAX").ds("CTL").de("C10").getContent().toString() , lng("If Terms of Delivery place exists, the code must exist"),"3"}
			};
			sad.ds("CNF").ds("TPT").ds("TOD").de("PLC").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("PLC"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("PLC"),data_config[2][1],2); // 2	order number into the config table
			configChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("PLC"),data_config[3][1],3); // 3	order number into the config table
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Delivery terms - situation code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("SIT").getContent().toString() , lng("Delivery terms - situation code"),"1"}
			};
			sad.ds("CNF").ds("TPT").ds("TOD").de("SIT").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("TPT").ds("TOD").de("SIT"),data_config[1][1]);
					
			data_config = new String[][]{
					{"prop name", "1" , lng("Invoice currency code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("CUR").getContent().toString() , lng("Invoice currency code"),"1"}
			};
			sad.ds("CNF").ds("VGS").ds("INV").ds("CUR").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("VGS").ds("INV").ds("CUR").de("COD"),data_config[1][1]);
					
			data_config = new String[][]{
					{"prop name", "1" , lng("Total amount invoiced"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("AMT").getContent().toString() , lng("Total amount invoiced"),"1"}
			};
			sad.ds("CNF").ds("VGS").ds("INV").ds("AMT").de("FCX").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("VGS").ds("INV").ds("AMT").de("FCX"),data_config[1][1]);
	
			data_config = new String[][]{
					{"prop name", "1" , lng("Nature of transaction - code 1"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("NA1").getContent().toString() , lng("Nature of transaction - code 1"),"1"}
			};
			sad.ds("CNF").ds("FIN").ds("TRA").de("NA1").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("FIN").ds("TRA").de("NA1"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Nature of transaction - code 2"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("NA2").getContent().toString() , lng("Nature of transaction - code 2"),"1"}
			};
			sad.ds("CNF").ds("FIN").ds("TRA").de("NA2").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("FIN").ds("TRA").de("NA2"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Bank - code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("BNK").getContent().toString() , lng("Bank - code"),"1"}
			};
			sad.ds("CNF").ds("FIN").ds("BNK").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("FIN").ds("BNK").de("COD"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Terms of payment - code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("TOP").getContent().toString() , lng("Terms of payment - code"),"1"}
			};
			sad.ds("CNF").ds("FIN").ds("TOP").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("FIN").ds("TOP").de("COD"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Bank branch - code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("BRA").getContent().toString() , lng("Bank branch - code"),"1"}
			};
			sad.ds("CNF").ds("FIN").ds("BNK").de("BRA").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("FIN").ds("BNK").de("BRA"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Bank file reference"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("FRE").getContent().toString() , lng("Bank file reference"),"1"}
			};
			sad.ds("CNF").ds("FIN").ds("BNK").de("FRE").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("FIN").ds("BNK").de("FRE"),data_config[1][1]);
		
			data_config = new String[][]{															
					{"prop name", "1" , lng("Marks and numbers of packages 1"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("MK1").getContent().toString() , lng("Marks and numbers of packages 1"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK1").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK1"),data_config[1][1]);
		
			data_config = new String[][]{															
					{"prop name", "1" , lng("Marks and numbers of packages 2"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("MK2").getContent().toString() , lng("Marks and numbers of packages 2"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK2").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("PCK").ds("MRK").de("MK2"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Number of packages - item"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("PCK").getContent().toString() , lng("Number of packages - item"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("PCK").de("NBR").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("PCK").de("NBR"),data_config[1][1]);
			
			// C11 is read only in this branch. Its row sits at index 2 with type "3", so the
			// position 2 call stores it with type 3.
			data_config = new String[][]{															
					{"prop name", "1" , lng("Kind of packages - code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("PCT").getContent().toString() , lng("Kind of packages - code"),"1"},										
					{"CtlPkgCar", sad.ds("XML").ds("SAX").ds("CTL").de("C11").getContent().toString() , lng("Same kind of package on SAD and B/L"),"3"}
			};
			sad.ds("CNF").ds("ITM").ds("PCK").ds("TYP").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("PCK").ds("TYP").de("COD"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("ITM").ds("PCK").ds("TYP").de("COD"),data_config[2][1],2); // 2	order number into the config table
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Container Number 1"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CT1").getContent().toString() , lng("Container Number 1"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT1").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT1"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Container Number 2"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CT2").getContent().toString() , lng("Container Number 2"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT2").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT2"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Container Number 3"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CT3").getContent().toString() , lng("Container Number 3"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT3").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT3"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Container Number 4"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("CT4").getContent().toString() , lng("Container Number 4"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT4").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("CTN").de("CT4"),data_config[1][1]);
				
			data_config = new String[][]{															
					{"prop name", "1" , lng("Harmonized system commodity code 2"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NB2").getContent().toString() , lng("Harmonized system commodity code 2"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB2").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB2"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Harmonized system commodity code 3"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NB3").getContent().toString() , lng("Harmonized system commodity code 3"),"1"},
					{"CtlTarCap", "0" , lng("TARIC additional code mandatory if CAP code present"),"2"}
			};
			sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB3").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB3"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB3"),data_config[2][1],2); // 2	order number into the config table
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Harmonized system commodity code 4"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NB4").getContent().toString() , lng("Harmonized system commodity code 4"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB4").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB4"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Harmonized system commodity code 5"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NB5").getContent().toString() , lng("Harmonized system commodity code 5"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB5").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("HSC").de("NB5"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Description of goods"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("GDS").getContent().toString() , lng("Description of goods"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("GDS").de("DSC").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").de("DSC"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Commercial description of goods"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("GD3").getContent().toString() , lng("Commercial description of goods"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("GDS").de("DS3").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").de("DS3"),data_config[1][1]);
					
			// Both rows hold fixed values and no XML element is read. Row 1 has type "9", so the
			// dataChanged call for FLW "1" finds a mismatch and changes nothing.
			data_config = new String[][]{															
					{"prop name", "1" , lng("Country of origin - region code"),"0"},
					{"prop name", "0" , lng("Country of origin - region code"),"9"}
			};
			sad.ds("CNF").ds("ITM").ds("GDS").ds("ORG").de("CRG").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("GDS").ds("ORG").de("CRG"),data_config[1][1]);
			
			data_config = new String[][]{
					{"prop name", "1" , lng("Gross mass"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("GRS").getContent().toString() , lng("Gross mass"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("GRS").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("GRS"),data_config[1][1]);
		
			data_config = new String[][]{															
					{"prop name", "1" , lng("Preference code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("PRF").getContent().toString() , lng("Preference code"),"1"},
					{"CtlPrfCty", "0" , lng("Preference code is compatible with country of destination"),"2"}
			};
			sad.ds("CNF").ds("ITM").ds("TAR").de("PRF").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").de("PRF"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("ITM").ds("TAR").de("PRF"),data_config[2][1],2); // 2	order number into the config table
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("National additional (customs procedure) code"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NAT").getContent().toString() , lng("National additional (customs procedure) code"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("TAR").ds("PRC").de("NAT").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").ds("PRC").de("NAT"),data_config[1][1]);
			
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Net mass"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("NET").getContent().toString() , lng("Net mass"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("NET").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("VIT").ds("WGT").de("NET"),data_config[1][1]);
					
			data_config = new String[][]{															
					{"prop name", "1" , lng("Quota reference"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("QUO").getContent().toString() , lng("Quota reference"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("TAR").de("QUO").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").de("QUO"),data_config[1][1]);
					
			// C13 is read only in this branch, at row index 2 with type "3", and reaches matrix
			// column 2 through the position 2 call.
			data_config = new String[][]{															
					{"prop name", "1" , lng("Transport document number"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("TPT").getContent().toString() , lng("Transport document number"),"1"},
					{"CtlLocCar", sad.ds("XML").ds("SAX").ds("CTL").de("C13").getContent().toString() ,lng("Location of goods is identical on SAD and manifest"),"3"}
			};
			sad.ds("CNF").ds("ITM").ds("LNK").de("TPT").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("LNK").de("TPT"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("ITM").ds("LNK").de("TPT"),data_config[2][1],2); // 2	order number into the config table
																								
			// Unlike the export branch, row 1 carries the XML VMT value with type "1". For FLW "1"
			// the valuation method status reaches column 1 of the matrix.
			data_config = new String[][]{															
					{"prop name", "1" , lng("Valuation method code"),"9"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("VMT").getContent().toString() , lng("Valuation method code"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("TAR").de("VMT").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TAR").de("VMT"),data_config[1][1]);
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Licence reference number"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("LIC").getContent().toString() , lng("Licence reference number"),"1"},
					{"CtlLicCap", "0" , lng("Mandatory if CAP code requires a licence"),"2"}
			};
			sad.ds("CNF").ds("ITM").ds("LIC").de("COD").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("LIC").de("COD"),data_config[1][1]);
			configChanged(sad.ds("CNF").ds("ITM").ds("LIC").de("COD"),data_config[2][1],2); // 2	order number into the config table
			
			data_config = new String[][]{															
					{"prop name", "1" , lng("Value amount deducted from licence"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("LVA").getContent().toString() , lng("Value amount deducted from licence"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("VAL").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("VAL"),data_config[1][1]);
						
			data_config = new String[][]{															
					{"prop name", "1" , lng("Quantity deducted from licence"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("LQT").getContent().toString() , lng("Quantity deducted from licence"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("QTY").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("LIC").ds("AMT").de("QTY"),data_config[1][1]);
								
			data_config = new String[][]{															
					{"prop name", "1" , lng("Free text"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("FRE").getContent().toString() , lng("Free text"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("TXT").de("FRE").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TXT").de("FRE"),data_config[1][1]);
					
			data_config = new String[][]{															
					{"prop name", "1" , lng("Reserved field"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").ds("ITM").de("RSV").getContent().toString() , lng("Reserved field"),"1"}
			};
			sad.ds("CNF").ds("ITM").ds("TXT").de("RSV").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("ITM").ds("TXT").de("RSV"),data_config[1][1]);
											
			data_config = new String[][]{															
					{"prop name", "1" , lng("Deferred payment reference"),"0"},
					{"prop name", sad.ds("XML").ds("SAX").de("ACC").getContent().toString() , lng("Deferred payment reference"),"1"}
			};
			// Last field for this sub-document. The loop then moves to the next numbered SAD,
			// whose fields write to that document's own CNF/SADF section.
			sad.ds("CNF").ds("FIN").de("ACC").tryToSetOriginalContent(data_config);
			dataChanged(sad.ds("CNF").ds("FIN").de("ACC"),data_config[1][1]);
			}
		}
	}
	
	/**
	 * Builds each label column through IntlObj.createMessage, always with "un.asycfg" as first
	 * argument and the English literal as the property. It is static because it uses no instance
	 * state.
	 */
	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}
	
	/**
	 * Writes one data status into the row chosen by the document flow, then mirrors it into the
	 * GLB matrix. With no sub-document it always uses row 0, type 0 and matrix column 0. With a
	 * sub-document it uses the row indexed by PTY/FLW, and only if that row's fourth column equals
	 * the flow text.
	 */
	private void dataChanged(DataField data, String status) {
		// A null field is ignored silently, so no table or matrix change happens.
		if(data==null) return;
		// The field content must be a String[][]; any other type throws ClassCastException. The
		// table read here is whatever the field holds now, normally the one stored just before the
		// call.
		String[][] dataContent = (String[][]) data.getContent();
		
		// A null or empty table is ignored, so there is no row to index.
		if(dataContent==null || dataContent.length==0) return;
		
		// Defaults used when the field has no sub-document: flow "0", type 0 and flagSad true, so
		// row 0 is always written.
		String flow = "0";
		int flowInteger = 0;
		int type = 0;
		boolean flagSad = true;
		
		if (data.getSubDocument()!=null){
			// Trimming means a value of " 0" counts as flow 0 here. The same value sends apply
			// into the import branch, because that test compares without trimming. In that case
			// row 0 of an import-layout table is checked.
			flow = data.getSubDocument().ds("PTY").de("FLW").getString("0").trim(); // 0  export -- 1 import
			// FLW must be decimal digits; anything else, including an empty string, throws
			// NumberFormatException. The parsed number indexes the table, so "2" with a two-row
			// table throws ArrayIndexOutOfBoundsException.
			flowInteger = Integer.parseInt(flow,10);
			// The chosen row's fourth column must be digits. For a row typed "9" this parses to 9,
			// but the value is never used, because the match test below fails.
			type = Integer.parseInt(dataContent[flowInteger][3],10);
			// only update when the row for the current flow carries the flow's own type
			flagSad = dataContent[flowInteger][3].equals(flow);
		}
		
		// Parsed again so that the no-sub-document path, where flow is still "0", also gets index
		// 0.
		flowInteger = Integer.parseInt(flow,10);
		
		// Example for FLW "1" and row 1 typed "1": the row matches, status goes to
		// dataContent[1][1], the table is stored, and updateGeneral writes matrix column 1 with
		// type 1.
		if(flagSad){
			dataContent[flowInteger][1] = status;
			data.tryToSetContent(dataContent);
			updateGeneral(data,status,flowInteger,type);
		}
	}
	
	/**
	 * Writes a control status into table row position and mirrors it into matrix column position.
	 * It does not look at the flow, so every call writes whatever the branch passed. It has no
	 * null check on data, and position must be a valid row index.
	 */
	private void configChanged(DataField data, String statusS, int position) {		
		String[][] dataContent = (String[][]) data.getContent();
		
		// A null or empty table is ignored, just as in dataChanged.
		if(dataContent==null || dataContent.length==0) return;
		
		int type = 0;
		
		// A null fourth column leaves type at 0. A non-numeric one throws NumberFormatException
		// before anything is written.
		if (dataContent[position][3] !=null){
			type = Integer.parseInt(dataContent[position][3],10);
		}
			
		// The table cell is changed and stored back before the matrix, so a failure in
		// updateGeneral still leaves the table updated.
		dataContent[position][1] = statusS;
		data.tryToSetContent(dataContent);
		updateGeneral(data,statusS,position,type);
	}
	
	/**
	 * Decodes the GLB bytes of a CNF section into an int[][][] indexed by MAP line, column and
	 * slot. It puts the status in slot 0 and the type in slot 1 of cell [line][col], then encodes
	 * and stores the bytes. The line comes from MAP under the field's CNF path; with no MAP entry
	 * nothing is stored.
	 */
	private void updateGeneral(DataField data, String status, int col, int type) {
		Object[] names = data.getNames();
		String name = "";
		HashMap map = null;
		byte[] bytes = null;
		
		// With a sub-document the section is always SADF of that sub-document. The SAD fields
		// therefore share one MAP and one GLB per sub-document.
		if (data.getSubDocument()!=null){
			name = "SADF";
			map = (HashMap) data.getSubDocument().ds("CNF").ds(name).de("MAP").getContent();
			bytes = (byte[]) data.getSubDocument().ds("CNF").ds(name).de("GLB").getContent();
		}
		else {
			// Without a sub-document, the section name is the fourth entry of the field's names,
			// read from the top-level document. getNames must return at least four entries.
			name = names[3].toString();
			map = (HashMap) data.getDocument().ds("CNF").ds(name).de("MAP").getContent();
			bytes = (byte[]) data.getDocument().ds("CNF").ds(name).de("GLB").getContent();
		}
		
		// The bytes are decoded before the MAP check, so an absent key still costs a full decode.
		int[][][] dbConfig = ConfigDialog.getObjectFromBytes(bytes);
		
		String key = getKey(data);
		
		// An absent key returns before any change to GLB. map itself must be non-null, or this
		// call throws NullPointerException.
		if(map.get(key)==null) return;
		
		// MAP values must be Integer. The line number indexes the outer array and must be below
		// its length after any growth below.
		int line = (Integer) map.get(key);
		// The status must be decimal digits, for example "1" gives 1. Text such as a name or
		// description taken from XML throws NumberFormatException here, with the table already
		// stored but the matrix unchanged.
		int val = Integer.parseInt(status,10);
		
		// older configurations have 11 lines: grow by 3 and set the new lines to defaults
		if(dbConfig.length == 11){
			int[][][] dbConfigTemp = new int[dbConfig.length+3][dbConfig[0].length][dbConfig[0][0].length];
			System.arraycopy(dbConfig, 0, dbConfigTemp, 0, dbConfig.length);
			dbConfig = dbConfigTemp;
			for (int i=11; i<dbConfig.length; i++){
				for (int j=0; j<dbConfig[0].length; j++){
					for (int k=0; k<dbConfig[0][0].length; k++){
						if(k==0) dbConfig[i][j][k] = 1;
						else dbConfig[i][j][k] = 0;
					}
				}
			}
		}
		
		// Slot 0 holds the status and slot 1 the type; any further slots keep their old values.
		// The matrix depth must be at least 2.
		dbConfig[line][col][0] = val;
		dbConfig[line][col][1] = type;
		
		// The whole matrix, including any three added lines, is encoded again. The grown shape is
		// what gets stored, so the next update finds 14 lines and does not grow it again.
		byte[] bytesModified = ConfigDialog.getBytesFromObject(dbConfig);
		
		// The write goes back to the same GLB that was read: SADF of the sub-document, or the
		// named section of the top-level document.
		if (data.getSubDocument()!=null)
			data.getSubDocument().ds("CNF").ds("SADF").de("GLB").tryToSetContent(bytesModified);
		else 
			data.getDocument().ds("CNF").ds(name).de("GLB").tryToSetContent(bytesModified);
	}

	/**
	 * Builds the MAP key from the field's long name, starting at the first occurrence of "CNF".
	 * For example, a long name "SAD.CNF.TPT.LOC" gives "CNF.TPT.LOC".
	 */
	private String getKey(DataField data) {
		String datalong = data.getLongName();
		int i = datalong.indexOf("CNF");
		
		// A long name without "CNF" gives "", which reaches the matrix only if MAP holds an entry
		// under the empty key.
		if(i==-1) return "";
		
		return datalong.substring(i);
	}
}
