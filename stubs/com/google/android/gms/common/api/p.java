// Stand-in for Google Play services' API client (not reachable here). It connects to the local data
// layer stand-in (wearable.w): b() connects on the main looper and calls back, as Play services
// does; a(long, TimeUnit) connects on the calling thread. A test may set result to make it fail.
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class p {
    public static volatile ConnectionResult result = ConnectionResult.SUCCESS;

    private final List<r> callbacks;
    private final List<t> failureListeners;
    private volatile boolean connected;

    p(List<r> callbacks, List<t> failureListeners) {
        this.callbacks = callbacks;
        this.failureListeners = failureListeners;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectionResult outcome = a(0, TimeUnit.SECONDS);
            if (outcome.b()) {
                for (r callback : callbacks) callback.a((Bundle) null);
            } else {
                for (t listener : failureListeners) listener.a(outcome);
            }
        });
    }

    public boolean d() {
        return connected;
    }

    /**
     * The timeout is ignored and the outcome is known at once, unlike Play services, which blocks
     * up to that long.
     */
    public ConnectionResult a(long timeout, TimeUnit unit) {
        ConnectionResult outcome = result;
        connected = outcome.b();
        return outcome;
    }
}
