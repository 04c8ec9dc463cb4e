/*
 * Wraps the artist endpoints: the artist itself, paged top tracks, paged top albums and paged
 * similar artists, all through the inherited fetch. The artist and top-list loaders also record
 * artist id to name pairs in a CacheWriter, so names become known for the artists seen in a
 * result. The paging methods share one rule: page 1 and size 30 are the defaults and are left out
 * of the query. Recording names never stops a result from being returned, because failures there
 * are swallowed.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.net.Cache;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.impl.DefaultCache;
import com.e247.juke.net.impl.DefaultHttpClient;
import com.e247.juke.net.api.Endpoint;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.storage.CacheWriter;
import com.e247.juke.entities.Album;
import com.e247.juke.entities.Artist;
import com.e247.juke.entities.SimilarArtists;
import com.e247.juke.entities.Track;

import java.util.List;

public class ArtistApi extends ApiClientBase {
    /**
     * Receives the id-name pairs from the loaders. It is set once, in the constructor.
     */
    private CacheWriter cacheWriter;
    public ArtistApi(HttpClient http, Cache cache, CacheWriter cacheWriter) {
        super(http, cache);
        this.cacheWriter = cacheWriter;
    }
    public ArtistApi() {
        // The default constructor uses a new DefaultCache as the CacheWriter, alongside the
        // App-wide cache passed as the response cache.
        this(new DefaultHttpClient(), App.getInstance().getCache(), new DefaultCache());
    }
    /* Checks if the provided object is an Artist or SimilarArtists */
    @Override
    public boolean isCacheable(Object obj) {
        return (obj instanceof Artist) || (obj instanceof SimilarArtists);
    }
    public Artist loadArtist(String artistId) throws NetworkException, ApiException {
        Artist artist = (Artist) super.fetch(Endpoint.ARTIST, "&covers=small&artistId=" + artistId, 7200);
        if (artist != null) {
            try {
                // A failure while recording the name is ignored, so a loaded artist is still
                // returned.
                cacheWriter.put(artist.getId(), artist.getName());
            } catch (Exception ignore) { }
        }
        return artist;
    }
    public Artist getCachedArtist(String artistId) {
        try {
            // Sends the same query as loadArtist, covers=small included, but passes -1 instead of
            // 7200. Any exception comes back as null.
            return (Artist) super.fetch(Endpoint.ARTIST, "&covers=small&artistId=" + artistId, -1);
        } catch (Exception e) {
            return null;
        }
    }
    public List<Track> getTopTracks(String artistId) throws NetworkException, ApiException {
        // Page 1 with size 30, so the query carries only the artist id.
        return getTopTracksPage(artistId, 1, 30);
    }
    /* Fetches a page of artists top tracks from API - returns null if nothing was loaded */
    public List<Track> getTopTracksPage(String artistId, int page, int pageSize) throws NetworkException, ApiException {
        // Top tracks pass 120, where the artist itself uses 7200.
        return fetchTopTracks(artistId, page, pageSize, 120);
    }
    private List<Track> fetchTopTracks(String artistId, int page, int pageSize, int cacheTime) throws NetworkException, ApiException {
        StringBuilder query = new StringBuilder("&artistId=" + artistId);
        // Page 1 and size 30 are left out of the query. For example, page 2 with size 30 gives
        // "&artistId=X&currentPage=2".
        if (page != 1) query.append("&currentPage=" + page);
        if (pageSize != 30) query.append("&itemsOnPage=" + pageSize);
        Artist artist = (Artist) super.fetch(Endpoint.ARTISTTOPTRACKS, query.toString(), cacheTime);
        // A null response returns null before any name is recorded.
        if (artist == null) return null;
        try {
            cacheWriter.put(artist.getId(), artist.getName());
            // Each track's artist is recorded as well. A track artist with id B but no name is
            // stored as B with the page artist's name. An exception stops the remaining puts, but
            // the track list is still returned.
            for(Track track : artist.getTopTracks()) {
                Artist trackArtist = track.getArtist();
                if(trackArtist != null) {
                    String name = trackArtist.getName();
                    if(name == null) name = artist.getName();
                    cacheWriter.put(trackArtist.getId(), name);
                }
            }
        } catch (Exception ignore) { }
        return artist.getTopTracks();
    }
    public List<Album> getTopAlbums(String artistId) throws NetworkException, ApiException {
        // Uses the same defaults as getTopTracks, page 1 and size 30, so only the artist id is
        // sent.
        return getTopAlbumsPage(artistId, 1, 30);
     }
    /* Fetches the given page of artists top albums with the default page size - returns null if nothing was loaded */
    public List<Album> getTopAlbumsOnPage(String artistId, int page)throws NetworkException, ApiException {
        return getTopAlbumsPage(artistId, page, 30);
    }
    public List<Album> getTopAlbumsPage(String artistId, int page, int pageSize) throws NetworkException, ApiException {
        // Builds the query with the same default-omitting rule as fetchTopTracks. For example,
        // page 3 with size 10 gives &artistId=X&currentPage=3&itemsOnPage=10.
        StringBuilder query = new StringBuilder("&artistId=" + artistId);
        if(page != 1) query.append("&currentPage=" + page);
        if(pageSize != 30) query.append("&itemsOnPage=" + pageSize);
        Artist artist = (Artist) super.fetch(Endpoint.ARTISTTOPALBUMS, query.toString(), 120);
        if(artist == null) return null;
        try {
            cacheWriter.put(artist.getId(), artist.getName());
            // Records every album artist, using the page artist's name when an album artist has
            // none. A failing put skips the rest, but the albums are still returned.
            for(Album album : artist.getAlbums()) {
                Artist albumArtist = album.getArtist();
                if(albumArtist != null) {
                    String name = albumArtist.getName();
                    if(name == null) name = artist.getName();
                    cacheWriter.put(albumArtist.getId(), name);
                }
            }
        } catch (Exception ignore) { }
        return artist.getAlbums();
    }
    public List<Artist> getSimilarArtists(String artistId) throws NetworkException, ApiException {
        return getSimilarArtistsPage(artistId, 1, 30);
    }
    public List<Artist> getSimilarArtistsPage(String artistId, int page, int pageSize) throws NetworkException, ApiException {
        StringBuilder query = new StringBuilder("&artistId=" + artistId);
        if (page != 1) query.append("&currentPage=" + page);
        if (pageSize != 30) query.append("&itemsOnPage=" + pageSize);
        // Similar artists pass 7200 and record no names in the CacheWriter.
        SimilarArtists artists = (SimilarArtists) super.fetch(Endpoint.ARTISTSIMILARARTISTS, query.toString(), 7200);
        return (artists == null) ? null : artists.getArtists();
    }
}
