/*
 * Declares a single no-argument action run through perform().
 */
package jp.co.renrorel.osamu.social;

public interface Action {

	public void perform();
	
}
