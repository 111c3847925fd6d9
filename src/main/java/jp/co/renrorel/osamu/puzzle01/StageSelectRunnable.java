/*
 * Acts on a chosen stage on the UI thread. A locked stage (lock > 0) gets an alert showing its
 * lock text; an unlocked stage hides the Title's selector view and starts the Puzzle activity,
 * passing the stage key.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import jp.co.renrorel.osamu.model.Stage;

final class StageSelectRunnable implements Runnable
{
	StageSelectRunnable(StageClickListener listener, Stage stage) 
	{
		this.listener = listener;
		this.stage = stage;
	}
	
	final StageClickListener listener;
	
	private final Stage stage;  

    @Override
	public final void run()
	{
		if (stage.getLock().intValue() > 0)
		{
			// 問題が ロック されている
			final AlertDialog.Builder builder = new AlertDialog.Builder(listener.title);
			
			// ロック ダイアログ
			builder.setTitle(R.string.app_name);
			// Lock text is the trimmed text of the stage's lock element.
			builder.setMessage(stage.getLockText());
			// With a null listener, OK only closes the dialog.
			builder.setPositiveButton("OK",  null);
			
			builder.show();
		}
		else
		{
			// ゲーム画面に遷移
	    	listener.title.selectorView.setVisibility(View.GONE);
	 
	        // プロジェクトのゲーム画面に遷移
	        Intent intent = new Intent();
	        // The target class is the packagename string resource plus ".Puzzle", so that resource
	        // must name the package Puzzle lives in.
	        String packageName = listener.title.getResources().getString(R.string.packagename);
	        String classname = "Puzzle";
	        intent.setClassName(packageName , packageName + "." + classname);
	    		        			        	   		
	        // The activity is started from the application context rather than an activity, and
	        // that requires FLAG_ACTIVITY_NEW_TASK.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		       	
			// The key is the value read from the stage's innername element.
			intent.putExtra("INNER", stage.getKey());
			
	        // ゲーム画面に遷移
			listener.title.getApplicationContext().startActivity(intent);
		}
    }
}
