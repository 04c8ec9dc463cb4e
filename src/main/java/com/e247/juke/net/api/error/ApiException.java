/*
 * Thrown for an error answer, with message "code: message", e.g. "404: No such album".
 */
package com.e247.juke.net.api.error;

import com.e247.juke.entities.ApiError;

public class ApiException extends RuntimeException {
    public ApiException(ApiError error) {
        super(error.getCode() + ": " + error.getMessage());
    }
}
