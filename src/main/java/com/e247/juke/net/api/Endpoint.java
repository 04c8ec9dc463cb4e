/*
 * Server endpoints; each path starts both the URL and the cache key.
 */
package com.e247.juke.net.api;

import java.util.Locale;

public enum Endpoint {
    ALBUM,
    ARTIST,
    ARTISTTOPTRACKS,
    ARTISTTOPALBUMS,
    ARTISTSIMILARARTISTS,
    AUTOCOMPLETE,
    FRONTPAGE,
    RADIOS,
    GENRELIST,
    GENRE_TOP_SALES,
    MIXTAPES,
    NEW_RELEASES,
    MYPLAYLISTS,
    PLAYLIST,
    UPDATEPLAYLIST,
    CREATEPLAYLIST,
    DELETEPLAYLIST;

    /* The path on the server is the constant's name in lower case without underscores, e.g. "genretopsales" */
    public String getPath() {
        return name().toLowerCase(Locale.ROOT).replace("_", "");
    }
}
