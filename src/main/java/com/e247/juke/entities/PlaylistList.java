/*
 * Answer of a playlistList element, collecting its playlist children into playlists.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

public class PlaylistList {
    private List<Playlist> playlists = new ArrayList<>();

    public List<Playlist> getPlaylists() { return playlists; }
}
