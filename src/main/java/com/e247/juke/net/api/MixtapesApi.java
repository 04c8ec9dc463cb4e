/*
 * Fetches pages of mixtapes and always asks for medium and smart640 covers. getMixtapes passes 120
 * and propagates errors. getCachedMixtapes reads only the first page at the default size, passes
 * -1 and returns null on any exception.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.net.Cache;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.impl.DefaultHttpClient;
import com.e247.juke.net.api.Endpoint;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.entities.Mixtapes;

public class MixtapesApi extends ApiClientBase {
    public MixtapesApi(HttpClient http, Cache cache) {
        super(http, cache);
    }
    public MixtapesApi() {
        this(new DefaultHttpClient(), App.getInstance().getCache());
    }
    @Override
    public boolean isCacheable(Object obj) {
        return obj instanceof Mixtapes;
    }
    public Mixtapes getCachedMixtapes() {
        try {
            // This client's default size is 15, not 30. Page 1 of 15 therefore yields only the
            // covers parameter and matches getMixtapes(1, 15).
            return (Mixtapes) super.fetch(Endpoint.MIXTAPES, buildMixtapesQuery(1, 15), -1);
        } catch (Exception e) {
            return null;
        }
    }
    public Mixtapes getMixtapes(int page, int pageSize) throws NetworkException, ApiException {
        return (Mixtapes) super.fetch(Endpoint.MIXTAPES, buildMixtapesQuery(page, pageSize), 120);
    }
    /* Builds query string representing the provided parameters for the getMixtapes methods */
    private String buildMixtapesQuery(int page, int pageSize) {
        // The covers parameter always comes first. Page 2 of size 15 gives
        // &covers=medium,smart640&currentPage=2.
        StringBuilder query = new StringBuilder("&covers=medium,smart640");
        if (page != 1) query.append("&currentPage=" + page);            /* Only add parameter if different from default value 1 */
        if (pageSize != 15) query.append("&itemsOnPage=" + pageSize);   /* Only add parameter if different from default value 15 */
        return query.toString();
    }
}
