/*
 * Filled from frontPage elements: album children are added to albums and playlist children to
 * playlists, by the plural-name rule.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

/* The front page, and the radios, which answer the same */
public class FrontPage {
    private List<Album> albums = new ArrayList<>();
    private List<Playlist> playlists = new ArrayList<>();

    public List<Album> getAlbums() { return albums; }
    public List<Playlist> getPlaylists() { return playlists; }
}
