/*
 * Handles a view click by posting a TitleSlideOutTask, built from this listener, to the Title
 * activity's UI thread.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.view.View;

final class DeferredClickListener implements View.OnClickListener
{	
	DeferredClickListener(final Title title)
	{
        this.title = title;
	}
	
	final Title title;
	
	@Override
	public final void onClick(View view) 
	{
		title.runOnUiThread(new TitleSlideOutTask(this));  // クリック後の処理を UI スレッドで行う
	}    
}
