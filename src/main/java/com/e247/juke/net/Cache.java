/*
 * Text store keyed by strings, read with a maximum age in seconds.
 */
package com.e247.juke.net;

public interface Cache {
    /* Returns the entry if it is younger than ttl seconds (of any age when ttl is -1), else null */
    String get(String key, int ttl);
    void put(String key, String value);
}
