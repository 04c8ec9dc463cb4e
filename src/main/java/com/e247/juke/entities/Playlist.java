/*
 * Playlist entity; id, title and modified are kept as the server's text, and its track children
 * are added to tracks.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    private String id;
    private String title;
    private String modified;
    private List<Track> tracks = new ArrayList<>();

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getModified() { return modified; }
    public List<Track> getTracks() { return tracks; }
}
