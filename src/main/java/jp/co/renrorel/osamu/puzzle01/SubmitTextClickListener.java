/*
 * Submit button listener for a text dialog: it hands the field's text to the callback and then
 * dismisses the dialog, but only for non-empty text, so empty input leaves the dialog open.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import jp.co.renrorel.osamu.social.Callback;

final class SubmitTextClickListener implements View.OnClickListener {
	final Puzzle owner;
	private final EditText textField;
	private final Callback callback;
	private final Dialog dialog;

	SubmitTextClickListener(Puzzle puzzle, EditText field, Callback callback, Dialog dialog) {
		owner = puzzle;
		textField = field;
		this.callback = callback;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View v) {
		String message = textField.getText().toString();
		// Whitespace-only text has length above zero and is submitted.
		if(message.length() > 0) {
			callback.accept(message);
			dialog.dismiss();
		}
	}
}
