/*
 * Track entity; a nested artist element becomes its artist, other fields are text.
 */
package com.e247.juke.entities;

public class Track {
    private String id;
    private String name;
    private Artist artist;

    public String getId() { return id; }
    public String getName() { return name; }
    public Artist getArtist() { return artist; }
}
