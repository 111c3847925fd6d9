/*
 * Loads the stage list from the raw XML resource named stage. loadStages opens the resource and
 * parseStages runs a SAX parse with StageXmlHandler, which appends Stage objects to the public
 * stages list. SAX and configuration errors are passed to e.a instead of being thrown, and the
 * stages added before the error are returned.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class StageParser
{
	protected Context context;
	public ArrayList stages;

	public StageParser(Context ctx)
	{
		context = ctx;
		// The list is created once and never cleared, so calling loadStages twice appends the same
		// stages a second time.
		this.stages = new ArrayList();
	}

	private ArrayList parseStages(InputStream is) throws IOException
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();

			factory.setValidating(false);
			// The handler matches tags by localName, which only a namespace-aware parser fills in.
			factory.setNamespaceAware(true);

			XMLReader xmlReader = factory.newSAXParser().getXMLReader();

			xmlReader.setContentHandler(new StageXmlHandler(this));
			xmlReader.parse(new InputSource(new BufferedInputStream(is)));
		}
		catch (SAXException e)
		{
			org.anddev.andengine.g.e.a(e);
		}
		catch (ParserConfigurationException e)
		{
			org.anddev.andengine.g.e.a(e);
		}
		finally
		{
			org.anddev.andengine.g.k.a(is);
		}

		// Returns the same list object held in the field, so the caller and this parser share it;
		// IOException from reading still propagates.
		return stages;
	}

	public final ArrayList loadStages() throws IOException
	{
		return parseStages(this.context.getResources().openRawResource(R.raw.stage));
	}
}
