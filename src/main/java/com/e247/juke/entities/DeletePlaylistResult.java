/*
 * Status-only answer read from a deleteResult element; adds no fields.
 */
package com.e247.juke.entities;

public class DeletePlaylistResult extends StatusEntity {
}
