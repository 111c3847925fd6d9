/*
 * Dialog button handler that finishes the Title activity it was built with, whichever button or
 * dialog calls it.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener
{
	FinishOnClickListener(Title title) 
	{
        this.title = title;
	}
	
	final Title title;

    @Override
    public final void onClick(DialogInterface dialog, int which) 
    {
    	title.finish();
    }
}
