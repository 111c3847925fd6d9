package jp.co.renrorel.osamu.puzzle01;

import java.util.Comparator;

final class TilePositionComparator implements Comparator<Object> {
	final Puzzle owner;

	TilePositionComparator(Puzzle puzzle) {
		owner = puzzle;
	}
	
	/**
	 * Sorts ascending by IntPair.position; for example, 3 versus 7 gives -4. The subtraction is
	 * correct only while the difference fits in an int.
	 */
	@Override
	public final int compare(Object x, Object y) {
		org.anddev.andengine.d.f.c xi = (org.anddev.andengine.d.f.c)x; 
		org.anddev.andengine.d.f.c yi = (org.anddev.andengine.d.f.c)y;
		jp.co.renrorel.osamu.model.IntPair ix = (jp.co.renrorel.osamu.model.IntPair)xi.p();
		jp.co.renrorel.osamu.model.IntPair iy = (jp.co.renrorel.osamu.model.IntPair)yi.p();
		return ix.position-iy.position;
	}
}
