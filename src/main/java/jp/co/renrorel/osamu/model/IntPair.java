package jp.co.renrorel.osamu.model;

/**
 * Holds two Integer values; first is fixed at construction, second can be reassigned.
 */
public final class IntPair{
	final public Integer first;
	public Integer second;
	public IntPair(int t, int s){
		this.first = t;
		this.second = s;
	}
}
