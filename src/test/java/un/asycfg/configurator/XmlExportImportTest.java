/*
 * XmlExportImportTest checks the XML round trip. It changes statuses, the currency and a third
 * model in one new configuration and exports them through a file chooser. It then imports that
 * file into a second new configuration and compares the values. A second test imports a file that
 * is not XML and checks that the document is unchanged and that the message names the file.
 */
package un.asycfg.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

import so.kernel.client.ClientDocument;
import so.kernel.client.VisualForm;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import un.asycfg.configurator.client.VF_SadFields;

public class XmlExportImportTest
{
	@After
	public void close()
	{
		CfgTestSupport.closeWindows();
	}

	@Test
	public void anExportImportedIntoANewConfigurationGivesBackItsSettingsAndModels() throws Exception
	{
		D_Cfg doc = (D_Cfg) CfgTestSupport.open("New", null).getDocument();
		CfgTestSupport.onEdt(() -> {
			status(doc.ds("CNF").ds("GEN").de("MST").getContent(), 0, "0");
			// Row 2 of GEN.CAP is its CtlCapCuo control row, built as status "0" from
			// "0|2|CtlCapCuo|…"; it is set here to "1".
			status(model(doc, 2).ds("CNF").ds("GEN").de("CAP").getContent(), 2, "1");
			// Row 2 of ITM.TAR.PRF is its CtlPrfCty row, built as status "0"; it is set here to
			// "2".
			status(model(doc, 2).ds("CNF").ds("ITM").ds("TAR").de("PRF").getContent(), 2, "2");
			doc.ds("STD").de("CUR").tryToSetContent("EUR");
			// This adds model 3, which the next two lines fill; IM4 also drives its PTY.FLW to
			// "1".
			doc.fire(new KernelEvent(doc, 1035));
			model(doc, 3).ds("IDE").ds("TYP").de("SAD").tryToSetContent("IM4");
			model(doc, 3).ds("IDE").ds("TYP").de("PRC").tryToSetContent("4000");
		});
		File file = File.createTempFile("cfg", ".xml");
		file.deleteOnExit();
		// The test uses start, not onEdt, because the export opens a modal file chooser that
		// answerFile must answer.
		CfgTestSupport.start(() -> doc.fire(new KernelEvent(doc, 1040)));
		CfgTestSupport.answerFile(file);

		// A second, fresh configuration is used, so every checked value can only come from the
		// file.
		ClientDocument cd = CfgTestSupport.open("New", null);
		D_Cfg imported = (D_Cfg) cd.getDocument();
		CfgTestSupport.start(() -> imported.fire(new KernelEvent(imported, 1039)));
		CfgTestSupport.answerFile(file);
		assertEquals("0", ((String[][]) imported.ds("CNF").ds("GEN").de("MST").getContent())[0][1]);
		assertEquals("1", ((String[][]) model(imported, 2).ds("CNF").ds("GEN").de("CAP").getContent())[2][1]);
		assertEquals("2", ((String[][]) model(imported, 2).ds("CNF").ds("ITM").ds("TAR").de("PRF").getContent())[2][1]);
		assertEquals("EUR", imported.ds("STD").de("CUR").getString());
		// The imported configuration has three models: the two default ones plus the added one.
		assertEquals(3, ((KNumberedSubDataSet) imported.ds("SADF")).countDocuments());
		assertEquals("IM4", model(imported, 3).ds("IDE").ds("TYP").de("SAD").getString());
		assertEquals("4000", model(imported, 3).ds("IDE").ds("TYP").de("PRC").getString());
		// "1" is the flow that an IM type gives.
		assertEquals("1", model(imported, 3).ds("PTY").de("FLW").getString());
		// Each VF_SadFields form shows one tab per model, so three after the import.
		for (VisualForm f : cd.getVisualDocument().getForms())
			if (f instanceof VF_SadFields)
				assertEquals(3, ((JTabbedPane) f.getComponent(0)).getTabCount());
		assertTrue(imported.getErrors().isEmpty());
	}

	@Test
	public void aFileThatIsNotXmlChangesNothing() throws Exception
	{
		D_Cfg doc = (D_Cfg) CfgTestSupport.open("New", null).getDocument();
		CfgTestSupport.onEdt(() -> status(doc.ds("CNF").ds("GEN").de("MST").getContent(), 0, "0"));
		File file = File.createTempFile("cfg", ".txt");
		file.deleteOnExit();
		// The content is plain text, not XML.
		Files.write(file.toPath(), "STD.CUR=EUR".getBytes());
		CfgTestSupport.start(() -> doc.fire(new KernelEvent(doc, 1039)));
		CfgTestSupport.answerFile(file);
		assertEquals("0", ((String[][]) doc.ds("CNF").ds("GEN").de("MST").getContent())[0][1]);
		// The currency keeps the default CHF of a new configuration.
		assertEquals("CHF", doc.ds("STD").de("CUR").getString());
		// The model count stays at the two default models.
		assertEquals(2, ((KNumberedSubDataSet) doc.ds("SADF")).countDocuments());
		assertTrue(doc.getMessage(), doc.getMessage().contains(file.getName() + " not imported"));
	}

	private static DataSet model(D_Cfg doc, int rank)
	{
		// Ranks start at 1: at(1) is the first element.
		return ((KNumberedSubDataSet) doc.ds("SADF")).at(rank);
	}

	/** Sets the status of a CNF row as the field configuration dialog does (the dialog also updates GLB). */
	private static void status(Object rows, int row, String status)
	{
		((String[][]) rows)[row][1] = status;
	}
}
