/*
 * Dialog button listener that cancels the dialog it was clicked in, whatever the button index.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class TitleDialogCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final Title owner;

	TitleDialogCancelListener(Title title) {
		owner = title;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
