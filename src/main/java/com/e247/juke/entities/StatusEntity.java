/*
 * serverStatus is set through EntityHandler.handOn; while it is null, isError is true and
 * isSuccess false.
 */
package com.e247.juke.entities;

import com.e247.juke.net.api.ServerStatus;

/* An answer that holds only a ServerStatus */
public class StatusEntity {
    private ServerStatus serverStatus;

    public boolean isError() { return serverStatus != ServerStatus.OK; }
    public boolean isSuccess() { return serverStatus == ServerStatus.OK; }
}
