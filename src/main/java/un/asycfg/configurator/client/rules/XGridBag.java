package un.asycfg.configurator.client.rules;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;

/**
 * One constraints object is reused for every add, and each add overwrites the position, size and
 * style fields.
 */
public class XGridBag extends GridBagConstraints{
	
	public Container container;
	
	/**
	 * Adds the component using given style and a 1x1 cell.
	 */
	public void add(Component comp, CellStyle cs, int row, int col)
	{
		add(comp, cs, row, col, 1, 1);
	}
	
	/**
	 * adds the component using given style, row, col, and cell sizes
	 */
	public void add(Component comp, CellStyle cs, int row, int col, 
					int rowHeight, int colWidth)
	{
		// Row maps to gridy and col to gridx. rowHeight and colWidth give the span, 1x1 by
		// default.
		this.gridx = col;
		this.gridy = row;
		this.gridwidth = colWidth;
		this.gridheight = rowHeight;
		
		this.fill = cs.fill;
		this.ipadx = cs.ipadx;
		this.ipady = cs.ipady;
		// The CellStyle's insets object is assigned, not copied.
		this.insets = cs.insets;
		this.anchor = cs.anchor;		
		this.weightx = cs.weightx;
		this.weighty = cs.weighty;
		container.add(comp, this);
	}
	
	public XGridBag(Container container)
	{
		this.container = container;
	}


}
