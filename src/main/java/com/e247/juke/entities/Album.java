/*
 * Album entity that EntityHandler fills by reflection: attributes set fields of the same name,
 * trackCount is parsed as an int, and each track child element is added to tracks.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

public class Album {
    private String id;
    private String name;
    private int trackCount;
    private Artist artist;
    private List<Track> tracks = new ArrayList<>();

    public String getId() { return id; }
    public String getName() { return name; }
    public int getTrackCount() { return trackCount; }
    public Artist getArtist() { return artist; }
    public List<Track> getTracks() { return tracks; }
}
