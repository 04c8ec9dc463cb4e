/*
 * Parses one answer string through a fresh ParseContext; any failure, including handler errors
 * such as a bad int attribute, becomes a NetworkException.
 */
package com.e247.juke.net.api.parse;

import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.net.parse.ParseContext;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class ResponseParser {
    /* Returns the entity that the answer holds, or null when it holds none */
    public Object parse(String xml) throws NetworkException {
        ParseContext context = new ParseContext();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes SAX fill localName, which every handler matches element
            // names on; without it localName is empty.
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new InputSource(new StringReader(xml)), context);
        } catch (Exception e) {
            throw new NetworkException("Unreadable answer: " + e);
        }
        return context.getResult();
    }
}
