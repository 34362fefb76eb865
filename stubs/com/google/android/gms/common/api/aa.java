// Stand-in for Google Play services' result callback (not reachable here).
package com.google.android.gms.common.api;

public interface aa {
    void a(Object result);
}
