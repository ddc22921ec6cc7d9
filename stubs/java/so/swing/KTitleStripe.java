/*
 * Stand-in for the ASYCUDA World client framework (so.swing.KTitleStripe): the coloured stripe at the top of a page,
 * showing its label.
 */
package so.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class KTitleStripe extends JPanel
{
	private final JLabel label;

	public KTitleStripe(JLabel label)
	{
		super(new BorderLayout());
		this.label = label;
		setBackground(new Color(40, 70, 130));
		label.setForeground(Color.white);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		label.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
		add(label);
	}

	public JLabel getLabel()
	{
		return label;
	}
}
