package un.asycfg.configurator.client;

import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asycfg.configurator.C_Cfg;

/**
 * Page template that also reports field focus to the data layer as event 1031.
 */
public class MyElfVisualPage extends AWVisualTemplate implements C_Cfg {

  /** Class constructor. */
  public MyElfVisualPage()
  {
    super();
  }
  
  /** Class constructor.
   *
   * @param template the name of the template.
   * @param width the width
   * @param height the height
   */
  public MyElfVisualPage(String template, int width, int height)
  {
    super(template, width, height);
  }
	
	@Override
	public void elfFocusRequest(ElfField f,boolean mouse)
	{
		// The base focus handling runs before listeners are notified.
		super.elfFocusRequest(f,mouse);
		// This requires the focused field's facet to be bound to a data field.
		DataField d=f.getFacetObj().getDataField();
		// notify listeners that the field gained focus
		d.fire(new KernelEvent(d,1031));
	}
	

}
