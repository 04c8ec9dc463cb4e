/*
 * Answer of a similarArtists element, collecting artist children into artists.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

public class SimilarArtists {
    private List<Artist> artists = new ArrayList<>();

    public List<Artist> getArtists() { return artists; }
}
