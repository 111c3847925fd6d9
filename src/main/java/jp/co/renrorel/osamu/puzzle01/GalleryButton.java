/*
 * Engine button that, when clicked, posts a FinishActivityTask built from this button to the
 * Gallery activity's UI thread.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.e.b.a.a_2;

/**
 * 共通ボタンクリック処理
 */
final class GalleryButton extends a_2
{
	GalleryButton(final Gallery gallery, final c_2 dialogRegion)
	{
		super(dialogRegion, 240, 640, 240, 80);
		
		this.gallery = gallery;		
	}
	
	final Gallery gallery;
	
    @Override
	protected final void a() 
	{
		gallery.runOnUiThread(new FinishActivityTask(this));		
	}
}
