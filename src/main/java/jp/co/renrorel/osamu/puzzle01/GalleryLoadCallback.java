/*
 * Callback run when a gallery item's a step completes: it clears the entity's a flag, hands the
 * entity to the received object, then on the UI thread loads the item's image into a new atlas and
 * slides a sprite onto the scene. It moves gameState to 2 at the start and to 1 when the first
 * modifier step's listener fires; GallerySaveButton later saves Gallery.pendingFile.
 */
package jp.co.renrorel.osamu.puzzle01;

import javax.microedition.khronos.opengles.GL10;
import jp.co.renrorel.osamu.model.Stage;
import org.anddev.andengine.opengl.c.c.b_2;

final class GalleryLoadCallback implements org.anddev.andengine.d.a.h {
	final Gallery owner;
	private final org.anddev.andengine.e.b.a.h entity;

	GalleryLoadCallback(Gallery gallery, org.anddev.andengine.e.b.a.h h1) {
		owner = gallery;
		entity = h1;
	}

	@Override
	public final void a(Object obj) {
	}

	@Override
	public final void a(org.anddev.andengine.g.a.f f, Object obj) {
		// obj must be an a_2, otherwise the cast throws.
		org.anddev.andengine.d.a_2 c = (org.anddev.andengine.d.a_2) obj;
		entity.a = false;
		c.a(entity);
		owner.runOnUiThread(new Runnable() {

			@Override
			public final void run() {
				Stage puzzle;
				String mifs = null;
				owner.gameState = 2;
				// entity.b must hold the Stage whose key names the image files.
				puzzle = (Stage) entity.b;
				// The previous sprite, if any, is released with i before its replacement is built.
				if (owner.transitionSprite != null) {
					owner.transitionSprite.i();
					owner.transitionSprite = null;
					System.gc();
				}
				owner.spareAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 1024, org.anddev.andengine.opengl.c.f.f);
				// spareAtlas keeps only this 512 by 1024 atlas, into which the image loads at 0,
				// 0.
				owner.spareAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.f.f);
				// Prefer the background image, fall back to the puzzle image
				mifs = (new StringBuilder(String.valueOf(puzzle.getKey())))
						.append("-bg.jpg").toString();
				if (!owner.assetExists(mifs))
					mifs = (new StringBuilder(String.valueOf(puzzle.getKey())))
							.append("-puzzle.jpg").toString();
				// Kept static so GallerySaveButton later saves this same file.
				Gallery.pendingFile = mifs;
				b_2 region = org.anddev.andengine.opengl.c.a.a.c.a(owner.spareAtlas, owner, mifs,
						0, 0);
				owner.j().f().a(owner.spareAtlas);
				owner.dimOverlay.a(true);
				owner.transitionSprite = new org.anddev.andengine.d.f.b(0.0F, 0.0F, region);
				// f1 is the room left beside the sprite; with screenWidth 480 and width 400 it is
				// 80, and the sprite moves right by 40 to center.
				float f1 = Gallery.screenWidth - owner.transitionSprite.z();
				owner.transitionSprite
						.a(owner.transitionSprite.d() + f1 / 2.0F,
								owner.transitionSprite.e());
				// Sets gameState to 1 when the modifier's first step reports through its
				// two-argument a, so the close and save buttons accept touches again.
				org.anddev.andengine.d.a.h readyListener = new org.anddev.andengine.d.a.h() {

					@Override
					public final void a(Object object) {
					}

					@Override
					public final void a(org.anddev.andengine.g.a.f f, Object object) {
						owner.gameState = 1;
					}
				};
				owner.transitionSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				owner.scene.a(4).b(owner.transitionSprite);
				owner.transitionSprite.c(0.0F);
				org.anddev.andengine.d.a.j modifier = new org.anddev.andengine.d.a.j(
						new org.anddev.andengine.d.a.a_2(0.0F, 1.0F, readyListener),
						new org.anddev.andengine.d.a.i(owner.transitionSprite.w() + 100F, f1 / 2.0F,
								owner.transitionSprite.e(), owner.transitionSprite.e(),
								org.anddev.andengine.g.a.a.d.a()));
				owner.transitionSprite.a(modifier);
				owner.closeButton.r();
				owner.folderButton.r();
			}
		});
	}
}
