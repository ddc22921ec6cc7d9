/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.KernelFileFilter): a file chooser filter on
 * extensions.
 */
package so.kernel.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

public class KernelFileFilter extends FileFilter
{
	private final List<String> extensions = new ArrayList<String>();
	private String description = "";

	public void addExtension(String extension)
	{
		extensions.add(extension.toLowerCase());
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public boolean accept(File f)
	{
		String name = f.getName().toLowerCase();
		return f.isDirectory() || extensions.contains(name.substring(name.lastIndexOf('.') + 1));
	}
}
