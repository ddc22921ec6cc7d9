/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.client.rules.KR_Import): XML import of the data that
 * the spec names (paths in the document's normal segment).
 */
package so.kernel.core.client.rules;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import so.kernel.client.DesktopMain;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Reads a file KR_Export wrote. The whole file is read and checked first (tags of the document's data within the spec,
 * known types, ranks 1..n); then the numbered sets get as many elements as the file holds, through the spec's add and
 * remove events (the page comes with the element), and the fields their values, without rules. A file that cannot be
 * read, or a cancelled chooser, changes nothing and consumes the event, so no later rule runs.
 */
public class KR_Import extends Rule
{
	private final KDocument doc;
	private final String[] spec;

	public KR_Import(KDocument doc, int eventId, String[] spec)
	{
		this.doc = doc;
		this.spec = spec;
	}

	protected void apply(KernelEvent e)
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(DesktopMain.sharedInstance()) != JFileChooser.APPROVE_OPTION) {
			e.consume();
			return;
		}
		doc.setMessage(null);
		List<Object[]> sizes = new ArrayList<Object[]>(); // {path of a numbered set, Integer count}
		List<Object[]> values = new ArrayList<Object[]>(); // {path of a field, value}
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler()); // fails on the first fatal error, prints nothing
			Element root = builder.parse(chooser.getSelectedFile()).getDocumentElement();
			if (!root.getTagName().equals("document") || !root.getAttribute("name").equals(doc.getName()))
				throw new IllegalArgumentException("not an XML export of " + doc.getName());
			read(root, doc.getNormal(), "", "", sizes, values);
		} catch (Exception ex) {
			e.consume();
			doc.setMessage(chooser.getSelectedFile().getName() + " not imported: " + ex.getMessage());
			return;
		}
		for (Object[] s : sizes)
			resize((KNumberedSubDataSet) find((String) s[0]), ((Integer) s[1]).intValue());
		for (Object[] v : values)
			((DataField) find((String) v[0])).tryToSetOriginalContent(v[1]);
	}

	/** Reads el, the tag of d (path: d's path, specPath: the same without the ranks), checking it against d. */
	private void read(Element el, Data d, String path, String specPath, List<Object[]> sizes, List<Object[]> values)
	{
		List<Element> tags = new ArrayList<Element>();
		for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				tags.add((Element) n);
		if (d instanceof DataField) {
			if (!covered(specPath))
				throw new IllegalArgumentException(specPath + " is not part of the export");
			values.add(new Object[] { path, value(el, specPath) });
		} else if (d instanceof KNumberedSubDataSet) {
			KNumberedSubDataSet set = (KNumberedSubDataSet) d;
			sizes.add(new Object[] { path, Integer.valueOf(tags.size()) });
			for (int i = 1; i <= tags.size(); i++) {
				Element t = tags.get(i - 1);
				if (!t.getTagName().equals("element") || !t.getAttribute("rank").equals(String.valueOf(i)))
					throw new IllegalArgumentException("element of rank " + i + " expected in " + specPath);
				if (set.countDocuments() == 0)
					throw new IllegalArgumentException(specPath + " has no element to read into");
				read(t, set.at(1), KR_Export.join(path, String.valueOf(i)), specPath, sizes, values); // elements are alike
			}
		} else {
			for (Element t : tags)
				read(t, KR_Export.child((DataSet) d, t.getTagName()), KR_Export.join(path, t.getTagName()),
						KR_Export.join(specPath, t.getTagName()), sizes, values);
		}
	}

	private static Object value(Element el, String specPath)
	{
		String type = el.getAttribute("type");
		String text = el.getTextContent();
		if (type.isEmpty())
			return null;
		if (type.equals("String"))
			return text;
		if (type.equals("Integer"))
			return Integer.valueOf(text.trim());
		if (type.equals("Boolean") && (text.equals("true") || text.equals("false")))
			return Boolean.valueOf(text);
		throw new IllegalArgumentException(specPath + ": " + type + " " + text + " unexpected");
	}

	/** Whether the spec names that field (specPath without the ranks). */
	private boolean covered(String specPath)
	{
		for (String s : spec)
			if (!s.startsWith("-") && (specPath + ".").startsWith(s + "."))
				return !KR_Export.excluded(spec, specPath);
		return false;
	}

	/** Adds or removes the last elements of set until it holds n (the numbered forms' pages follow the set). */
	private static void resize(KNumberedSubDataSet set, int n)
	{
		while (set.countDocuments() < n)
			set.addNew();
		while (set.countDocuments() > n)
			set.remove(set.at(set.countDocuments()));
	}

	private Data find(String path)
	{
		Data d = doc.getNormal();
		for (String name : path.split("\\."))
			d = KR_Export.child((DataSet) d, name);
		return d;
	}
}
