/*
 * One instance serves one parse as the SAX handler; ResponseParser makes it and reads getResult
 * afterwards, while part handlers are put on the stack through push.
 */
package com.e247.juke.net.parse;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Hands the SAX events to the handler on top, starting with an EntityHandler. A finished handler
 * is taken off, and its result is handed on to the one below, or is the answer's result.
 */
public class ParseContext extends DefaultHandler {
	
	private final Deque<XmlHandlerBase> handlers = new ArrayDeque<>();
	private Object result;
	
	public ParseContext() {
		handlers.push(new EntityHandler(this));
	}
	
	void push(XmlHandlerBase handler) {
		handlers.push(handler);
	}
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		handlers.peek().startElement(uri, localName, name, attributes);
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		handlers.peek().characters(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		XmlHandlerBase handler = handlers.peek();
		handler.endElement(uri, localName, name);
		// Finishing is checked only on end events; the name handed on is that of the element whose
		// end finished the handler, and the handler below uses it to pick the field to set.
		if (handler.isFinished()) {
			handlers.pop();
			// Only the bottom EntityHandler empties the stack, when its outermost entity closes;
			// if that never happens, result stays null.
			if (handlers.isEmpty())
				result = handler.getResult();
			else
				handlers.peek().handOn(localName, handler.getResult());
		}
	}
	
	/**
	 * @return the entity the answer holds, or null until its root element has closed
	 */
	public Object getResult() {
		return result;
	}
}
