/*
 * Receives one element's local name and attributes from ConfigXmlHandler during a parse.
 */
package org.anddev.andengine.e.c;

import org.xml.sax.Attributes;

public abstract interface ElementHandler
{
  public abstract void handle(String elementName, Attributes attributes);
}
