/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.DesktopMain): the desktop frame, owner of the
 * dialogs, showing the opened visual document under its title. main(args) is the start: args = [client document
 * class (default un.asycfg.configurator.client.DC_Cfg), operation class ("New" default, "Amend", "Delete"),
 * configuration name (Amend, Delete)].
 */
package so.kernel.client;

import java.awt.EventQueue;

import javax.swing.JFrame;

public class DesktopMain extends JFrame
{
	private static final String TITLE = "ASYCUDA World";
	private static DesktopMain sharedInstance;

	private DesktopMain()
	{
		super(TITLE);
		setSize(1300, 950);
	}

	public static synchronized DesktopMain sharedInstance()
	{
		if (sharedInstance == null)
			sharedInstance = new DesktopMain();
		return sharedInstance;
	}

	void showDocument(KVisualDocument vd)
	{
		getContentPane().removeAll();
		add(vd);
		setTitle(vd.getTitle());
		validate();
		setVisible(true);
	}

	void closeDocument(KVisualDocument vd)
	{
		remove(vd);
		setTitle(TITLE);
		validate();
		repaint();
	}

	public static void main(String[] args)
	{
		String cls = args.length > 0 ? args[0] : "un.asycfg.configurator.client.DC_Cfg";
		String op = args.length > 1 ? args[1] : "New";
		String name = args.length > 2 ? args[2] : null;
		EventQueue.invokeLater(() -> {
			sharedInstance().setDefaultCloseOperation(EXIT_ON_CLOSE);
			try {
				ClientDocument.open(cls, op, name);
			} catch (RuntimeException e) {
				e.printStackTrace();
				System.exit(1);
			}
		});
	}
}
