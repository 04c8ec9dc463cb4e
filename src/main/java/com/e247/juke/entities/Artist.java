/*
 * Artist entity filled by reflection; track child elements go into the tracks field, which
 * getTopTracks returns, and album children go into albums.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

public class Artist {
    private String id;
    private String name;
    private List<Track> tracks = new ArrayList<>();
    private List<Album> albums = new ArrayList<>();

    public String getId() { return id; }
    public String getName() { return name; }
    public List<Track> getTopTracks() { return tracks; }
    public List<Album> getAlbums() { return albums; }
}
