/*
 * Handles the positive button of the exit-confirmation dialog by finishing the Title activity.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener
{
	ConfirmExitListener(final ExitDialogRunnable runnable) 
	{
        parent = runnable;
    }
    	
    final ExitDialogRunnable parent;

    /**
     * ゲーム終了処理
     * (非 Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog,final int id) 
    {
    	// Reaches the activity through the runnable and then its button, and closes the whole
    	// title activity, not just the dialog.
    	parent.button.title.finish();
    }
}
