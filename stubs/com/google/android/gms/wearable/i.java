// Stand-in for Google Play services' data event (not reachable here): b() is the changed item.
package com.google.android.gms.wearable;

public class i {
    private final PutDataRequest item;

    public i(PutDataRequest item) { this.item = item; }

    public PutDataRequest b() { return item; }
}
