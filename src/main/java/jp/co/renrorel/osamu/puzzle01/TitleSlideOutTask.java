/*
 * Reverse of TitleSlideInTask: slides selectorView left by one camera width over 500 ms at
 * constant speed and sets it GONE when the animation ends.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

final class TitleSlideOutTask implements Runnable {

	/**
	 * Reaches the Title through the listener's title field.
	 */
	final DeferredClickListener owner;

	TitleSlideOutTask(DeferredClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		final TranslateAnimation translateAnimation = new TranslateAnimation(
				0.0F,  - Title.CAMERA_WIDTH, 0.0F, 0.0F);
		translateAnimation.setInterpolator(new LinearInterpolator());
		translateAnimation.setDuration(500L);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation animation) {
				// Hidden only at the end; without this the view would reappear in place, since a
				// TranslateAnimation without fillAfter moves only the drawing, not the view.
				owner.title.selectorView.setVisibility(View.GONE);
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});
		owner.title.selectorView.startAnimation(translateAnimation);
	}
}
