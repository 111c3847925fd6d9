// Stand-in for the ad service's banner size (not the real SDK).
package com.google.ads;

public final class AdSize {
	public static final AdSize a = new AdSize();
}
