/*
 * Builds and shows the exit-confirmation AlertDialog, using the button's Title activity as its
 * context: Yes finishes the activity through ConfirmExitListener, and No cancels the dialog
 * through CancelExitListener.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.AlertDialog;

final class ExitDialogRunnable implements Runnable
{
	ExitDialogRunnable(final ExitDialogButton button)
	{
		this.button = button;
	}
	
	final ExitDialogButton button;

	/**
	 * ゲーム終了確認ダイアログを開く
	 * @see java.lang.Runnable#run()
	 */
    @Override
	public final void run()
	{
		// setCancelable(false) means the back key cannot close the dialog, so the user has to
		// press one of the two buttons.
		final AlertDialog.Builder builder = new AlertDialog.Builder(button.title);
		
		// ダイアログ 表示処理
		builder.setMessage(R.string.dlg_exit_message)
			.setTitle(R.string.dlg_exit_title)
			.setCancelable(false)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setPositiveButton(R.string.dlg_yes, new ConfirmExitListener(this))  // OKボタンを押した後、ゲーム終了
			.setNegativeButton(R.string.dlg_no, new CancelExitListener(this));     // キャンセルボタンを押した後、ダイアログを閉じる
		final AlertDialog alert = builder.create();
		
		alert.show();
    }
}
