// Stand-in for Google Play services' connection result (not reachable here): a() has a resolution, b() is success.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    public static final ConnectionResult SUCCESS = new ConnectionResult(0, null);

    private final int statusCode;
    private final PendingIntent resolution;

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean a() {
        return resolution != null;
    }

    public boolean b() {
        return statusCode == 0;
    }
}
