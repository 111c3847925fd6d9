package jp.co.renrorel.osamu.puzzle01;

import jp.co.renrorel.osamu.social.Action;

final class SoundToggleListener implements Action {

	final Title owner;

	SoundToggleListener(Title title) {
		owner = title;
	}

	@Override
	public final void perform() {
		// soundButton gets 0 or 1 from soundOn; moveSound plays only when on.
		if (owner.soundOn) {
			owner.soundButton.b(0);
			owner.moveSound.d();
		} else {
			owner.soundButton.b(1);
		}
	}
}
