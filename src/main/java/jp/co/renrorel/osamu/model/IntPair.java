package jp.co.renrorel.osamu.model;

/**
 * Holds a tile's id, fixed at construction, and its current position, which can be reassigned.
 */
public final class IntPair{
	final public Integer id;
	public Integer position;
	public IntPair(int id, int position){
		this.id = id;
		this.position = position;
	}
}
