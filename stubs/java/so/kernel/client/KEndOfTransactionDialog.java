/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.KEndOfTransactionDialog): the modal dialog that
 * says a final action is done and asks whether to close the document (option 1) or keep it (option 0).
 */
package so.kernel.client;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class KEndOfTransactionDialog extends JDialog
{
	private int option;

	public KEndOfTransactionDialog(Frame owner, String message)
	{
		super(owner, true);
		JLabel label = new JLabel(message);
		label.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		JPanel buttons = new JPanel();
		buttons.add(button("Close the document", 1));
		buttons.add(button("Keep the document", 0));
		add(label);
		add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	private JButton button(String text, int value)
	{
		JButton b = new JButton(text);
		b.setActionCommand(String.valueOf(value));
		b.addActionListener(e -> {
			option = value;
			dispose();
		});
		return b;
	}

	/** 1: close the document; 0: keep it. */
	public int getOption()
	{
		return option;
	}
}
