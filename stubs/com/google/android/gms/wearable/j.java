// Stand-in for Google Play services' data event buffer (not reachable here).
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class j implements Iterable<i> {
    private final List<i> events;

    public j(List<i> events) { this.events = events; }

    @Override
    public Iterator<i> iterator() { return events.iterator(); }
}
