/*
 * Engine button that, when clicked, posts an OpenWebsiteRunnable to the Title activity's UI
 * thread; the runnable reads this button's title to open a web page.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.e.b.a.a_2;

final class WebsiteButton extends a_2
{
	WebsiteButton(final Title title, final c_2 dialogRegion, final float dialogPositionY)
	{
		super(dialogRegion, 0, dialogPositionY, 240);
		
		this.title = title;		
	}
	
    final Title title;
    
    @Override
	protected final void a() 
	{
		title.runOnUiThread(new OpenWebsiteRunnable(this));  // ボタンクリック後、Webサイトを開く
	}		
}
