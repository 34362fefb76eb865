// Stand-in for Google Play services' API client builder (not reachable here).
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class q {
    private final List<r> callbacks = new ArrayList<>();
    private final List<t> failureListeners = new ArrayList<>();

    public q(Context context) {}

    public q a(r callback) {
        callbacks.add(callback);
        return this;
    }

    public q a(t listener) {
        failureListeners.add(listener);
        return this;
    }

    /**
     * Ignores the API name here, unlike Play services' builder, which registers the API for the
     * client.
     */
    public q a(String api) {
        return this;
    }

    public p b() {
        return new p(callbacks, failureListeners);
    }
}
