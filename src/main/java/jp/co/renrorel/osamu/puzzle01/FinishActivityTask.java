/*
 * Runnable that calls finish on the gallery of the GalleryButton it was built with.
 */
package jp.co.renrorel.osamu.puzzle01;

final class FinishActivityTask implements Runnable {

	final GalleryButton owner;

	FinishActivityTask(final GalleryButton gallerybutton) {
		owner = gallerybutton;
	}

	@Override
	public final void run() {
		owner.gallery.finish();
	}
}
