/*
 * HTTP transport that ApiClientBase sends every request through.
 */
package com.e247.juke.net;

public interface HttpClient {
    /* Sends a GET when postData is null, else a POST with postData as the form body; returns the body */
    String send(String url, String postData);
}
