// Stand-in for the game engine (not the real engine): touch event.
package org.anddev.andengine.f.a;

public class a_2 {
}
