package un.asycfg.configurator;

/**
 * What the XML export writes and the XML import reads back: paths in the configuration's normal segment. A path
 * through a numbered set stands for each of its elements; "-path" leaves a part out.
 */
public class X_Cfg {

	public static String[] getDocumentToXMLSpec() {
		// Of each SAD model only the flow and the XML segment are listed, so the rest of the model
		// is not written.
		return new String[] {
				// national standards, offices, manifest, SAD standards, payment modes, XML segment
				"STD", "OFC", "MAN", "SAD", "PAY", "XML",
				// the configuration's name stays the one of the configuration imported into
				"-SAD.IDE.TIT", "-SAD.IDE.TMP",
				// each SAD model's flow and its statuses, type and procedure as R_BeforeXMLExport puts them in XML.SAX
				"SADF.PTY.FLW", "SADF.XML"
		};
	}
}
