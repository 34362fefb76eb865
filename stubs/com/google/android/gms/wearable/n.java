// Stand-in for Google Play services' data map item (not reachable here): the map of a data item.
package com.google.android.gms.wearable;

public class n {
    private final m map;

    private n(m map) { this.map = map; }

    public static n a(PutDataRequest item) { return new n(item.map); }

    public m a() { return map; }
}
