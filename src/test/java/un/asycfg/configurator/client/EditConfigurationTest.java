/*
 * EditConfigurationTest opens a new configuration before each test and disposes every window after
 * it. The tests cover the country-code lookup, mask lengths that follow their masks, and adding an
 * office group and then deleting it once confirmed. They also check that a payment choice and a
 * manifest check box reach the document.
 */
package un.asycfg.configurator.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static un.asycfg.configurator.CfgTestSupport.all;
import static un.asycfg.configurator.CfgTestSupport.privateField;


import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import so.kernel.client.ClientDocument;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import un.asycfg.configurator.CfgTestSupport;
import un.asycfg.configurator.D_Cfg;

/** Editing a new configuration: national standards, office groups, standards pages. */
public class EditConfigurationTest
{
	private ClientDocument cd;
	private D_Cfg doc;

	@Before
	public void open()
	{
		cd = CfgTestSupport.open("New", null);
		doc = (D_Cfg) cd.getDocument();
	}

	@After
	public void close()
	{
		CfgTestSupport.closeWindows();
	}

	@Test
	public void aCountryCodeFillsItsNameAndAnUnknownOneIsAnError()
	{
		DataSet cty = doc.ds("STD").ds("CTY");
		// "FR" is a known code, so its name is filled and no error is set.
		CfgTestSupport.onEdt(() -> cty.de("COD").tryToSetContent("FR"));
		assertEquals("France", cty.de("NAM").getString());
		assertNull(cty.de("COD").getError());
		// An unknown code sets an error on COD and leaves NAM at the name of the last valid code.
		CfgTestSupport.onEdt(() -> cty.de("COD").tryToSetContent("QQ"));
		assertNotNull(cty.de("COD").getError());
		assertEquals("France", cty.de("NAM").getString());
	}

	@Test
	public void aMaskLengthFollowsTheMask()
	{
		DataSet fmt = doc.ds("STD").ds("FMT");
		// These lengths come from the default masks when the document is first displayed: 17 for
		// CMP and 11 for VAL.
		assertEquals("17", fmt.ds("CMP").de("LEN").getString());
		assertEquals("11", fmt.ds("VAL").de("LEN").getString());
		// Verifying the edited mask re-runs the length rule, so "NNNN" gives 4.
		CfgTestSupport.onEdt(() -> fmt.ds("RAT").ds("TAX").de("COD").tryToSetContent("NNNN"));
		assertEquals("4", fmt.ds("RAT").ds("TAX").de("LEN").getString());
	}

	@Test
	public void anOfficeGroupIsAddedThenDeletedOnceConfirmed()
	{
		KNumberedSubDataSet ofc = (KNumberedSubDataSet) doc.ds("OFC");
		VF_Office form = all(cd.getVisualDocument(), VF_Office.class).get(0);
		CfgTestSupport.onEdt(() -> {
			((JTabbedPane) form.getParent()).setSelectedComponent(form);
			doc.fire(new KernelEvent(doc, 1025));
		});
		assertEquals(2, ofc.countDocuments());
		assertEquals(2, ofc.at(2).de("MAN").getInt());
		// This code is what the confirmation message must show.
		ofc.at(2).de("COD").tryToSetContent("CH1001");

		CfgTestSupport.start(() -> doc.fire(new KernelEvent(doc, 1027)));
		// A NO answer leaves both office groups in place.
		assertTrue(CfgTestSupport.answerOption(JOptionPane.NO_OPTION).contains("CH1001"));
		assertEquals(2, ofc.countDocuments());
		CfgTestSupport.start(() -> doc.fire(new KernelEvent(doc, 1027)));
		CfgTestSupport.answerOption(JOptionPane.YES_OPTION);
		// Deleting the new group leaves only the first one, coded "default", and only its page.
		assertEquals(1, ofc.countDocuments());
		assertEquals("default", ofc.at(1).de("COD").getString());
		assertEquals(1, all(form, VP_Office.class).size());
	}

	@Test
	public void aPaymentChoiceAndAManifestCheckReachTheDocument() throws Exception
	{
		// privateField reaches the pages' private Swing fields. Index 3 of choiceTax is "Credit",
		// so PAY.BBB stores 3.
		JComboBox<?> codeB = (JComboBox<?>) ((ElfField) privateField(all(cd.getVisualDocument(), VP_Tax.class).get(0), "codeB")).getComponent();
		JCheckBox container = (JCheckBox) privateField(all(cd.getVisualDocument(), VP_Man.class).get(0), "containerCheck");
		CfgTestSupport.onEdt(() -> {
			codeB.setSelectedIndex(3);
			// One click checks the box, which sets MAN.CTN to Boolean.TRUE.
			container.doClick();
		});
		assertEquals(3, doc.ds("PAY").de("BBB").getInt());
		assertEquals(Boolean.TRUE, doc.ds("MAN").de("CTN").getContent());
	}
}
