/*
 * Stand-in for the ASYCUDA World client framework (so.swing.KButton): the desktop's button.
 */
package so.swing;

import javax.swing.JButton;

public class KButton extends JButton
{
}
