package un.asycfg.configurator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import so.kernel.client.ClientDocument;
import so.kernel.client.KEndOfTransactionDialog;

/**
 * Drives the configuration editor in tests (Swing, under Xvfb): open a configuration as the start does, start actions
 * that open modal dialogs, answer those dialogs, wait for the EDT, close the windows after a test.
 */
public final class CfgTestSupport
{
	/**
	 * This is written on the EDT and read on the test thread.
	 */
	private static volatile Throwable failure;

	/** Opens DC_Cfg on the EDT as the start does: operation "New", "Amend" or "Delete"; name: stored one, or null. */
	public static ClientDocument open(String operationClass, String name)
	{
		ClientDocument cd = ClientDocument.open("un.asycfg.configurator.client.DC_Cfg", operationClass, name);
		idle();
		return cd;
	}

	/** Runs the action on the EDT and waits for it and for the EDT to go idle (not for actions opening a modal dialog). */
	public static void onEdt(Runnable action)
	{
		start(action);
		idle();
	}

	/** Runs the action on the EDT without waiting (it may open a modal dialog); what it throws fails the next idle(). */
	public static void start(Runnable action)
	{
		// invokeLater lets the test thread go on while the action waits in a modal dialog. Its
		// exception is kept for idle() to rethrow.
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} catch (Throwable t) {
				failure = t;
			}
		});
	}

	/** Waits until the EDT has run all it was given; fails with what an action given to start() threw. */
	public static void idle()
	{
		// Each empty round waits for what was queued before it. The three rounds also run events
		// queued by those events, up to three levels deep.
		for (int i = 0; i < 3; i++)
			edt(() -> {
			});
		Throwable t = failure;
		// Clearing it reports a failure once, not on every later idle().
		failure = null;
		if (t != null)
			throw new AssertionError(t);
	}

	/** Answers the option pane that opens: choice an option (Integer, e.g. JOptionPane.YES_OPTION) or a button's text; returns its message. */
	public static String answerOption(Object choice)
	{
		// find polls from the test thread and sleeps between tries, so it runs outside edt().
		JOptionPane pane = find(JOptionPane.class);
		// The message is read before answering, because the pane closes then.
		String message = String.valueOf(pane.getMessage());
		edt(() -> {
			if (choice instanceof Integer)
				pane.setValue(choice);
			else
				find(pane, AbstractButton.class, (String) choice).doClick();
		});
		idle();
		return message;
	}

	/** Answers the file chooser that opens: approves the file, or cancels when it is null. */
	public static void answerFile(File file)
	{
		JFileChooser chooser = find(JFileChooser.class);
		edt(() -> {
			if (file == null)
				chooser.cancelSelection();
			else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		idle();
	}

	/** Answers the end-of-transaction dialog that opens: option 1 closes the document, 0 keeps it; returns its message. */
	public static String answerEndOfTransaction(int option)
	{
		KEndOfTransactionDialog dlg = find(KEndOfTransactionDialog.class);
		String message = find(dlg, JLabel.class, null).getText();
		// Buttons are matched by action command, "0" or "1", not by text.
		edt(() -> clickCommand(dlg, String.valueOf(option)));
		idle();
		return message;
	}

	/** Disposes every window (call it after each test). */
	public static void closeWindows()
	{
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		// This keeps one test's failure from failing the next.
		failure = null;
	}

	/** The components of that type in the container's tree, depth first. */
	public static <T> List<T> all(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			// A match that is also a container is added and then searched too.
			if (k instanceof Container)
				found.addAll(all((Container) k, type));
		}
		return found;
	}

	/** The value of a private field of a page (its Swing fields, its dialog). */
	public static Object privateField(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private static void clickCommand(Container c, String command)
	{
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && command.equals(((AbstractButton) k).getActionCommand()))
				((AbstractButton) k).doClick();
			else if (k instanceof Container)
				clickCommand((Container) k, command);
		}
	}

	/** The first component of that type shown in a window, waiting up to 10 s for it. */
	private static <T extends Component> T find(Class<T> type)
	{
		// 200 tries of 50 ms give the 10 s limit.
		for (int i = 0; i < 200; i++) {
			Object[] found = new Object[1];
			edt(() -> {
				for (Window w : Window.getWindows())
					if (found[0] == null && w.isShowing())
						found[0] = find(w, type, null);
			});
			if (found[0] != null)
				return type.cast(found[0]);
			sleep();
		}
		throw new AssertionError("No " + type.getSimpleName() + " opened");
	}

	/** The first component of that type in c (a button with that text, if not null). */
	private static <T extends Component> T find(Container c, Class<T> type, String text)
	{
		// With a text given, the type must be an AbstractButton type, or the cast throws.
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return type.cast(c);
		for (Component k : c.getComponents())
			if (k instanceof Container) {
				T t = find((Container) k, type, text);
				if (t != null)
					return t;
			}
		return null;
	}

	private static void edt(Runnable r)
	{
		try {
			// invokeAndWait cannot be called from the EDT, so on the EDT the runnable runs
			// directly.
			if (SwingUtilities.isEventDispatchThread())
				r.run();
			else
				SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// The cause is unwrapped so the assertion shows what the runnable threw.
			throw new AssertionError(e.getCause());
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static void sleep()
	{
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
