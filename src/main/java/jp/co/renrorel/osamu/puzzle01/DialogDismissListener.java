/*
 * Closes the Dialog passed in at construction whenever the view this listener is attached to is
 * clicked.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.Dialog;
import android.view.View;

/**
 * ダイアログを閉じる 独自クラス
 *
 */
final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final Puzzle puzzle;

    DialogDismissListener(Puzzle puzzle, Dialog dialog) {
        this.puzzle = puzzle;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // dismiss is used rather than cancel, so any cancel listener set on the dialog does not
        // run.
        this.dialog.dismiss();
    }
}
