/*
 * Opens a new configuration, selects the SAD field form tab, drives pages and their ConfigDialog
 * on the event thread, then checks the document. Each model of the numbered SADF set keeps a MAP
 * and a GLB under CNF.SADF. The MAP links a dotted field path to a line index. ConfigDialog
 * decodes the GLB byte blob to int[line][row][2]. The tests check that these agree with the
 * String[][] rows of the field itself, including after dialogs on VP_Bol, VP_GenMan and
 * VP_SadFields pages change a status, and after models are added or deleted.
 */
package un.asycfg.configurator.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static un.asycfg.configurator.CfgTestSupport.all;
import static un.asycfg.configurator.CfgTestSupport.privateField;

import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import so.kernel.client.ClientDocument;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.swing.KTitleStripe;
import un.asycfg.configurator.CfgTestSupport;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.rules.ConfigDialog;

/** SAD models, their configuration and the field configuration dialog. */
public class SadFieldConfigurationTest
{
	private ClientDocument cd;
	private D_Cfg doc;
	/**
	 * The numbered SADF set, one element per SAD model, reached by rank starting at 1.
	 */
	private KNumberedSubDataSet sadf;
	private VF_SadFields form;

	@Before
	public void open()
	{
		cd = CfgTestSupport.open("New", null);
		doc = (D_Cfg) cd.getDocument();
		sadf = (KNumberedSubDataSet) doc.ds("SADF");
		form = all(cd.getVisualDocument(), VF_SadFields.class).get(0);
		// The form's tab is selected so that its pages are the ones showing; it is done through
		// onEdt because it touches Swing components.
		CfgTestSupport.onEdt(() -> ((JTabbedPane) form.getParent()).setSelectedComponent(form));
	}

	@After
	public void close()
	{
		CfgTestSupport.closeWindows();
	}

	@Test
	public void theModelsOfANewConfigurationShowTheirFlowAndHoldRowsMapAndGlbThatAgree()
	{
		// A new configuration has two models: rank 1 shows the import title, rank 2 the export
		// one.
		assertEquals("Declaration - Import Configuration", title(page(1)));
		assertEquals("Declaration - Export Configuration", title(page(2)));
		for (int m = 1; m <= 2; m++) {
			DataSet cnf = sadf.at(m).ds("CNF");
			Map<?, ?> map = (HashMap<?, ?>) cnf.ds("SADF").de("MAP").getContent();
			int[][][] glb = ConfigDialog.getObjectFromBytes((byte[]) cnf.ds("SADF").de("GLB").getContent());
			assertEquals(68, map.size());
			assertEquals(68, glb.length);
			for (Map.Entry<?, ?> e : map.entrySet()) {
				// The key is the dotted path from CNF, for example CNF.TPT.LOC; field() walks it
				// from this model's CNF set, and the field's long name from its first CNF onward
				// must equal the key.
				DataField field = field(cnf, e.getKey().toString());
				String longName = field.getLongName();
				assertEquals(e.getKey(), longName.substring(longName.indexOf("CNF")));
				String[][] rows = (String[][]) field.getContent();
				int[][] line = glb[(Integer) e.getValue()];
				// Row j of the field table holds statuses in columns 1 and 3 that must equal the
				// pair in GLB[line][j]; for example, row 4 of CNF.TPT.LOC, column 1 "2", matches
				// glb[line][4][0] == 2 in the dialog test.
				for (int j = 0; j < rows.length; j++) {
					assertEquals(Integer.parseInt(rows[j][1]), line[j][0]);
					assertEquals(Integer.parseInt(rows[j][3]), line[j][1]);
				}
			}
			assertEquals(0, map.get("CNF.CMP.EXP.COD"));
			assertEquals(67, map.get("CNF.ITM.GDS.DS3"));
		}
	}

	@Test
	public void anAddedModelTakesTheFlowOfItsExportType() throws Exception
	{
		// Firing event 1035 raises the model count from 2 to 3 and adds a third page.
		CfgTestSupport.onEdt(() -> doc.fire(new KernelEvent(doc, 1035)));
		assertEquals(3, sadf.countDocuments());
		VP_SadFields page = page(3);
		assertEquals("Declaration - Model Configuration", title(page));
		// The new model has no flow yet, so it shows the generic model title, but it already has
		// all 68 map entries.
		assertNull(sadf.at(3).ds("PTY").de("FLW").getContent());
		assertEquals(68, ((HashMap<?, ?>) sadf.at(3).ds("CNF").ds("SADF").de("MAP").getContent()).size());

		// Fcx_1a is a private field read by reflection; picking the export row sets the procedure
		// to 1 and the flow to 0, which turns the title to the export one.
		ElfField type = (ElfField) privateField(page, "Fcx_1a");
		CfgTestSupport.onEdt(() -> type.getFacetObj().pick(new String[] { "EX", "1", "Permanent export" }));
		assertEquals("1", sadf.at(3).ds("IDE").ds("TYP").de("PRC").getString());
		assertEquals("0", sadf.at(3).ds("PTY").de("FLW").getString());
		assertEquals("Declaration - Export Configuration", title(page));
	}

