/*
 * Dialog button listener that cancels the dialog it was clicked in, whatever button index is
 * passed; the Puzzle is only stored.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class PuzzleCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final Puzzle owner;

    PuzzleCancelListener(Puzzle puzzle)
    {
        owner = puzzle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        dialog.cancel();
    }
}
