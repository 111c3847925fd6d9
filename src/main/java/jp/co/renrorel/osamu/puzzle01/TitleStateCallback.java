package jp.co.renrorel.osamu.puzzle01;

import jp.co.renrorel.osamu.social.Action;

final class TitleStateCallback implements Action {

	final Title owner;

	TitleStateCallback(Title title) {
		owner = title;
	}

	@Override
	public final void perform() {
		// soundButton gets 0 or 1 from soundEnabled; clickSound plays only when on.
		if (owner.soundEnabled) {
			owner.soundButton.b(0);
			owner.clickSound.d();
		} else {
			owner.soundButton.b(1);
		}
	}
}
