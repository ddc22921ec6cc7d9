/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.VisualDocument): the component showing a document.
 */
package so.kernel.client;

import javax.swing.JPanel;

public class VisualDocument extends JPanel
{
}
