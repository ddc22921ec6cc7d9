/*
 * R_Page_Delete is bound to one VD_Cfg and acts only on events whose data is that skin's D_Cfg. It
 * takes the DS_Office attached to the selected page of the selected form and asks the user to
 * confirm with the group's code. On a yes answer, it fires 1028 for that office.
 */
package un.asycfg.configurator.client.rules;

import java.text.MessageFormat;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KVisualDynamicForm;
import so.kernel.client.KVisualPage;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KOptionPane;
import so.util.DebugOutput;

import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.DS_Office;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.VD_Cfg;

/**
 * Deletes the office group of the selected page once the user confirms (1028 removes the group and its page).
 */
public class R_Page_Delete extends Rule implements C_Cfg
{
	private VD_Cfg vd;

	public R_Page_Delete(VD_Cfg vd)
	{
		this.vd = vd;
	}

	public void apply(KernelEvent e)
	{
		if (e.getData() instanceof D_Cfg) {
			D_Cfg cfg = (D_Cfg) e.getData();

			// The rule acts only on the document shown by its own skin; for any other document it
			// logs and stops.
			if (cfg != vd.getDocument()) {
				DebugOutput.error("The rule has been added to the document that is not attacheted to given skin");
				return;
			}

			// The casts assume the selected form is a dynamic form whose selected page is a
			// KVisualPage.
			KVisualDynamicForm vf = (KVisualDynamicForm) vd.getSelectedForm();
			KVisualPage vp = (KVisualPage) vf.getSelectedPage();
			DS_Office office = (DS_Office) vp.getAttachedDataSet();

			if (office == null)
				return;

			// {0} is replaced by the group's COD, so a group coded "CH1001" shows that code in the
			// question.
			MessageFormat formater = new MessageFormat(lng("Do you want to delete this office group configuration, {0}?"));

			int answer = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
					formater.format(new Object[] { office.de("COD").getString("") }), lng("Confirmation"), 0, 3, null);

			// 0 is the value of JOptionPane.YES_OPTION, the answer the tests give to delete. Any
			// other answer, including closing the dialog, keeps the group.
			if (answer == 0)
				cfg.fire(new KernelEvent(office, 1028));
		}
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asycfg", property);
	}
}
