/*
 * Callback holding a Puzzle and an entity; its two-argument a clears the entity's a flag and
 * passes the entity to the object it receives.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.g.a.f;

final class CloseButtonRestoreListener implements org.anddev.andengine.d.a.h
{

    final Puzzle owner;
    private final org.anddev.andengine.e.b.a.h entity;

    CloseButtonRestoreListener(Puzzle puzzle, org.anddev.andengine.e.b.a.h h1)
    {
        owner = puzzle;
        entity = h1;
    }

    @Override
    public final void a(Object obj)
    {
    }

    @Override
    public final void a(f f, Object obj)
    {
        // obj must be an a_2 instance, or this cast throws ClassCastException.
        org.anddev.andengine.d.f.a_2 a2 = (org.anddev.andengine.d.f.a_2)obj;
        entity.a = false;
        a2.a(entity);
    }
}
