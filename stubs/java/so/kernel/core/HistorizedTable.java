/*
 * Stand-in for the ASYCUDA World server's reference tables: a table read from the data file ht/<name>.txt of the
 * stand-in (first line the column names, then one row a line, tab separated).
 */
package so.kernel.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistorizedTable
{
	private static final Map<String, HistorizedTable> TABLES = new HashMap<String, HistorizedTable>();

	private final List<String> columns;
	private final List<String[]> rows = new ArrayList<String[]>();

	private HistorizedTable(String name)
	{
		InputStream in = HistorizedTable.class.getResourceAsStream("/ht/" + name + ".txt");
		if (in == null)
			throw new IllegalArgumentException("No reference table " + name);
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			columns = Arrays.asList(r.readLine().split("\t"));
			for (String line = r.readLine(); line != null; line = r.readLine())
				if (!line.isEmpty())
					rows.add(line.split("\t", -1));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static synchronized HistorizedTable get(String name)
	{
		return TABLES.computeIfAbsent(name, HistorizedTable::new);
	}

	public List<String[]> getRows()
	{
		return rows;
	}

	public int column(String name)
	{
		return columns.indexOf(name);
	}

	/** The row whose column holds the value, or null. */
	public String[] find(String column, String value)
	{
		int c = column(column);
		for (String[] row : rows)
			if (row[c].equals(value))
				return row;
		return null;
	}
}
