/*
 * Reads and edits playlists. Reads go through the inherited fetch, and getPlaylistWithTtl adds a
 * refresh step. It passes the stored playlist, if any, to resolvePlaylist, which asks the server
 * with the playlist's modified value when online. A fresh response is saved under the query
 * without that value. Add, create, update and delete call request directly instead of fetch, parse
 * the reply with the inherited parse and report the result's success flag.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.net.Cache;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.impl.DefaultHttpClient;
import com.e247.juke.net.api.Endpoint;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.CacheMissException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.entities.ApiError;
import com.e247.juke.entities.CreatePlaylistResult;
import com.e247.juke.entities.DeletePlaylistResult;
import com.e247.juke.entities.Playlist;
import com.e247.juke.entities.PlaylistList;
import com.e247.juke.entities.StatusEntity;
import com.e247.juke.entities.UpdateResult;
import com.e247.juke.net.api.parse.ResponseParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PlaylistApi extends ApiClientBase {
    public PlaylistApi(HttpClient http, Cache cache) {
        super(http, cache);
    }
    public PlaylistApi() {
        this(new DefaultHttpClient(), App.getInstance().getCache());
    }
    /* Playlists and playlist lists are cacheable */
    @Override
    public boolean isCacheable(Object obj) {
        return obj instanceof Playlist || obj instanceof PlaylistList;
    }
    public PlaylistList getMyPlaylists() throws NetworkException, ApiException {
        // Fetches the user's own playlists with 0 as the last argument, where the other reads here
        // use 120 or -1.
        return (PlaylistList) super.fetch(Endpoint.MYPLAYLISTS, getPlaylistsQuery(), 0);
    }
    public Playlist getPlaylist(String playlistId) throws NetworkException, ApiException {
        // Passes -1, so the first read is the one getCachedPlaylist makes, followed by the refresh
        // in resolvePlaylist.
        return getPlaylistWithTtl(playlistId, -1);
    }
    public Playlist getPlaylistWithTtl(String playlistId, int ttl) throws NetworkException, ApiException {
        Playlist playlist;
        try {
            playlist = (Playlist) super.fetch(Endpoint.PLAYLIST, buildPlaylistQuery(playlistId), ttl);
        } catch (CacheMissException nonex) {
            playlist = null;
        }
        // The query is rebuilt without the modified value, so resolvePlaylist can derive the cache
        // key from it before adding that value.
        return resolvePlaylist(buildPlaylistQuery(playlistId), playlist);
    }
    public Playlist getPlaylistPage(String playlistId) throws NetworkException, ApiException {
        // A plain fetch with 120 and no modified check.
        return (Playlist) super.fetch(Endpoint.PLAYLIST, buildPlaylistQuery(playlistId), 120);
    }
    public Playlist getCachedPlaylist(String playlistId) {
        Playlist playlist;
        try {
            playlist = (Playlist) super.fetch(Endpoint.PLAYLIST, buildPlaylistQuery(playlistId), -1);
        } catch (CacheMissException nonex) {
            playlist = null;
        }
        return playlist;
    }
    public PlaylistList getCachedMyPlaylists() {
        PlaylistList playlists;
        try {
            // The query literal is the value getPlaylistsQuery returns, which getMyPlaylists uses,
            // so both address the same list.
            playlists = (PlaylistList) super.fetch(Endpoint.MYPLAYLISTS, "&covers=medium,smart640", -1);
        } catch (CacheMissException nonex) {
            playlists = null;
        }
        return playlists;
    }
    public boolean addToPlaylist(String playlistId, String addId, String addType) throws NetworkException, ApiException {
        // The parameters go in the second request argument, with null as the third. addId and
        // addType are sent as given.
        String query = String.format("&playlistId=%s&addId=%s&addType=%s", playlistId, addId, addType);
        String result = request(Endpoint.UPDATEPLAYLIST, query, null, false);
        UpdateResult updateResult = (UpdateResult) parse(result);
        // Only the success flag is reported; no other field of the result is read.
        return updateResult.isSuccess();
    }
    public String createPlaylist(String title, String description, String lmList) throws NetworkException, ApiException {
        // title and description must not be null. They are URL-encoded so user text cannot split the
        // parameter string.
        title = URLEncoder.encode(title, StandardCharsets.UTF_8);
        description = URLEncoder.encode(description, StandardCharsets.UTF_8);
        String query = String.format("&title=%s&description=%s&lmList=%s", title, description, lmList);
        // Here the parameters go in the third request argument with an empty second, unlike
        // addToPlaylist and deletePlaylist. A title of "Road trip" is sent as Road+trip.
        String result = request(Endpoint.CREATEPLAYLIST, "", query, false);
        CreatePlaylistResult createPlaylistResult = (CreatePlaylistResult) parse(result);
        // A failed create yields null instead of an id.
        return (createPlaylistResult.isSuccess()) ? createPlaylistResult.getPlaylistId() : null;
    }
    public boolean updatePlaylist(String playlistId, String title, String description, String lmList) throws NetworkException, ApiException {
        // Only non-null fields are sent. updatePlaylist("p1", "My Mix", null, null) sends
        // &playlistId=p1&title=My+Mix.
        StringBuilder query = new StringBuilder();
        query.append("&playlistId=");
        query.append(playlistId);
        if(title != null) {
            title = URLEncoder.encode(title, StandardCharsets.UTF_8);
            query.append("&title=");
            query.append(title);
        }
        if(description != null) {
            description = URLEncoder.encode(description, StandardCharsets.UTF_8);
            query.append("&description=");
            query.append(description);
        }
        if(lmList != null) {
            query.append("&lmList=");
            query.append(lmList);
        }
        // As in createPlaylist, the parameters go in the third argument.
        String result = request(Endpoint.UPDATEPLAYLIST, "", query.toString(), false);
        UpdateResult updateResult = (UpdateResult) parse(result);
        return updateResult.isSuccess();
    }
    public boolean deletePlaylist(String playlistId) throws NetworkException, ApiException {
        String query = String.format("&playlistId=%s", playlistId);
        // Uses the same argument layout as addToPlaylist.
        String result = request(Endpoint.DELETEPLAYLIST, query, null, false);
        DeletePlaylistResult deletePlaylistResult = (DeletePlaylistResult) parse(result);
        return deletePlaylistResult.isSuccess();
    }

    /* Returns the query string for the user's playlists */
    protected String getPlaylistsQuery() {
        return "&covers=medium,smart640";
    }

    /* Returns the query string to retrieve a playlist from the PLAYLIST endpoint */
    protected String buildPlaylistQuery(String playlistId) {
        return "&covers=medium,smart640&playlistId=" + playlistId;
    }

    /* Checks playlists modified date parameter and fetches playlist accordingly */
    private Playlist resolvePlaylist(String query, Playlist playlist) throws NetworkException, ApiException {
        boolean isConnected = false;
        String result = null;
        // The key is taken before the modified value is added. A fresh response therefore replaces
        // the entry for the PLAYLIST path plus &covers=medium,smart640&playlistId=p1, whatever the
        // modified value was.
        String cacheKey = Endpoint.PLAYLIST.getPath() + query;
        // With a stored playlist whose modified is M, the request becomes
        // ...&playlistId=p1&modified=M. Without one, the plain query is sent.
        if(playlist != null && playlist.getModified() != null) {
            query += "&modified=" + playlist.getModified();
        }
        // connectivity comes from the base class. When offline, no request is made and the
        // playlist passed in, possibly null, is returned.
        if(connectivity.isOnline()) {
            result = request(Endpoint.PLAYLIST, query, null, false);
            isConnected = true;
        }
        if(result != null) {
            // A new ResponseParser parses the text, and an ApiError becomes an ApiException.
            Object parseResult = new ResponseParser().parse(result);
            if (parseResult instanceof ApiError)
                throw new ApiException((ApiError) parseResult);
            // A StatusEntity flagged as an error keeps the playlist passed in. Any other result,
            // even null, replaces it.
            if (!(parseResult instanceof StatusEntity) || !((StatusEntity) parseResult).isError()) {
                if (isConnected && parseResult != null) {
                    if(isCacheable(parseResult)) {
                        // Saves the raw response text, and only when it parsed to a Playlist or
                        // PlaylistList.
                        saveToCache(cacheKey, result);
                    }
                }
                playlist = (Playlist) parseResult;
            }
        }
        return playlist;
    }
}
