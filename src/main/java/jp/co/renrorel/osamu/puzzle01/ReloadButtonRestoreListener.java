/*
 * On the two-argument a callback, casts the item to d.f.a_2, clears field a of the entity given at
 * construction and passes that entity to the item's a; the one-argument callback does nothing.
 */
package jp.co.renrorel.osamu.puzzle01;

final class ReloadButtonRestoreListener implements org.anddev.andengine.d.a.h {
	final Puzzle owner;
	private final org.anddev.andengine.e.b.a.h entity;
	ReloadButtonRestoreListener(Puzzle puzzle, org.anddev.andengine.e.b.a.h data) {
		owner = puzzle;
		entity = data;
	}
	
	@Override
	public final void a(Object item) {
	}
	
	@Override
	public final void a(org.anddev.andengine.g.a.f mover, Object item) {
		final org.anddev.andengine.d.f.a_2 sprite = (org.anddev.andengine.d.f.a_2)item;
		entity.a = false;
		sprite.a(entity);
	}
}
