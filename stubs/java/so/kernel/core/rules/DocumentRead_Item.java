/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.rules.DocumentRead_Item): what the server says of a
 * document it was asked about; type 3 when one of that name is stored.
 */
package so.kernel.core.rules;

public class DocumentRead_Item
{
	private final int type;

	public DocumentRead_Item(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
