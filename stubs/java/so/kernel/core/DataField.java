/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.DataField): a field holding any content.
 * tryToSetContent is a change that rules verify (DATA_VERIFY); tryToSetOriginalContent sets a loaded value without rules.
 */
package so.kernel.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DataField extends Data
{
	private Object content;
	private Object originalContent;
	private String humanName;
	private boolean enabled = true;
	private final LinkedHashMap<Rule, String> errors = new LinkedHashMap<Rule, String>();
	private final List<Runnable> listeners = new ArrayList<Runnable>();

	public DataField(String name)
	{
		super(name);
	}

	public Object getContent()
	{
		return content;
	}

	public String getString()
	{
		return content == null ? null : content.toString();
	}

	public String getString(String def)
	{
		return content == null ? def : content.toString();
	}

	public String getContentString()
	{
		return getString();
	}

	public int getInt()
	{
		return getInt(0);
	}

	public int getInt(int def)
	{
		if (content instanceof Number)
			return ((Number) content).intValue();
		try {
			return Integer.parseInt(getString("").trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public void setInteger(int value)
	{
		setContent(Integer.valueOf(value));
	}

	/** A change that the field's rules verify. */
	public void tryToSetContent(Object value)
	{
		setContent(value);
		fire(new KernelEvent(this, KernelEventConstants.DATA_VERIFY));
	}

	/** A loaded or default value, set without rules. */
	public void tryToSetOriginalContent(Object value)
	{
		originalContent = value;
		setContent(value);
	}

	public void changeOriginalContent()
	{
		originalContent = content;
	}

	public Object getOriginalContent()
	{
		return originalContent;
	}

	public void copyFrom(DataField src)
	{
		setContent(src.content);
	}

	private void setContent(Object value)
	{
		content = value;
		changed();
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		changed();
	}

	public String getHumanName()
	{
		return humanName == null ? getName() : humanName;
	}

	public void setHumanName(String humanName)
	{
		this.humanName = humanName;
	}

	/** The message of the first rule that put the field in error, or null. */
	public String getError()
	{
		return errors.isEmpty() ? null : errors.values().iterator().next();
	}

	void setError(Rule rule, String message)
	{
		errors.put(rule, message);
		changed();
	}

	void clearError(Rule rule)
	{
		if (errors.remove(rule) != null)
			changed();
	}

	public void addListener(Runnable listener)
	{
		listeners.add(listener);
	}

	private void changed()
	{
		for (Runnable r : new ArrayList<Runnable>(listeners))
			r.run();
		Document doc = getDocument();
		if (doc != null)
			doc.changed();
	}
}