	@Test
	public void theDialogChangesTheStatusOfAWaybillFieldAndOfASadControl() throws Exception
	{
		VP_Bol bol = all(cd.getVisualDocument(), VP_Bol.class).get(0);
		// Calling the UCR field's finder opens the page's ConfigDialog, which the test then reads
		// from the page's private configDialog field.
		CfgTestSupport.onEdt(((ElfField) privateField(bol, "Fld_UCrNbr"))::finder);
		ConfigDialog dialog = (ConfigDialog) privateField(bol, "configDialog");
		assertTrue(dialog.isShowing());
		CfgTestSupport.onEdt(() -> button(dialog, "Prohibited").doClick());
		DataSet bolm = doc.ds("CNF").ds("BOLM");
		assertEquals("2", ((String[][]) bolm.de("UCR").getContent())[0][1]);
		assertEquals(2, ConfigDialog.getObjectFromBytes((byte[]) bolm.de("GLB").getContent())[0][0][0]);

		// the location of goods of the export model: its third export control (row 4) set to Warning
		VP_SadFields page = page(2);
		CfgTestSupport.onEdt(((ElfField) privateField(page, "Fld_30"))::finder);
		ConfigDialog sadDialog = (ConfigDialog) privateField(page, "configDialog");
		List<JComboBox<?>> controls = new ArrayList<JComboBox<?>>();
		// Hidden combo boxes are skipped; only the visible ones count as this field's controls.
		for (JComboBox<?> box : all(sadDialog, JComboBox.class))
			if (box.isVisible())
				controls.add(box);
		assertEquals(3, controls.size());
		CfgTestSupport.onEdt(() -> controls.get(2).setSelectedIndex(2));
		DataSet cnf = sadf.at(2).ds("CNF");
		assertEquals("2", ((String[][]) cnf.ds("TPT").de("LOC").getContent())[4][1]);
		// The map gives the GLB line of CNF.TPT.LOC; both ints of row 4 there become 2, matching
		// the table.
		int line = (Integer) ((HashMap<?, ?>) cnf.ds("SADF").de("MAP").getContent()).get("CNF.TPT.LOC");
		int[] glb = ConfigDialog.getObjectFromBytes((byte[]) cnf.ds("SADF").de("GLB").getContent())[line][4];
		assertEquals(2, glb[0]);
		assertEquals(2, glb[1]);
		// The import model keeps 1 in the same cell, so the change stays within model 2.
		assertEquals("1", ((String[][]) sadf.at(1).ds("CNF").ds("TPT").de("LOC").getContent())[4][1]);
	}

	@Test
	public void anOlderElevenLineManifestConfigurationKeepsItsLinesWhenTheDialogWidensIt() throws Exception
	{
		int[][][] older = new int[11][1][2];
		for (int[][] line : older)
			line[0][0] = 1;
		older[1][0][0] = 0;
		DataSet gen = doc.ds("CNF").ds("GEN");
		CfgTestSupport.onEdt(() -> gen.de("GLB").tryToSetContent(ConfigDialog.getBytesFromObject(older)));
		VP_GenMan man = all(cd.getVisualDocument(), VP_GenMan.class).get(0);
		CfgTestSupport.onEdt(((ElfField) privateField(man, "Fdt_ArrDat"))::finder);
		ConfigDialog dialog = (ConfigDialog) privateField(man, "configDialog");
		CfgTestSupport.onEdt(() -> button(dialog, "Mandatory").doClick());
		int[][][] glb = ConfigDialog.getObjectFromBytes((byte[]) gen.de("GLB").getContent());
		assertEquals(14, glb.length);
		assertEquals(0, glb[0][0][0]);
		assertEquals(0, glb[1][0][0]);
		assertEquals(1, glb[13][0][0]);
	}

	@Test
	public void model3IsDeletedOnceConfirmedAndModel2CannotBe() throws Exception
	{
		CfgTestSupport.onEdt(() -> doc.fire(new KernelEvent(doc, 1035)));
		// A third model is added and its SAD type is set before the delete button is checked.
		CfgTestSupport.onEdt(() -> sadf.at(3).ds("IDE").ds("TYP").de("SAD").tryToSetContent("IM"));
		assertTrue(button(cd.getVisualDocument(), "Delete SAD model").isEnabled());
		// The click is started without waiting, so that answerOption can answer the confirmation
		// it raises.
		CfgTestSupport.start(() -> button(cd.getVisualDocument(), "Delete SAD model").doClick());
		CfgTestSupport.answerOption(JOptionPane.YES_OPTION);
		assertEquals(2, sadf.countDocuments());
		// The form also drops the deleted model's page.
		assertEquals(2, all(form, VP_SadFields.class).size());

		// With model 2's page selected (index 1 of the inner tabbed pane), event 1037 and the
		// delete button are both disabled.
		CfgTestSupport.onEdt(() -> all(form, JTabbedPane.class).get(0).setSelectedIndex(1));
		assertFalse(doc.isEnabledOperationEvent(1037));
		assertFalse(button(cd.getVisualDocument(), "Delete SAD model").isEnabled());
	}

	private VP_SadFields page(int rank)
	{
		// Rank is 1-based, like the numbered set, and pages are taken in the form's component
		// order.
		return all(form, VP_SadFields.class).get(rank - 1);
	}

	private static String title(VP_SadFields page)
	{
		return all(page, KTitleStripe.class).get(0).getLabel().getText();
	}

	private static DataField field(DataSet cnf, String key)
	{
		// For CNF.TPT.LOC, segment 0 is skipped because the walk starts at cnf, the middle
		// segments name sets (TPT) and the last names the field (LOC).
		String[] path = key.split("\\.");
		DataSet set = cnf;
		for (int i = 1; i < path.length - 1; i++)
			set = set.ds(path[i]);
		return set.de(path[path.length - 1]);
	}

	private static AbstractButton button(Container c, String text)
	{
		// Returns the first button whose text matches exactly, and fails the test when none does.
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("No button " + text);
	}
}
