/*
 * Unchecked failure of the transport or of reading an answer's XML.
 */
package com.e247.juke.net.api.error;

public class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }
}
