/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.Rule): applied when its event reaches the data
 * it hangs on. The errors a rule sets last until the rule runs again.
 */
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

public abstract class Rule
{
	private final List<DataField> errorFields = new ArrayList<DataField>();

	protected abstract void apply(KernelEvent e);

	protected DataField[] getList(DataField[] fields)
	{
		return fields;
	}

	protected void setError(DataField[] fields, String message)
	{
		for (DataField f : fields) {
			errorFields.add(f);
			f.setError(this, message);
		}
	}

	protected void setError(DataField field, String message, KernelEvent e)
	{
		setError(new DataField[] { field }, message);
	}

	void clearErrors()
	{
		for (DataField f : errorFields)
			f.clearError(this);
		errorFields.clear();
	}
}
