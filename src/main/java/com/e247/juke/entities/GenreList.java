/*
 * Genre children are plain text values, each string added to genres.
 */
package com.e247.juke.entities;

import java.util.ArrayList;
import java.util.List;

public class GenreList {
    private List<String> genres = new ArrayList<>();

    public List<String> getGenres() { return genres; }
}
