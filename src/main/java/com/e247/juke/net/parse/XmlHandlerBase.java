/*
 * Base of the part handlers, holding the shared ParseContext and an element-text buffer.
 */
package com.e247.juke.net.parse;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A handler for one part of an answer. ParseContext hands it the SAX events while it is on top,
 * and takes its result once it is finished.
 */
abstract class XmlHandlerBase extends DefaultHandler {
	
	protected final ParseContext context;
	protected String text = "";
	
	XmlHandlerBase(ParseContext context) {
		this.context = context;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver one text node over several characters calls, so pieces are appended;
		// EntityHandler resets text when an element starts.
		text += new String(ch, start, length);
	}
	
	/**
	 * Takes the result of a handler that finished above this one, for the element of that name.
	 */
	void handOn(String localName, Object result) {
	}
	
	public abstract boolean isFinished();
	
	public abstract Object getResult();
}
