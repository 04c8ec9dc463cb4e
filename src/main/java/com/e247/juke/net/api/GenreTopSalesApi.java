/*
 * Reads a genre's top-selling tracks or albums from the GENRE_TOP_SALES endpoint. Both are parsed
 * as GenreTopSales and told apart by the lmType value, track or album. The paged loaders pass 120
 * and propagate errors. The cached variants cover only page 1 of size 30, pass -1 and turn any
 * exception into null. Each method unwraps the tracks or albums list and returns null when fetch
 * returns null.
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
import com.e247.juke.entities.GenreTopSales;
import com.e247.juke.entities.Track;

import java.util.List;

public class GenreTopSalesApi extends ApiClientBase {

    public GenreTopSalesApi(HttpClient http, Cache cache) {
        super(http, cache);
    }
    public GenreTopSalesApi() {
        this(new DefaultHttpClient(), App.getInstance().getCache());
    }
    /* Checks if the provided object is a GenreTopSales object */
    @Override
    public boolean isCacheable(Object obj) { return obj instanceof GenreTopSales; }
    /**
     * Sends exactly the query of getTopTracks(genre, 1), because the query always spells out page
     * and size.
     */
    public List<Track> getCachedTopTracks(String genre) {
        try {
            GenreTopSales sales = (GenreTopSales) super.fetch(Endpoint.GENRE_TOP_SALES, buildGenreQuery("track", genre, 1, 30), -1);
            return (sales == null) ? null : sales.getTracks();
        } catch (Exception e) {
            return null;
        }
    }
    public List<Track> getTopTracks(String genre, int page) throws NetworkException, ApiException {
        // Fixes the page size at 30; only the page varies.
        return getTopTracksPage(genre, page, 30);
    }
    /* Fetches a page of top tracks from the API - returns null if nothing was loaded */
    public List<Track> getTopTracksPage(String genre, int page, int pageSize) throws NetworkException, ApiException {
        GenreTopSales sales = (GenreTopSales) super.fetch(Endpoint.GENRE_TOP_SALES, buildGenreQuery("track", genre, page, pageSize), 120);
        return (sales == null) ? null : sales.getTracks();
    }
    public List<Album> getCachedTopAlbums(String genre) {
        try {
            // Reads the album variant of page 1 at size 30, the same query that
            // getTopAlbums(genre, 1) sends.
            GenreTopSales sales = (GenreTopSales) super.fetch(Endpoint.GENRE_TOP_SALES, buildGenreQuery("album", genre, 1, 30), -1);
            return (sales == null) ? null : sales.getAlbums();
        } catch (Exception e) {
            return null;
        }
    }
    public List<Album> getTopAlbums(String genre, int page) throws NetworkException, ApiException {
        return getTopAlbumsPage(genre, page, 30);
    }
    public List<Album> getTopAlbumsPage(String genre, int page, int pageSize) throws NetworkException, ApiException {
        GenreTopSales sales = (GenreTopSales) super.fetch(Endpoint.GENRE_TOP_SALES, buildGenreQuery("album", genre, page, pageSize), 120);
        return (sales == null) ? null : sales.getAlbums();
    }
    /* Builds query string to get top sales content with options */
    private String buildGenreQuery(String type, String genre, int page, int pageSize) {
        return String.format("&itemsOnPage=%s&currentPage=%s&lmType=%s&genre=%s", pageSize, page, type, genre);
    }
}
