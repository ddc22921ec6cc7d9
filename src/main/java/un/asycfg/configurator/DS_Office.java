package un.asycfg.configurator;

import so.kernel.core.DataSet;

/**
 * An office group of the configuration (an element of OFC).
 */
public class DS_Office extends DataSet
{
	public DS_Office()
	{
		// Each element of the OFC numbered set that D_Cfg creates with DS_Office::new is one
		// office group.
		super("OFC");
		// EXP and IMP hold the same seven fields.
		D_Cfg.tree(this, """
			COD CRT EXP(ASS CHF EXM RRT SCD SEC SEL) IMP(ASS CHF EXM RRT SCD SEC SEL) MAN NAM NOT OTH REL RNK
			SAF TRS
			""");
	}
}
