/*
 * Declares a single callback that receives one value of any type.
 */
package jp.co.renrorel.osamu.social;

public interface Callback {
	public void accept(Object e);
}
