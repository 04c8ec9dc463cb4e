/*
 * Fetches the genre list page by page from the GENRELIST endpoint. Both public methods build their
 * query with buildGenreListQuery. getGenreList passes 7200 and propagates errors.
 * getCachedGenreList asks only for page 1 of size 30, passes -1 and returns null on any exception.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.net.Cache;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.impl.DefaultHttpClient;
import com.e247.juke.net.api.Endpoint;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.entities.GenreList;

public class GenreListApi extends ApiClientBase {
    public GenreListApi(HttpClient http, Cache cache) {
        super(http, cache);
    }
    public GenreListApi() {
        this(new DefaultHttpClient(), App.getInstance().getCache());
    }
    @Override
    public boolean isCacheable(Object obj) {
        return obj instanceof GenreList;
    }
    public GenreList getCachedGenreList() {
        try {
            // Page 1 of size 30 builds an empty query, so this read matches getGenreList(1, 30)
            // and no other page.
            return (GenreList) super.fetch(Endpoint.GENRELIST, buildGenreListQuery(1, 30), -1);
        } catch (Exception e) {
            return null;
        }
    }
    public GenreList getGenreList(int page, int pageSize) throws NetworkException, ApiException {
        return (GenreList) super.fetch(Endpoint.GENRELIST, buildGenreListQuery(page, pageSize), 7200);
    }
    /* Creates the query string from the provided parameters for the getGenreList methods */
    private String buildGenreListQuery(int page, int pageSize) {
        // There are no base parameters. With both defaults the result is the empty string, and
        // page 3 of size 30 gives &currentPage=3.
        StringBuilder query = new StringBuilder();
        if (page != 1) query.append("&currentPage=" + page);            /* Only add parameter if different from default value 1 */
        if (pageSize != 30) query.append("&itemsOnPage=" + pageSize);   /* Only add parameter if different from default value 30 */
        return query.toString();
    }
}
