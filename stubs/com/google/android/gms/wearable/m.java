// Stand-in for Google Play services' data map (not reachable here): keys to typed values and nested maps.
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Set;

public class m {
    private final HashMap<String, Object> values = new HashMap<>();

    public void a(String key, int value) { values.put(key, value); }

    public void a(String key, long value) { values.put(key, value); }

    public void a(String key, boolean value) { values.put(key, value); }

    public void a(String key, String value) { values.put(key, value); }

    public void a(String key, m value) { values.put(key, value); }

    public void a(m other) { values.putAll(other.values); }

    public Object a(String key) { return values.get(key); }

    /**
     * A key that holds another type throws ClassCastException here, where Play services' data map
     * returns null instead.
     */
    public m b(String key) { return (m) values.get(key); }

    public Set<String> b() { return values.keySet(); }

    @Override
    public String toString() { return values.toString(); }
}
