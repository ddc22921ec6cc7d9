/*
 * Opens a new configuration through CfgTestSupport and checks the defaults held by its document,
 * the six form tabs its visual document shows and the desktop title. CfgTestSupport.closeWindows
 * runs after each test.
 */
package un.asycfg.configurator.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import so.kernel.client.ClientDocument;
import so.kernel.client.DesktopMain;
import so.kernel.client.VisualForm;
import so.kernel.core.KNumberedSubDataSet;
import un.asycfg.configurator.CfgTestSupport;
import un.asycfg.configurator.D_Cfg;

public class OpenConfigurationTest
{
	@After
	public void close()
	{
		CfgTestSupport.closeWindows();
	}

	@Test
	public void aNewConfigurationHoldsTheDefaultsInItsSixForms()
	{
		ClientDocument cd = CfgTestSupport.open("New", null);
		D_Cfg doc = (D_Cfg) cd.getDocument();
		// OFC is a numbered set, so its first element is reached by rank with at(1).
		assertEquals("default", ((KNumberedSubDataSet) doc.ds("OFC")).at(1).de("COD").getString());
		assertEquals(1, doc.ds("PAY").de("AAA").getInt());
		assertEquals("CHF", doc.ds("STD").de("CUR").getString());
		assertNotNull(doc.ds("CNF").ds("GEN").de("GLB").getContent());
		List<String> names = new ArrayList<String>();
		for (VisualForm f : cd.getVisualDocument().getForms())
			names.add(f.getName());
		// The names are compared as a list, so both the order of the tabs and their count must
		// match.
		assertEquals(Arrays.asList("National Standards", "Office Configuration", "Manifest", "SAD Declaration",
			"SAD Field Configuration", "Mode of payment"), names);
		// Once the visual document is shown, the desktop takes that document's title.
		assertEquals("ASYCUDAWorld Configuration", DesktopMain.sharedInstance().getTitle());
	}
}
