/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.Document): a document with its normal and keys
 * segments (ds/de other than those read inside normal), its operations, its final actions and the operation class it
 * was opened for. Verification and final actions go to the server stand-in (so.kernel.server.LocalServer).
 */
package so.kernel.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import so.kernel.core.events.OperationDoneEvent;
import so.kernel.core.events.PrepareDocumentToSendEvent;
import so.kernel.server.LocalServer;

public class Document extends DataSet
{
	private final LinkedHashMap<Integer, String> operations = new LinkedHashMap<Integer, String>();
	private final Set<Integer> hidden = new HashSet<Integer>();
	private final Set<Integer> disabled = new HashSet<Integer>();
	private final List<FinalAction> finalActions = new ArrayList<FinalAction>();
	private final List<Runnable> listeners = new ArrayList<Runnable>();
	private String operationClassName = "New";
	private FinalAction finalAction;
	private FinalAction startedOperation;
	private String message;

	public Document(String name)
	{
		super(name);
		add(new DataSet("normal"));
		add(new DataSet("keys"));
	}

	public DataSet ds(String name)
	{
		return name.equals("normal") || name.equals("keys") ? super.ds(name) : getNormal().ds(name);
	}

	public DataField de(String name)
	{
		return getNormal().de(name);
	}

	public DataSet getNormal()
	{
		return super.ds("normal");
	}

	public DataSet getKeys()
	{
		return super.ds("keys");
	}

	public static Object getClientProperty(String key)
	{
		return System.getProperty(key);
	}

	public String getOperationClassName()
	{
		return operationClassName;
	}

	/** Opens the document for "New", "Amend" or "Delete", whose final action the document then offers. */
	public void setOperationClassName(String name)
	{
		operationClassName = name;
		for (FinalAction fa : finalActions)
			if (fa.getOperationClassName().equals(name))
				finalAction = fa;
	}

	public FinalAction getFinalAction()
	{
		return finalAction;
	}

	/** The final action once the user has started it, else null. */
	public FinalAction getStartedOperation()
	{
		return startedOperation;
	}

	public void addOperation(int eventId, String humanName)
	{
		operations.put(Integer.valueOf(eventId), humanName);
	}

	public Map<Integer, String> getOperations()
	{
		return operations;
	}

	public void addFinalAction(FinalAction fa)
	{
		finalActions.add(fa);
	}

	public void setVisibleOperationEvent(int eventId, boolean visible)
	{
		if (visible ? hidden.remove(eventId) : hidden.add(eventId))
			changed();
	}

	public boolean isVisibleOperationEvent(int eventId)
	{
		return !hidden.contains(eventId);
	}

	public void setEnabledOperationEvent(int eventId, boolean enabled)
	{
		if (enabled ? disabled.remove(eventId) : disabled.add(eventId))
			changed();
	}

	public boolean isEnabledOperationEvent(int eventId)
	{
		return !disabled.contains(eventId);
	}

	/** Called on every change of a field's content, state or error, and of the operations. */
	public void addListener(Runnable listener)
	{
		listeners.add(listener);
	}

	void changed()
	{
		for (Runnable r : new ArrayList<Runnable>(listeners))
			r.run();
	}

	/** A message of the host for the user (shown on the status line when no field is in error), or null. */
	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
		changed();
	}

	/** The messages of the fields in error, as "field: message". */
	public List<String> getErrors()
	{
		List<String> list = new ArrayList<String>();
		for (DataField f : fields())
			if (f.getError() != null)
				list.add(f.getHumanName() + ": " + f.getError());
		return list;
	}

	/** Verifies the document; true when no field is in error. */
	public boolean verify()
	{
		fire(new KernelEvent(this, KernelEventConstants.DOCUMENT_VERIFY));
		return getErrors().isEmpty();
	}

	public TransactionEvent applyMiddleEvent(int eventId, DataSet source)
	{
		return LocalServer.sharedInstance().applyMiddleEvent(eventId, source);
	}

	/**
	 * The final action: verifies, prepares the document to send (FINAL_ACTION_REQUESTED, which a rule may consume), has
	 * the server carry it out, then tells OPERATION_DONE. Returns the error that stopped it, or null.
	 */
	public String applyFinalAction()
	{
		startedOperation = finalAction;
		String error = null;
		if (!verify())
			error = String.join("\n", getErrors());
		else {
			DataSet sent = new DataSet(getName());
			sent.seg("normal").copyFrom(getNormal());
			sent.seg("keys").copyFrom(getKeys());
			PrepareDocumentToSendEvent prepare = new PrepareDocumentToSendEvent(this, sent, true);
			fire(prepare);
			if (prepare.isConsumed()) {
				startedOperation = null;
				return null;
			}
			try {
				LocalServer.sharedInstance().applyFinalAction(finalAction, sent);
			} catch (Exception ex) {
				error = ex.getMessage();
			}
		}
		if (error != null) {
			startedOperation = null;
			return error;
		}
		fire(new OperationDoneEvent(this, finalAction));
		return null;
	}
}
