/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.elf.ElfFieldPool): hands out the light fields of
 * a page.
 */
package so.kernel.client.elf;

public class ElfFieldPool
{
	public ElfField getElfField()
	{
		return new ElfField();
	}

	public ElfField getKTextField()
	{
		return new ElfField();
	}
}
