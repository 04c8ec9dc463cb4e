/*
 * Reports whether the device has an active, connected network through the App singleton's
 * ConnectivityManager, so App.onCreate must have run first; no active network gives false.
 */
package com.e247.juke.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.e247.juke.App;

public class Connectivity {
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
