// Stand-in for Google Play services' pending result (not reachable here); its result is ready at once.
package com.google.android.gms.common.api;

public class w {
    private final Object result;

    public w(Object result) {
        this.result = result;
    }

    /**
     * Calls back on the calling thread, unlike Play services, which posts the callback.
     */
    public void a(aa callback) {
        callback.a(result);
    }
}
