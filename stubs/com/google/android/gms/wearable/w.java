// Stand-in for Google Play services' wearable entry (not reachable here): k is the API token and a
// the data API, which keeps every item put on this device's data layer so that a host can hand
// them to listener services.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.p;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class w {
    public static final String k = "Wearable.API";
    public static final w a = new w();

    public final List<PutDataRequest> items = new CopyOnWriteArrayList<>();

    public com.google.android.gms.common.api.w a(p client, PutDataRequest request) {
        items.add(request);
        return new com.google.android.gms.common.api.w(request);
    }
}
