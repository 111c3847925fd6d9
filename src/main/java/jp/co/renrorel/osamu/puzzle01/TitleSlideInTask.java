/*
 * Runnable that shows the title's selectorView and slides it in from one camera width to the left
 * over 500 ms at constant speed.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

final class TitleSlideInTask implements Runnable {

	final Title owner;

	TitleSlideInTask(Title title) {
		owner = title;
	}

	@Override
	public final void run() {
		// Made visible before the animation starts, so the slide is seen from its first frame.
		owner.selectorView.setVisibility(View.VISIBLE);
		final TranslateAnimation translateAnimation = new TranslateAnimation(
				- Title.CAMERA_WIDTH, 0.0F, 0.0F, 0.0F);
		translateAnimation.setInterpolator(new LinearInterpolator());
		translateAnimation.setDuration(500L);
		owner.selectorView.startAnimation(translateAnimation);
	}

}
