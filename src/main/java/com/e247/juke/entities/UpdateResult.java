/*
 * Status-only answer read from an updateResult element; adds no fields.
 */
package com.e247.juke.entities;

public class UpdateResult extends StatusEntity {
}
