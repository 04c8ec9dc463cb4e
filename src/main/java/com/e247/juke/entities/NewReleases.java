/*
 * Answer of a newReleases element, collecting its album children into albums.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

public class NewReleases {
    private List<Album> albums = new ArrayList<>();

    public List<Album> getAlbums() { return albums; }
}
