/*
 * Engine button that, when clicked, posts an ExitDialogRunnable to the Title activity's UI thread,
 * where the exit-confirmation dialog is built.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.e.b.a.a_2;

/**
 * 共通ボタンクリック処理
 */
final class ExitDialogButton extends a_2
{
	ExitDialogButton(final Title title, final c_2 dialogRegion, final float dialogPositionY)
	{
		super(dialogRegion, 240, dialogPositionY, 240, 80);
		
		this.title = title;		
	}
	
    /**
     * ExitDialogRunnable and ConfirmExitListener reach the activity through this field.
     */
    final 	Title title;

    /**
     * クリックイベント
     */
    @Override
	protected final void a() 
	{
		title.runOnUiThread(new ExitDialogRunnable(this));  // ボタンクリック後、確認ダイアログを開く
	}		
}
