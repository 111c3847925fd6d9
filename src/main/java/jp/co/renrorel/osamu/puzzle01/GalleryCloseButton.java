/*
 * Button whose a hook hands Gallery.closeImage to the gallery's UI thread; touches reach the base
 * handler only while gameState is 1, the state GalleryLoadCallback sets once an image is shown.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.c_2;

final class GalleryCloseButton extends org.anddev.andengine.e.b.a.a_2
{

    final Gallery owner;

    GalleryCloseButton(Gallery gallery, c_2 c, float f)
    {
        super(c, f, 0.0F, 80F, 80F);
        owner = gallery;
    }

    @Override
    protected final void a()
    {
        // closeImage runs on the UI thread, not the caller's.
        owner.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                Gallery.closeImage(owner);
            }
        });
    }

    @Override
    public final boolean a(org.anddev.andengine.f.a.a_2 a1, float f, float f1)
    {
        if(owner.gameState == 1)
            super.a(a1, f, f1);
        // Returns false whether or not the touch was forwarded, ignoring the base result.
        return false;
    }

   
}
