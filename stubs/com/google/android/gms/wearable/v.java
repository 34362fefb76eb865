// Stand-in for Google Play services' put-data-map request (not reachable here).
package com.google.android.gms.wearable;

public class v {
    private final String path;
    private final m map = new m();

    private v(String path) { this.path = path; }

    public static v a(String path) { return new v(path); }

    public m a() { return map; }

    public PutDataRequest b() { return new PutDataRequest(path, map); }
}
