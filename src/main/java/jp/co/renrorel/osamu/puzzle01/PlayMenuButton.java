/*
 * Menu button built with 200 and 400 whose a hook calls Title.openStageSelect on its Title.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.e.b.a.a_2;

final class PlayMenuButton extends a_2
{

    final Title owner;

    PlayMenuButton(Title title, c_2 c, float f1)
    {
        super(c, f1, 200F, 400F);
        owner = title;
    }

    @Override
    protected final void a()
    {
        Title.openStageSelect(owner);
    }
   
}
