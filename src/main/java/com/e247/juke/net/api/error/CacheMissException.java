/*
 * A cache-only fetch found nothing; the message is the cache key.
 */
package com.e247.juke.net.api.error;

public class CacheMissException extends RuntimeException {
    public CacheMissException(String key) {
        super(key);
    }
}
