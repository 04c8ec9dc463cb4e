/*
 * Status answer of a createResult element, adding a playlistId field.
 */
package com.e247.juke.entities;

public class CreatePlaylistResult extends StatusEntity {
    private String playlistId;

    public String getPlaylistId() { return playlistId; }
}
