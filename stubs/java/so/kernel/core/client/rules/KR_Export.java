/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.core.client.rules.KR_Export): XML export of the data that
 * the spec names (paths in the document's normal segment).
 */
package so.kernel.core.client.rules;

import javax.swing.JFileChooser;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import so.kernel.client.DesktopMain;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Writes &lt;document name="..."&gt; holding a tag per set and field named as they are; the elements of a numbered set
 * are &lt;element rank="n"&gt;; a field carries its value as text with its type (String, Integer, Boolean), or nothing
 * when it is empty. Spec entries: "A.B" a path (through a numbered set: in each element), "-A.B" a part left out,
 * "SET=add,remove" the events adding and removing an element of a numbered set (KR_Import).
 */
public class KR_Export extends Rule
{
	private final KDocument doc;
	private final String[] spec;

	public KR_Export(KDocument doc, int eventId, String[] spec)
	{
		this.doc = doc;
		this.spec = spec;
	}

	protected void apply(KernelEvent e)
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(DesktopMain.sharedInstance()) != JFileChooser.APPROVE_OPTION)
			return;
		doc.setMessage(null);
		try {
			org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = xml.createElement("document");
			root.setAttribute("name", doc.getName());
			xml.appendChild(root);
			for (String path : spec)
				if (!path.startsWith("-"))
					write(root, doc.getNormal(), path.split("\\."), 0, "");
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(xml), new StreamResult(chooser.getSelectedFile()));
		} catch (Exception ex) {
			doc.setMessage(chooser.getSelectedFile().getName() + " not written: " + ex.getMessage());
		}
	}

	/** Writes into el (the tag of data d) what path[i..] names under d; specPath is d's path without the ranks. */
	private void write(Element el, Data d, String[] path, int i, String specPath)
	{
		if (d instanceof KNumberedSubDataSet) {
			for (Data element : ((DataSet) d).getChildren())
				write(tag(el, element), element, path, i, specPath);
		} else if (i < path.length) {
			Data c = child((DataSet) d, path[i]);
			write(tag(el, c), c, path, i + 1, join(specPath, path[i]));
		} else if (d instanceof DataField) {
			Object v = ((DataField) d).getContent();
			if (v == null)
				return;
			if (!(v instanceof String || v instanceof Integer || v instanceof Boolean))
				throw new IllegalArgumentException(specPath + " holds a " + v.getClass().getSimpleName());
			el.setAttribute("type", v.getClass().getSimpleName());
			el.setTextContent(v.toString());
		} else {
			for (Data c : ((DataSet) d).getChildren())
				if (!excluded(spec, join(specPath, c.getName())))
					write(tag(el, c), c, path, i, join(specPath, c.getName()));
		}
	}

	/** The tag of d inside parent, made if missing. */
	private static Element tag(Element parent, Data d)
	{
		boolean element = d.getParent() instanceof KNumberedSubDataSet;
		String name = element ? "element" : d.getName();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeName().equals(name) && (!element || ((Element) n).getAttribute("rank").equals(d.getName())))
				return (Element) n;
		Element el = parent.getOwnerDocument().createElement(name);
		if (element)
			el.setAttribute("rank", d.getName());
		parent.appendChild(el);
		return el;
	}

	static Data child(DataSet s, String name)
	{
		try {
			return s.ds(name);
		} catch (IllegalArgumentException ex) {
			return s.de(name);
		}
	}

	static String join(String path, String name)
	{
		return path.isEmpty() ? name : path + "." + name;
	}

	static boolean excluded(String[] spec, String path)
	{
		for (String s : spec)
			if (s.startsWith("-") && (path + ".").startsWith(s.substring(1) + "."))
				return true;
		return false;
	}
}
