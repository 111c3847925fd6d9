/*
 * Button whose a hook saves Gallery.pendingFile on the UI thread, the file name
 * GalleryLoadCallback last chose; touches reach the base handler only in gameState 1.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.c_2;

final class GallerySaveButton extends org.anddev.andengine.e.b.a.a_2 {

	final Gallery owner;

	GallerySaveButton(Gallery gallery, c_2 c, float f) {
		super(c, f, 80F, 80F, 80F);
		owner = gallery;
	}

	@Override
	protected final void a() {
		owner.runOnUiThread(new Runnable() {

			@Override
			public final void run() {
				// pendingFile is read when the runnable runs, not when the button was pressed.
				Gallery.saveImage(owner, Gallery.pendingFile);
			}
		});
	}

	// Only reacts to touches while an image is shown (gameState 1)
	@Override
	public final boolean a(org.anddev.andengine.f.a.a_2 a1, float f, float f1) {
		if (owner.gameState == 1)
			super.a(a1, f, f1);
		return false;
	}
}
