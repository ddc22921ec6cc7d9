/*
 * Stand-in for the ASYCUDA World client framework (un.kernel.client.KEndOfTransactionDialogDisplayer): shows the
 * end-of-transaction dialog, modally.
 */
package un.kernel.client;

import so.kernel.client.KEndOfTransactionDialog;

public class KEndOfTransactionDialogDisplayer
{
	public static void showKEndOfTransaction(KEndOfTransactionDialog dlg)
	{
		dlg.setVisible(true);
	}
}
