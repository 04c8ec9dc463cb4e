/*
 * Loads the front page and the radio page, both parsed as FrontPage, with the same
 * language-dependent query. Each page has a loading call that passes 120 and lets errors
 * propagate. Each also has a cached call that passes -1 and returns null on any exception.
 */
package com.e247.juke.net.api;

import com.e247.juke.App;
import com.e247.juke.R;
import com.e247.juke.net.Cache;
import com.e247.juke.net.HttpClient;
import com.e247.juke.net.impl.DefaultHttpClient;
import com.e247.juke.net.api.Endpoint;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.entities.FrontPage;

public class FrontPageApi extends ApiClientBase {
    public FrontPageApi(HttpClient http, Cache cache) {
        super(http, cache);
    }
    public FrontPageApi() {
        this(new DefaultHttpClient(), App.getInstance().getCache());
    }
    @Override
    public boolean isCacheable(Object obj) {
        return obj instanceof FrontPage;
    }
    public FrontPage getFrontPage() throws NetworkException, ApiException{
        // Sends the same query as getCachedFrontPage, so the two calls differ only in the last
        // fetch argument.
        return (FrontPage) super.fetch(Endpoint.FRONTPAGE, buildLanguageQuery(), 120);
    }
    public FrontPage getCachedFrontPage() {
        try {
            return (FrontPage) super.fetch(Endpoint.FRONTPAGE, buildLanguageQuery(), -1);
        } catch (Exception e) {
            return null;
        }
    }
    public FrontPage getRadios() throws NetworkException, ApiException {
        return (FrontPage) super.fetch(Endpoint.RADIOS, buildLanguageQuery(), 120);
    }
    public FrontPage getCachedRadios() {
        try {
            return (FrontPage) super.fetch(Endpoint.RADIOS, buildLanguageQuery(), -1);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Reads the language from the app's language_tag string resource on every call, so the query
     * follows the current resource configuration. A tag value of L yields
     * &release=4&covers=medium,smart640&fLang=L.
     */
    private String buildLanguageQuery() {
        String language = App.getInstance().getString(R.string.language_tag);
        return "&release=4&covers=medium,smart640&fLang=" + language;
    }
}
