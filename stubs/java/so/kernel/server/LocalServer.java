/*
 * Stand-in for the ASYCUDA World server, in the same process (no network): keeps configurations by name (the normal
 * segment's SAD.IDE.TIT), a file a name in the folder of the system property "asycfg.server.dir" (default
 * ~/.asycfg-server) holding the serialised map path -> content of the normal segment. Answers the name check (middle
 * event 1029), carries out the final actions (store, update, delete) and, when the sent normal.PRP is 1, writes the
 * stored configuration into the file named by normal.LOC as properties.
 */
package so.kernel.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.FinalAction;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.DocumentRead_Item;

public class LocalServer
{
	private static LocalServer sharedInstance;

	public static synchronized LocalServer sharedInstance()
	{
		if (sharedInstance == null)
			sharedInstance = new LocalServer();
		return sharedInstance;
	}

	/** 1029: whether a configuration named COD is stored (DocumentRead_Item type 3) or not (type 0). */
	public TransactionEvent applyMiddleEvent(int eventId, DataSet source)
	{
		if (eventId != 1029)
			return new TransactionEvent(null, new IllegalArgumentException("Unknown middle event " + eventId));
		DataSet result = new DataSet("result");
		result.setContent(new DocumentRead_Item(file(source.de("COD").getString("").trim()).exists() ? 3 : 0));
		return new TransactionEvent(result, null);
	}

	/** Stores (New), updates (Amend) or deletes (Delete) the sent document's normal segment. */
	public void applyFinalAction(FinalAction fa, DataSet sent) throws Exception
	{
		DataSet normal = sent.ds("normal");
		String name = normal.ds("SAD").ds("IDE").de("TIT").getString("").trim();
		String op = fa.getOperationClassName();
		// Amend and Delete work on the name the configuration was opened under (R_Init_Document keeps it in TMP.TIT)
		String tmp = normal.ds("SAD").ds("IDE").ds("TMP").de("TIT").getString("").trim();
		String old = op.equals("New") || tmp.isEmpty() ? name : tmp;
		if (!op.equals("New") && !file(old).exists())
			throw new FileNotFoundException("No configuration named " + old + " is stored");
		if (op.equals("Delete")) {
			file(old).delete();
			return;
		}
		if (name.isEmpty())
			throw new Exception("The configuration has no name");
		if ((op.equals("New") || !old.equals(name)) && file(name).exists())
			throw new Exception("A configuration named " + name + " is already stored");
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		flatten(normal, "", map);
		file(name).getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(name)))) {
			out.writeObject(map);
		}
		if (!old.equals(name))
			file(old).delete();
		if (normal.de("PRP").getInt(0) == 1)
			try (PrintWriter w = new PrintWriter(normal.de("LOC").getString("").trim(), "UTF-8")) {
				for (Map.Entry<String, Object> en : map.entrySet())
					w.println(en.getKey() + "=" + text(en.getValue()).replace("\\", "\\\\").replace("\n", "\\n"));
			}
	}

	/** The stored normal segment of that name, as a plain tree to copy into a document. */
	@SuppressWarnings("unchecked")
	public DataSet read(String name) throws Exception
	{
		if (!file(name.trim()).exists())
			throw new FileNotFoundException("No configuration named " + name + " is stored");
		Map<String, Object> map;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(name.trim())))) {
			map = (Map<String, Object>) in.readObject();
		}
		DataSet normal = new DataSet("normal");
		for (Map.Entry<String, Object> en : map.entrySet()) {
			String[] path = en.getKey().split("\\.");
			DataSet set = normal;
			for (int i = 0; i < path.length - 1; i++)
				set = set.seg(path[i]);
			DataField f = new DataField(path[path.length - 1]);
			f.tryToSetOriginalContent(en.getValue());
			set.add(f);
		}
		return normal;
	}

	private static File file(String name)
	{
		String dir = System.getProperty("asycfg.server.dir", System.getProperty("user.home") + "/.asycfg-server");
		return new File(dir, URLEncoder.encode(name, StandardCharsets.UTF_8) + ".ser");
	}

	private static void flatten(DataSet set, String prefix, Map<String, Object> map)
	{
		for (Data c : set.getChildren()) {
			if (c instanceof DataField)
				map.put(prefix + c.getName(), ((DataField) c).getContent());
			else
				flatten((DataSet) c, prefix + c.getName() + ".", map);
		}
	}

	private static String text(Object v)
	{
		if (v instanceof byte[])
			return Base64.getEncoder().encodeToString((byte[]) v);
		if (v instanceof Object[])
			return Arrays.deepToString((Object[]) v);
		return v == null ? "" : v.toString();
	}
}
