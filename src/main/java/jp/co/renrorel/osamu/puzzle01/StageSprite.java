/*
 * Gallery card for one Stage: the constructor wraps the stage in an e.b.a.h data object passed to
 * a, and a touch forwards this card to Gallery.touchCard, returning false.
 */
package jp.co.renrorel.osamu.puzzle01;

final class StageSprite extends org.anddev.andengine.d.c.c {
	
	final Gallery owner;

	StageSprite(Gallery gallery, jp.co.renrorel.osamu.model.Stage stage) {
		super(-130, -180, 130, 190);
		owner = gallery;		
		org.anddev.andengine.e.b.a.h data = new org.anddev.andengine.e.b.a.h();
		data.b = stage;
		a(data);
	}
	
	@Override
	public final boolean a(org.anddev.andengine.f.a.a_2 touchevent, float touchareaLocalX, float touchareaLocalY) {
		Gallery.touchCard(owner, this);
		return false;
	}
};
