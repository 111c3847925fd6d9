/*
 * Button built with 200 and 400 whose a hook, on the UI thread, opens a fixed web page through an
 * ACTION_VIEW intent.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.Intent;
import android.net.Uri;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.e.b.a.a_2;

final class TitleOpenAppsPageAction extends a_2
{

    final Title owner;

    TitleOpenAppsPageAction(Title title, c_2 c, float f1)
    {
        super(c, f1, 200F, 400F);
        owner = title;
    }

    @Override
    protected final void a()
    {
        owner.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                Uri uri = Uri.parse("http://developer.example/apps.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Started from the Title activity itself, so unlike TitleHelpAction no NEW_TASK
                // flag is set.
                owner.startActivity(intent);
            }
        });
    }
    
}
