/*
 * Runnable that builds an AlertDialog from the stored builder and shows it; each run creates and
 * shows a new dialog.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.AlertDialog;

final class PuzzleShowBuilderTask implements Runnable
{

    final Puzzle owner;
    private final android.app.AlertDialog.Builder builder;

    PuzzleShowBuilderTask(Puzzle puzzle, android.app.AlertDialog.Builder builder1)
    {
        owner = puzzle;
        builder = builder1;
    }

    @Override
    public final void run()
    {
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
