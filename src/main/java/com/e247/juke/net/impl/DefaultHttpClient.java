/*
 * Sends one request per call with HttpURLConnection; only a 2xx body is returned, as UTF-8 text,
 * and other statuses and I/O failures become NetworkException.
 */
package com.e247.juke.net.impl;

import com.e247.juke.net.HttpClient;
import com.e247.juke.net.api.error.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DefaultHttpClient implements HttpClient {
    @Override
    public String send(String url, String postData) {
        try {
            // Callers URL-encode user text themselves; only spaces are made legal here.
            HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            if (postData != null) {
                // getOutputStream needs doOutput set, and writing to it makes HttpURLConnection
                // send a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(postData.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Integer division groups status codes by hundreds, e.g. 204 / 100 = 2 passes and 404
            // / 100 = 4 throws; this NetworkException is not an IOException, so the catch below
            // leaves it alone.
            if (code / 100 != 2) throw new NetworkException("HTTP " + code + " from " + url);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new NetworkException(e.toString());
        }
    }
}
