/*
 * Checks WearableClient against a stub whose static p.result decides whether connecting succeeds.
 * An anonymous listener records callbacks in the order they arrive. Separate cases cover a client
 * already connected when data is sent, data sent before the connection arrives, and a connection
 * that fails.
 */
package com.sollelin.digilogmix_watch.wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.w;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WearableClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the client, ConnectionResult or int cause from each callback, in arrival order.
     */
    private final List<Object> events = new ArrayList<>();
    private final WearableClientListener listener = new WearableClientListener() {
        @Override
        public void onConnected(p client) {
            events.add(client);
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            events.add(result);
        }

        @Override
        public void onConnectionSuspended(int cause) {
            events.add(cause);
        }
    };
    private final m data = new m();

    @Before
    public void emptyDataLayer() {
        w.a.items.clear();
        data.a("KEY_SETTINGS_WATCHFACE", 101);
    }

    /**
     * p.result is static and would otherwise keep the failure into later tests.
     */
    @After
    public void connectAgain() {
        p.result = ConnectionResult.SUCCESS;
    }

    @Test
    public void connectedClientPutsAtOnceAndReportsConnectAndSuspend() {
        WearableClient wearable = new WearableClient(context, listener);
        // Idling the main looper lets the connection arrive before sendData, so the item is put at
        // once.
        shadowOf(Looper.getMainLooper()).idle();

        wearable.sendData("/config_update/companion", data, null);
        assertEquals("[/config_update/companion {KEY_SETTINGS_WATCHFACE=101}]", w.a.items.toString());

        // events must hold the connected client and then the int 2 passed to a(2), in that order.
        new ConnectionCallbacks(wearable).a(2);
        assertEquals(List.of(wearable.client, 2), events);
    }

    @Test
    public void clientNotYetConnectedPutsFromItsThreadOnceConnected() throws InterruptedException {
        // The looper is not idled, so the client is not yet connected when sendData is called.
        WearableClient wearable = new WearableClient(context, listener);

        wearable.sendData("/config_update/companion", data, null);
        // The put happens on another thread, so this polls for it up to 100 × 50 ms, which is 5 s.
        for (int wait = 0; wait < 100 && w.a.items.isEmpty(); wait++) {
            Thread.sleep(50);
        }

        assertEquals("[/config_update/companion {KEY_SETTINGS_WATCHFACE=101}]", w.a.items.toString());
    }

    @Test
    public void failedConnectionIsReportedAndDropsTheData() {
        // Error code 7 is used only as a result that is not SUCCESS.
        ConnectionResult failure = new ConnectionResult(7, null);
        p.result = failure;
        WearableClient wearable = new WearableClient(context, listener);
        shadowOf(Looper.getMainLooper()).idle();

        // Running the runnable directly on the test thread shows that, with a failed connection,
        // only the failure is reported and nothing is put.
        new PutDataRunnable(wearable, "/config_update/companion", data, null).run();

        assertEquals(List.of(failure), events);
        assertTrue(w.a.items.isEmpty());
    }
}
