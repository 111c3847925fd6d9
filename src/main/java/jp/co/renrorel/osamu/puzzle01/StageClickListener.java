/*
 * Handles a tap on a row of the stage list. It looks up the Stage at the tapped position and posts
 * a StageSelectRunnable to the Title activity's UI thread, which either shows the lock message or
 * starts the game.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import jp.co.renrorel.osamu.model.Stage;

/**
 * 問題を選択した処理
 */
final class StageClickListener implements android.widget.AdapterView.OnItemClickListener 
{	
	StageClickListener(Title title) 
	{
		this.title = title;
	}
	
	final Title title;
	 
    /**
     * 問題選択処理
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) 
    {
    	// The listener must be attached to a ListView whose items are Stage objects, as
    	// StageListAdapter supplies; otherwise either cast throws.
    	ListView listView = (ListView) parent;
    	Stage stage = (Stage) listView.getItemAtPosition(position);

    	// 選択した問題の処理を UI スレッドで行う
    	title.runOnUiThread(new StageSelectRunnable(this, stage));
	} 
}
