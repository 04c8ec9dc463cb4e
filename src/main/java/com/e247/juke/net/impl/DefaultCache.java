/*
 * Backs Cache and CacheWriter with one UTF-8 file per key, named by URL-encoding the key so
 * characters like "/" or "&" are legal in a file name; a failed read is a miss, a failed write
 * throws UncheckedIOException.
 */
package com.e247.juke.net.impl;

import com.e247.juke.App;
import com.e247.juke.net.Cache;
import com.e247.juke.storage.CacheWriter;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps each entry as a file in the app's cache folder, so that every instance sees the same
 * entries. An entry's age counts from when its file was written.
 */
public class DefaultCache implements Cache, CacheWriter {
    @Override
    public String get(String key, int ttl) {
        File file = getFile(key);
        if (!file.exists()) return null;
        // ttl * 1000L widens to long before multiplying so large ttls cannot overflow; an age
        // equal to ttl is already stale, so a ttl of 0 misses.
        if (ttl != -1 && System.currentTimeMillis() - file.lastModified() >= ttl * 1000L) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
    @Override
    public void put(String key, String value) {
        try {
            Files.write(getFile(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    private File getFile(String key) {
        return new File(App.getInstance().getCacheDir(), URLEncoder.encode(key, StandardCharsets.UTF_8));
    }
}
