/*
 * Declares an empty final class with no members.
 */
package jp.co.renrorel.osamu.social;

public final class Marker {
	
}
