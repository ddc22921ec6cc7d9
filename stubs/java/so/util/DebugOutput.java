/*
 * Stand-in for the ASYCUDA World client framework (so.util.DebugOutput): debugging messages.
 */
package so.util;

public class DebugOutput
{
	public static void error(String message)
	{
		System.err.println(message);
	}
}
