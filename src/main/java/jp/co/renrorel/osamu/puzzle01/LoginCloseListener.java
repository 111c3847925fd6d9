/*
 * Click listener that finishes the TwitterLogin activity it was built with, whatever view was
 * clicked.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.view.View;

final class LoginCloseListener implements android.view.View.OnClickListener {
	final TwitterLogin owner;

	LoginCloseListener(final TwitterLogin twitterlogin) {
		owner = twitterlogin;
	}


	@Override
	public final void onClick(View v){
		owner.finish();
	}
}
