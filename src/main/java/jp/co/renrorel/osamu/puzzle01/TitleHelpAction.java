/*
 * Button built with 0, 64 and 64 whose a hook, on the UI thread, starts the HtmlHelp activity with
 * the extra PAGE set to help.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.Intent;
import org.anddev.andengine.d.c_2;

final class TitleHelpAction extends org.anddev.andengine.e.b.a.a_2
{

    final Title owner;

    TitleHelpAction(Title title, c_2 c, float f1)
    {
        super(c, f1, 0.0F, 64F, 64F);
        owner = title;
    }

	@Override
	protected final void a() {
		owner.runOnUiThread(new Runnable() {

			@Override
			public final void run() {
				Intent gamehelpIntent = new Intent();
				String packageName = owner.getResources()
						.getString(R.string.packagename);
				// The class name is the packagename string resource plus .HtmlHelp, so a resource
				// value com.x gives com.x.HtmlHelp.
				gamehelpIntent.setClassName(packageName,
						(new StringBuilder(String.valueOf(packageName)))
								.append(".HtmlHelp").toString());
				// Needed when starting from the application context.
				gamehelpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				gamehelpIntent.putExtra("PAGE", "help");
				// Started from the application context rather than the activity, which is why the
				// NEW_TASK flag above is set.
				owner.getApplicationContext().startActivity(gamehelpIntent);
			}
		});
	}
    
}
