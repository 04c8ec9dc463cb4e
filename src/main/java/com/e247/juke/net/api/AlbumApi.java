/*
 * Loads albums from the ALBUM endpoint by album id through the inherited fetch, and decides which
 * results may be cached. loadAlbum passes 7200 as the last fetch argument and lets network and API
 * errors propagate. getCachedAlbum passes -1 and turns any exception into null.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.net.Cache;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.impl.DefaultHttpClient;
import com.e247.juke.net.api.Endpoint;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.entities.Album;

public class AlbumApi extends ApiClientBase {
    public AlbumApi(HttpClient http, Cache cache) {
        super(http, cache);
    }
    public AlbumApi() {
        this(new DefaultHttpClient(), App.getInstance().getCache());
    }
    @Override
    public boolean isCacheable(Object obj) {
        if (obj instanceof Album) {
            Album album = (Album) obj;
            // Only complete albums are cacheable. A trackCount of 12 with 12 tracks qualifies, 10
            // of 12 does not, and a trackCount of 0 never does.
            return ((album.getTracks().size() == album.getTrackCount()) && (album.getTrackCount() != 0));
        }
        return false;
    }
    public Album getCachedAlbum(int albumId) {
        try {
            return (Album) super.fetch(Endpoint.ALBUM, "&albumId=" + albumId, -1);
        } catch (Exception e) {
            return null;
        }
    }
    public Album loadAlbum(int albumId) throws NetworkException, ApiException {
        return (Album) super.fetch(Endpoint.ALBUM, "&albumId=" + albumId, 7200);
    }
}
