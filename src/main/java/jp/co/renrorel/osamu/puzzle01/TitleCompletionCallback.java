/*
 * Callback whose two-argument a runs the stored Action only if present; the constructor sets that
 * Action to null, so as built no action is performed.
 */
package jp.co.renrorel.osamu.puzzle01;

import jp.co.renrorel.osamu.social.Action;
import org.anddev.andengine.d.a.h;
import org.anddev.andengine.g.a.f;

final class TitleCompletionCallback implements h{

	final Title owner;
	private final Action callback;

	TitleCompletionCallback(Title title) {
		owner = title;
		callback = null;
	}

	@Override
	public final void a(Object obj) {
	}

	@Override
	public final void a(f f1, Object obj) {
		if(callback != null)
            callback.perform();
	}
    
}
