/*
 * Records the name of one open XML element on StageXmlHandler's tag stack, along with the handler
 * that created it.
 */
package jp.co.renrorel.osamu.puzzle01;

public final class TagEntry
{
	public TagEntry(StageXmlHandler handler, String name)
	{
		this.handler = handler;

		this.name = name;
	}

	public String name; 
	final StageXmlHandler handler;
}
