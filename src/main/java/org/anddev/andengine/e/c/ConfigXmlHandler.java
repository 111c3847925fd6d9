/*
 * Sends each SAX start tag to the ElementHandler registered under its local name in the map that
 * ParticleConfigLoader fills. Text and end tags fall through to DefaultHandler's empty methods.
 */
package org.anddev.andengine.e.c;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ConfigXmlHandler extends DefaultHandler
{
  private final HashMap handlers;

  public ConfigXmlHandler(HashMap handlers)
  {
    this.handlers = handlers;
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes atts)
  {
    ElementHandler handler = (ElementHandler)this.handlers.get(localName);
    if (handler == null) {
      // An unregistered tag stops the parse. IllegalArgumentException is not a SAXException, so it
      // passes load's catch blocks and reaches the caller.
      throw new IllegalArgumentException("Unexpected tag: '" + localName + "'.");
    }
    handler.handle(localName, atts);
  }
}
