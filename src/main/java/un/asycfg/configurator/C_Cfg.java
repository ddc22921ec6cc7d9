package un.asycfg.configurator;

import so.i18n.IntlObj;

/**
 * Constants of the configuration editor.
 */
public interface C_Cfg
{
	/** What each European Union mode of payment code stands for (VP_Tax); PAY.* hold the index. */
	String[] choiceTax = { IntlObj.createMessage("un.asycfg", "None"), IntlObj.createMessage("un.asycfg", "Cash"),
			IntlObj.createMessage("un.asycfg", "Cheque"), IntlObj.createMessage("un.asycfg", "Credit"),
			IntlObj.createMessage("un.asycfg", "Bond") };
}
