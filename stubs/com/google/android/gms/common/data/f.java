// Stand-in for Google Play services' buffer utility (not reachable here): copies a buffer to a list.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public class f {
    public static <T> ArrayList<T> a(Iterable<T> buffer) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : buffer) list.add(item);
        return list;
    }
}
