/*
 * Three steps of one parse: START, then SERVER_STATUS, then FINISHED.
 */
package com.e247.juke.net.parse;

enum ParseState {

	START,
	
	SERVER_STATUS,
	
	FINISHED,
}
