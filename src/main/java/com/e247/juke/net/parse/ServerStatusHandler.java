/*
 * A SAX handler that reads the text of the first serverStatus element and turns it into a
 * ServerStatus, moving through the ParseState values START, SERVER_STATUS and FINISHED. The result
 * is available from getResult only after the closing tag has been seen; before that it is null.
 */
package com.e247.juke.net.parse;

import com.e247.juke.net.api.ServerStatus;
import org.xml.sax.Attributes;

class ServerStatusHandler extends XmlHandlerBase {
	
	private ParseState state = ParseState.START;
	private ServerStatus serverStatus;
	
	ServerStatusHandler(ParseContext context) {
		super(context);	
	}
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		
		if ((state == ParseState.START) && "serverStatus".equals(localName)) {
			state = ParseState.SERVER_STATUS;
		}
		
		// Every element start inside serverStatus clears the text. For example,
		// <serverStatus>a<b>c</b>d</serverStatus> yields cd.
		if (state == ParseState.SERVER_STATUS)
			text = "";
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		text += new String(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String name) {
		
		// Elements after the first serverStatus are ignored, because the state never returns to
		// START.
		if ((state == ParseState.SERVER_STATUS) && "serverStatus".equals(localName)) {
			serverStatus = ServerStatus.parse(text);
			state = ParseState.FINISHED;
		}
	}
	
	@Override
	public boolean isFinished() {
		return state == ParseState.FINISHED;
	}
	
	@Override
	public Object getResult() {
		return this.getServerStatus();
	}
	
	/**
	 * @return the serverStatus
	 */
	public ServerStatus getServerStatus() {
		return isFinished() ? serverStatus : null;
	}
}
