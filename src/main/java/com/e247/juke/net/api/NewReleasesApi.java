/*
 * Fetches new releases for one genre from the NEW_RELEASES endpoint. getNewReleases passes 120 and
 * propagates errors. getCachedNewReleases sends the identical query with -1 and returns null on
 * any exception.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.net.Cache;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.impl.DefaultHttpClient;
import com.e247.juke.net.api.Endpoint;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.entities.NewReleases;

public class NewReleasesApi extends ApiClientBase {
    public NewReleasesApi(HttpClient http, Cache cache) {
        super(http, cache);
    }
    public NewReleasesApi() {
        this(new DefaultHttpClient(), App.getInstance().getCache());
    }
    @Override
    public boolean isCacheable(Object obj) {
        return obj instanceof NewReleases;
    }
    public NewReleases getCachedNewReleases(String genre) {
        try {
            return (NewReleases) super.fetch(Endpoint.NEW_RELEASES, buildNewReleasesQuery(genre), -1);
        } catch (Exception e) {
            return null;
        }
    }
    public NewReleases getNewReleases(String genre) throws NetworkException, ApiException {
        return (NewReleases) super.fetch(Endpoint.NEW_RELEASES, buildNewReleasesQuery(genre), 120);
    }
    private String buildNewReleasesQuery(String genre) {
        // Appends the genre as given, without encoding. Genre pop gives &genre=pop, and a null
        // genre gives &genre=null.
        return "&genre=" + genre;
    }
}
