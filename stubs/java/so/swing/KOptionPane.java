/*
 * Stand-in for the ASYCUDA World client framework (so.swing.KOptionPane): the desktop's option pane.
 */
package so.swing;

import javax.swing.JOptionPane;

public class KOptionPane extends JOptionPane
{
}
