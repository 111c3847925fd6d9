/*
 * Handles the negative button of the exit-confirmation dialog that ExitDialogRunnable builds.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener
{
	CancelExitListener(final ExitDialogRunnable runnable) 
	{
        parent = runnable;
    }
    
    final ExitDialogRunnable parent;

	/**
	 * ダイアログを閉じる
	 * (非 Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int id)
	{
		// cancel only closes the dialog, so the title activity stays open and the game continues.
		dialog.cancel();
	}
}
