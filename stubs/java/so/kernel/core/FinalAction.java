/*
 * Stand-in for the ASYCUDA World client framework: a document's final action (store, update, delete) for an
 * operation class ("New", "Amend", "Delete").
 */
package so.kernel.core;

public class FinalAction
{
	private final int id;
	private final String humanName;
	private final String operationClassName;

	public FinalAction(int id, String humanName, String operationClassName)
	{
		this.id = id;
		this.humanName = humanName;
		this.operationClassName = operationClassName;
	}

	public int getID()
	{
		return id;
	}

	public String getHumanName()
	{
		return humanName;
	}

	public String getOperationClassName()
	{
		return operationClassName;
	}
}
