// Stand-in for the ad service's request (not the real SDK): it only keeps the test flag.
package com.google.ads;

public final class AdRequest {
	boolean testing;

	public void a(boolean testing) {
		this.testing = testing;
	}
}
