/*
 * Fetches search suggestions for a typed term from the AUTOCOMPLETE endpoint and treats any List
 * result as cacheable. Errors never reach the caller; autocomplete returns null instead.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.net.Cache;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.impl.DefaultHttpClient;
import com.e247.juke.net.api.Endpoint;
import com.e247.juke.entities.Suggestion;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class AutocompleteApi extends ApiClientBase {
    public AutocompleteApi(HttpClient http, Cache cache) {
        super(http, cache);
    }
    public AutocompleteApi() {
        this(new DefaultHttpClient(), App.getInstance().getCache());
    }
    @Override
    public boolean isCacheable(Object obj) {
        // Any List qualifies, whatever its element type.
        return obj instanceof List;
    }
    public List<Suggestion> autocomplete(String term) {
        try {
            // The term is URL-encoded as UTF-8, so "a b" is sent as a+b. A null term makes encode
            // throw, which ends in null.
            return (List<Suggestion>) super.fetch(
                    Endpoint.AUTOCOMPLETE,
                    "&term=" + URLEncoder.encode(term, StandardCharsets.UTF_8),
                    120);
        } catch (Exception e) {
            return null;
        }
    }
}
