/*
 * SAX handler that fills StageParser.stages from a stages root holding stage elements with child
 * elements. depth tracks nesting: it is -1 before the root and 0 at the root. startElement checks
 * the root and level-1 names, creates a Stage for each stage element, and fills the newest Stage
 * from level-2 children using their attributes. Every non-root element is pushed as a TagEntry and
 * popped in endElement, so characters can tell which element its text belongs to; only description
 * and lock text is kept.
 */
package jp.co.renrorel.osamu.puzzle01;

import java.util.Stack;

import jp.co.renrorel.osamu.model.Stage;

import org.anddev.andengine.e.f.a_2;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class StageXmlHandler extends DefaultHandler
{
	public StageXmlHandler(StageParser loader) 
	{
		this.loader = loader;
	}

	/**
	 * Starts at -1 so that the root element's start brings it to 0.
	 */
	private int depth = -1;
	public Stack tagStack = new Stack();
	final StageParser loader;

	public final void characters(char[] ch, int start, int length)
	{
		if (this.tagStack.size() > 0)
		{
			// Text belongs to the innermost open non-root element; whitespace between a stage's
			// children lands on the stage tag, and that text is ignored.
			String tag = ((TagEntry)this.tagStack.get(this.tagStack.size() - 1)).name;

			if (this.loader.stages.size() > 0)
			{
				Stage stage = (Stage)this.loader.stages.get(this.loader.stages.size() - 1);

				if (tag.equals("description"))
				{
					// Each call overwrites the description with the chunk it receives, and the
					// text is not trimmed.
					stage.setDescription(new String(ch, start, length));
				}
				else
				{
					// Lock text is trimmed, unlike the description.
					if (tag.equals("lock"))
						stage.setLockText(new String(ch, start, length).trim());
				}
			}
		}
	}

	public final void endElement(String uri, String localName, String name)
	{
		// Depth goes down for every end tag, including the root's, so it stays balanced with
		// startElement.
		this.depth -= 1;

		// The root is never pushed, so its end tag finds the stack empty and nothing is popped.
		if (!this.tagStack.empty())
			this.tagStack.pop();
	}

	public final void startElement(String uri, String localName, String name, Attributes attributes)
	throws SAXException
	{
		Stage currentStage;
		this.depth += 1;

		// Only a stages root is accepted at depth 0, and only stage elements directly under it;
		// anything else throws and stops the parse.
		if ((this.depth == 0) && (!localName.equals("stages")))
		{
			throw new SAXException("Documents must starts by 'scenes' tag.");
		}

		if ((this.depth == 1) && (!localName.equals("stage")))
		{
			throw new SAXException("Scenes must contain 'scene' tag.");
		}

		// ルート要素はタグスタックに積まない
		if (this.depth != 0)
		{
			if (this.depth == 1)
			{
				if (localName.equals("stage"))
				{
					// A stage without an order attribute throws; StageParser catches the
					// SAXException and keeps the stages read so far.
					if (attributes.getValue("order") == null)
					{
						throw new SAXException("stage must have a 'order' attribute");
					}

					currentStage = new Stage("");

					currentStage.setOrder(Integer.valueOf(a_2.a(attributes, "order", 0)));
					// If visible is absent the stage is unlocked; otherwise parseBoolean applies,
					// so only "true", in any case, unlocks it.
					currentStage.setUnlocked(Boolean.valueOf(attributes.getValue("visible") != null ? Boolean.parseBoolean(attributes.getValue("visible")) : true));

					this.loader.stages.add(currentStage);
				}
			}
			else if ((this.depth == 2) && (this.loader.stages.size() > 0))
			{
				currentStage = (Stage)this.loader.stages.get(this.loader.stages.size() - 1);

				if (localName.equals("name"))
					currentStage.setName(a_2.a(attributes, "value", ""));
				else if (localName.equals("innername"))
					currentStage.setKey(a_2.a(attributes, "value", ""));
				else if (localName.equals("stageimage"))
					currentStage.setStageImage(a_2.a(attributes, "value", ""));
				else if (localName.equals("pex"))
					currentStage.setPex(a_2.a(attributes, "value", ""));
				else if (localName.equals("title"))
					currentStage.setTitle(a_2.a(attributes, "value", ""));
				else if (localName.equals("createdate"))
					currentStage.setCreateDate(a_2.a(attributes, "value", ""));
				else if (!localName.equals("description"))
				{
					if (localName.equals("size"))
						currentStage.setSize(Integer.valueOf(a_2.a(attributes, "value", 3)));
					else if (localName.equals("qualifyTime"))
						currentStage.setTimeThresholds(a_2.a(attributes, "value"));
					else if (localName.equals("qualifyStep"))
						currentStage.setStepThresholds(a_2.a(attributes, "value"));
					else if (localName.equals("lock"))
						currentStage.setLock(Integer.valueOf(a_2.a(attributes, "value", 0)));
				}
			}
			// Elements at depth 3 and deeper are pushed as well, so every endElement pop matches a
			// push.
			this.tagStack.push(new TagEntry(this, localName));
		}
	}
}
