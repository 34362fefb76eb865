// Stand-in for Google Play services' put-data request (not reachable here); the data layer stand-in
// keeps it as the data item, b() being its Uri.
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    private final Uri uri;
    final m map;

    PutDataRequest(String path, m map) {
        this.uri = new Uri.Builder().scheme("wear").path(path).build();
        this.map = map;
    }

    public Uri b() { return uri; }

    @Override
    public String toString() { return uri.getPath() + " " + map; }
}
