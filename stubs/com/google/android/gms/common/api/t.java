// Stand-in for Google Play services' connection failure listener (not reachable here).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface t {
    void a(ConnectionResult result);
}
