package un.asycfg.configurator.client.rules;

import java.awt.Insets;

/**
 * The constraints of a cell that XGridBag gives to the components it adds.
 */
public class CellStyle
{
	public double weightx;
	public double weighty;
	public int anchor;
	public int fill;
	public Insets insets;
	public int ipadx;
	public int ipady;

	/**
	 * The insets object is kept as given, so every cell sharing it sees later changes to it.
	 */
	public CellStyle(double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady)
	{
		this.weightx = weightx;
		this.weighty = weighty;
		this.anchor = anchor;
		this.fill = fill;
		this.insets = insets;
		this.ipadx = ipadx;
		this.ipady = ipady;
	}
}
