/*
 * Write-only view of a cache; DefaultCache implements it alongside Cache.
 */
package com.e247.juke.storage;

public interface CacheWriter {
    void put(String key, String value);
}
