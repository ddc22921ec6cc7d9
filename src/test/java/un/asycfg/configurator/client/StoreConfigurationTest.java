/*
 * Creates configurations through the New operation, runs their final action and answers its
 * dialogs through CfgTestSupport, then checks what LocalServer holds. Each test points the
 * asycfg.server.dir property at a new temporary folder. Each test also targets an
 * AWGlobal.properties file in the temporary root for export. store() is the shared path: it starts
 * the final action, answers the export question and the end-of-transaction dialog, then checks
 * that no error came back and that the desktop title is reset.
 */
package un.asycfg.configurator.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import so.kernel.client.DesktopMain;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.rules.DocumentRead_Item;
import so.kernel.server.LocalServer;
import un.asycfg.configurator.CfgTestSupport;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.rules.ConfigDialog;

/** Verify, store on the server stand-in and reopen. */
public class StoreConfigurationTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File loc;

	@Before
	public void server() throws Exception
	{
		// Set before any document opens; the tests also list this folder to count the stored
		// files.
		System.setProperty("asycfg.server.dir", tmp.newFolder("server").getPath());
		// Only a path; answering YES to the export question writes this file.
		loc = new File(tmp.getRoot(), "AWGlobal.properties");
	}

	@After
	public void close()
	{
		CfgTestSupport.closeWindows();
	}

	@Test
	public void aStoredNameIsFoundAndRefusedUntilItChanges()
	{
		// found() gives 3 for the stored name and 0 for an unknown one.
		store(newConfiguration("CFG"), JOptionPane.NO_OPTION);
		assertEquals(3, found("CFG"));
		assertEquals(0, found("OTHER"));

		D_Cfg doc = newConfiguration("CFG");
		DataSet ide = doc.ds("SAD").ds("IDE");
		// The duplicate name is flagged as soon as the title is set, before any verification.
		assertEquals("A configuration with this name is already registered", ide.de("TIT").getError());
		// Changing an unrelated field leaves the error, so verify fails and the final action
		// returns the message.
		CfgTestSupport.onEdt(() -> doc.ds("STD").de("CUR").tryToSetContent("EUR"));
		assertFalse(doc.verify());
		assertTrue(doc.applyFinalAction().contains("already registered"));
		CfgTestSupport.onEdt(() -> ide.de("TIT").tryToSetContent("CFG2"));
		assertTrue(doc.verify());
	}

	@Test
	public void twoModelsOfTheSameTypeAndProcedureFailVerification()
	{
		D_Cfg doc = newConfiguration("CFG");
		KNumberedSubDataSet sadf = (KNumberedSubDataSet) doc.ds("SADF");
		// Models 3 and 4 both get IM4 with procedure 4000; the error lands on the later model's
		// SAD field.
		CfgTestSupport.onEdt(() -> {
			for (int i = 3; i <= 4; i++) {
				doc.fire(new KernelEvent(doc, 1035));
				sadf.at(i).ds("IDE").ds("TYP").de("SAD").tryToSetContent("IM4");
				sadf.at(i).ds("IDE").ds("TYP").de("PRC").tryToSetContent("4000");
			}
		});
		assertFalse(doc.verify());
		assertEquals("Configuration for model of declaration (IM4 4000) already exists",
			sadf.at(4).ds("IDE").ds("TYP").de("SAD").getError());
		// A different procedure makes the pair unique again.
		CfgTestSupport.onEdt(() -> sadf.at(4).ds("IDE").ds("TYP").de("PRC").tryToSetContent("4071"));
		assertTrue(doc.verify());
	}

	@Test
	public void anAmendedConfigurationIsUpdatedUnderItsName() throws Exception
	{
		D_Cfg doc = newConfiguration("CFG");
		CfgTestSupport.onEdt(() -> {
			doc.ds("STD").de("CUR").tryToSetContent("EUR");
			int[][][] glb = ConfigDialog.getObjectFromBytes((byte[]) doc.ds("CNF").ds("GEN").de("GLB").getContent());
			glb[1][0][0] = 2;
			doc.ds("CNF").ds("GEN").de("GLB").tryToSetContent(ConfigDialog.getBytesFromObject(glb));
		});
		store(doc, JOptionPane.NO_OPTION);

		D_Cfg amend = (D_Cfg) CfgTestSupport.open("Amend", "CFG").getDocument();
		assertEquals("EUR", amend.ds("STD").de("CUR").getString());
		assertEquals("2", ((String[][]) amend.ds("CNF").ds("GEN").ds("ARR").de("TIM").getContent())[0][1]);
		CfgTestSupport.onEdt(() -> {
			amend.ds("SAD").ds("IDE").de("TIT").tryToSetContent("CFG");
			amend.ds("STD").de("CUR").tryToSetContent("USD");
		});
		// Keeping its own name under Amend is not flagged as a duplicate.
		assertNull(amend.ds("SAD").ds("IDE").de("TIT").getError());
		store(amend, JOptionPane.NO_OPTION);
		assertEquals("USD", LocalServer.sharedInstance().read("CFG").ds("STD").de("CUR").getString());
		// A single file in the server folder shows that the update replaced the stored entry
		// rather than adding a second one.
		assertEquals(1, new File(System.getProperty("asycfg.server.dir")).list().length);
	}

	@Test
	public void exportingWritesTheLocFileAndRefusingToOverwriteStops() throws Exception
	{
		store(newConfiguration("CFG"), JOptionPane.YES_OPTION);
		// The export writes the title as the SAD.IDE.TIT key.
		assertTrue(Files.readAllLines(loc.toPath()).contains("SAD.IDE.TIT=CFG"));

		D_Cfg doc = newConfiguration("CFG2");
		String[] error = new String[1];
		// For CFG2 the export is accepted, then the overwrite prompt, whose message says the file
		// already exists, is refused; the final action returns no error and nothing is stored.
		CfgTestSupport.start(() -> error[0] = doc.applyFinalAction());
		CfgTestSupport.answerOption(JOptionPane.YES_OPTION);
		assertTrue(CfgTestSupport.answerOption(JOptionPane.NO_OPTION).contains("already exists"));
		assertNull(error[0]);
		assertEquals(0, found("CFG2"));
	}

	@Test
	public void aDeletedConfigurationIsGone()
	{
		store(newConfiguration("CFG"), JOptionPane.NO_OPTION);
		// Delete asks no export question, hence null.
		store((D_Cfg) CfgTestSupport.open("Delete", "CFG").getDocument(), null);
		assertEquals(0, found("CFG"));
		assertArrayEquals(new String[0], new File(System.getProperty("asycfg.server.dir")).list());
	}

	/** A new configuration named by the user, exporting to the test's LOC file. */
	private D_Cfg newConfiguration(String name)
	{
		D_Cfg doc = (D_Cfg) CfgTestSupport.open("New", null).getDocument();
		CfgTestSupport.onEdt(() -> {
			doc.de("LOC").tryToSetContent(loc.getPath());
			doc.ds("SAD").ds("IDE").de("TIT").tryToSetContent(name);
		});
		return doc;
	}

	/** Runs the final action, answers the export question (none when null) and closes at the end of transaction. */
	private void store(D_Cfg doc, Integer export)
	{
		// Holds the final action's result, which is set from the started task.
		String[] error = new String[1];
		CfgTestSupport.start(() -> error[0] = doc.applyFinalAction());
		if (export != null)
			CfgTestSupport.answerOption(export);
		// Option 1 closes the document, which is why the desktop title is back to the default
		// below.
		String done = CfgTestSupport.answerEndOfTransaction(1);
		assertNull(error[0]);
		assertEquals(doc.getStartedOperation().getHumanName() + " is done.", done);
		assertEquals("ASYCUDA World", DesktopMain.sharedInstance().getTitle());
	}

	private static int found(String name)
	{
		// The request names the configuration in COD as original content; the item type of event
		// 1029's result is 3 for a stored name and 0 otherwise in these tests.
		DataSet source = new DataSet().add("COD");
		source.de("COD").tryToSetOriginalContent(name);
		return ((DocumentRead_Item) LocalServer.sharedInstance().applyMiddleEvent(1029, source).getResult().getContent()).getType();
	}
}
