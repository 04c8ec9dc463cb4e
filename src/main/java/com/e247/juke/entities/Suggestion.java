/*
 * One autocomplete suggestion; text comes from an attribute or child element.
 */
package com.e247.juke.entities;

public class Suggestion {
    private String text;

    public String getText() { return text; }
}
