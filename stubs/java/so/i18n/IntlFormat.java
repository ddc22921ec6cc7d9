/*
 * Stand-in for the ASYCUDA World client framework (so.i18n.IntlFormat): a translated pattern filled with arguments.
 */
package so.i18n;

import java.text.MessageFormat;

public class IntlFormat
{
	public static String createMessage(String bundle, String pattern, Object[] args)
	{
		return MessageFormat.format(IntlObj.createMessage(bundle, pattern), args);
	}
}
