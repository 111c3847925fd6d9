/*
 * Callback whose two-argument a calls a(false) on the gallery's transitionSprite and dimOverlay
 * and sets gameState to 0, after which the close and save buttons ignore touches.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.a.h;
import org.anddev.andengine.g.a.f;

final class GalleryResetCallback implements h
{

    final Gallery owner;

    GalleryResetCallback(Gallery gallery)
    {
        owner = gallery;
    }

    @Override
    public final void a(Object obj)
    {
    }

    @Override
    public final void a(f f1, Object obj)
    {
        owner.transitionSprite.a(false);
        owner.dimOverlay.a(false);
        owner.gameState = 0;
    }

    
}
