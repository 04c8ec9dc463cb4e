/*
 * Outcome of a serverStatus element; only the exact text "ok" after trimming counts as OK, so "OK"
 * is an error.
 */
package com.e247.juke.net.api;

public enum ServerStatus {
    OK,
    ERROR;

    /* Reads a serverStatus element's text: "ok" is OK, anything else an error */
    public static ServerStatus parse(String text) {
        return "ok".equals(text.trim()) ? OK : ERROR;
    }
}
