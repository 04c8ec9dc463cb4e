/*
 * Body of an error answer, which ApiClientBase.parse throws as ApiException.
 */
package com.e247.juke.entities;

public class ApiError {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
