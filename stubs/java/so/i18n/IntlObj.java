/*
 * Stand-in for the ASYCUDA World client framework (so.i18n.IntlObj): a message of a resource bundle, or the key itself
 * when the bundle or the key is missing.
 */
package so.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class IntlObj
{
	public static String createMessage(String bundle, String key)
	{
		try {
			ResourceBundle rb = ResourceBundle.getBundle(bundle);
			return rb.containsKey(key) ? rb.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
