/*
 * Answer of a genreTopSales element; its track and album children are collected into the two
 * lists.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

public class GenreTopSales {
    private List<Track> tracks = new ArrayList<>();
    private List<Album> albums = new ArrayList<>();

    public List<Track> getTracks() { return tracks; }
    public List<Album> getAlbums() { return albums; }
}
