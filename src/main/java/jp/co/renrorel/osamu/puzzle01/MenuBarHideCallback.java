/*
 * Callback whose two-argument a casts the received object to c_2 and calls a(false) on it; a
 * ClassCastException follows for any other type.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.a.h;
import org.anddev.andengine.g.a.f;

final class MenuBarHideCallback implements h
{

    final Title owner;

    MenuBarHideCallback(Title title)
    {
        owner = title;
    }

    @Override
    public final void a(Object obj)
    {
    }

    @Override
    public final void a(f f1, Object obj)
    {
        ((c_2)obj).a(false);
    }
    
}
