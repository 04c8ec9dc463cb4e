/*
 * Base of the API clients: fetch serves an answer from the Cache when fresh enough, otherwise
 * sends a GET through HttpClient, parses the XML into an entity and stores the raw text when the
 * subclass's isCacheable accepts the result. Raw text is cached, so every hit is parsed again and
 * can still throw.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.R;
import com.e247.juke.net.Cache;
import com.e247.juke.net.Connectivity;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.CacheMissException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.net.api.parse.ResponseParser;
import com.e247.juke.entities.ApiError;

public abstract class ApiClientBase {
    protected Connectivity connectivity = new Connectivity();
    private HttpClient http;
    private Cache cache;

    public ApiClientBase(HttpClient http, Cache cache) {
        this.http = http;
        this.cache = cache;
    }
    /**
     * Called by fetch with the parsed result, which is null when the answer held no entity.
     */
    public abstract boolean isCacheable(Object obj);

    /**
     * Returns the cached answer while it is younger than ttl seconds (of any age when ttl is -1),
     * else the server's, cached when isCacheable. A ttl of -1 with nothing cached throws
     * CacheMissException; offline with nothing fresh cached it returns null.
     */
    protected Object fetch(Endpoint endpoint, String query, int ttl) throws NetworkException, ApiException {
        // The key is the path then the query with nothing between, the same key request uses for
        // saveResponse; e.g. ALBUM with "&albumId=6" gives "album&albumId=6".
        String key = endpoint.getPath() + query;
        String cached = cache.get(key, ttl);
        if (cached != null) return parse(cached);
        // A ttl of -1 means cache only, so after a miss the network is never tried, even when
        // online.
        if (ttl == -1) throw new CacheMissException(key);
        if (!connectivity.isOnline()) return null;
        String response = request(endpoint, query, null, false);
        Object result = parse(response);
        if (isCacheable(result)) saveToCache(key, response);
        return result;
    }
    /* Sends a GET, or a POST of postData when it is given; saveResponse caches the answer under the request's key */
    protected String request(Endpoint endpoint, String query, String postData, boolean saveResponse) throws NetworkException {
        // The base URL is an app string resource, so App must exist before any request.
        String url = App.getInstance().getString(R.string.api_base_url) + endpoint.getPath() + "?" + query;
        String response = http.send(url, postData);
        if (saveResponse) saveToCache(endpoint.getPath() + query, response);
        return response;
    }
    protected Object parse(String response) throws ApiException {
        Object result = new ResponseParser().parse(response);
        if (result instanceof ApiError) throw new ApiException((ApiError) result);
        return result;
    }
    protected void saveToCache(String key, String response) {
        cache.put(key, response);
    }
}
