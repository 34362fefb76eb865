/*
 * Covers both directions of the config path. CompanionConfigListenerService stores companion
 * events in the watch's default preferences, where a running face picks them up.
 * WearableConfigListenerService stores watch events in "wearable_config" for the next companion
 * launch. Events come from WatchStart.configEvent or from the item the companion actually put, so
 * the two sides are joined without any transport.
 */
package com.sollelin.digilogmix_watch;

import static com.sollelin.digilogmix_watch.CompanionConfigActivityTest.marked;
import static com.sollelin.digilogmix_watch.CompanionStart.launch;
import static com.sollelin.digilogmix_watch.CompanionStart.tap;
import static com.sollelin.digilogmix_watch.DigilogMixWatchFaceTest.TEN_NINE_THIRTY;
import static com.sollelin.digilogmix_watch.DigilogMixWatchFaceTest.background;
import static com.sollelin.digilogmix_watch.DigilogMixWatchFaceTest.color;
import static com.sollelin.digilogmix_watch.WatchStart.configEvent;
import static com.sollelin.digilogmix_watch.WatchStart.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.v;
import com.google.android.gms.wearable.w;
import com.sollelin.digilogmix_watch.config.CompanionConfigListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigListenerServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The watch side stores into the default preferences, the same store DigilogMixWatchFace
     * listens to.
     */
    private final SharedPreferences watch = PreferenceManager.getDefaultSharedPreferences(context);
    private final SharedPreferences wearable = context.getSharedPreferences("wearable_config", Context.MODE_PRIVATE);
    /**
     * Both services are set up in field initializers, so each test gets fresh ones.
     */
    private final CompanionConfigListenerService watchListener = Robolectric.setupService(CompanionConfigListenerService.class);
    private final WearableConfigListenerService companionListener = Robolectric.setupService(WearableConfigListenerService.class);

    @Before
    public void emptyDataLayer() {
        w.a.items.clear();
    }

    @Test
    public void companionItemIsStoredOnTheWatchAndTheRunningFaceLoadsIt() {
        DigilogMixWatchFace face = start(320, true, 0, TEN_NINE_THIRTY, 80);

        // No redraw is requested here. The stored value reaches the already running face through
        // its shared preference listener.
        watchListener.a(configEvent("/config_update/companion", 101));

        assertEquals(101, watch.getInt("KEY_SETTINGS_WATCHFACE", 0));
        // The pixel at (60, 160) of the frame must equal the same point of design 101's round
        // Offset background.
        assertEquals(color(context, R.drawable.bg_101_round_offset, 60, 160), background(face.draw()));
    }

    @Test
    public void watchItemIsStoredForTheCompanionsNextStart() {
        companionListener.a(configEvent("/config_update/wearable", 101));

        assertEquals(101, wearable.getInt("KEY_SETTINGS_WATCHFACE", 0));
        // Position 1 corresponds to value 101, so the companion marks the design the watch
        // reported.
        assertEquals(1, marked(launch().findViewById(R.id.grid_default)));
    }

    @Test
    public void eachServiceSkipsOtherPathsAndEventsWithoutAnItem() {
        // An event whose only entry was built from null has no item to read, and each service must
        // skip it.
        j empty = new j(Arrays.asList(new i(null)));

        // Each listener is given the other side's path, which it must ignore, so neither store
        // receives anything.
        watchListener.a(configEvent("/config_update/wearable", 101));
        watchListener.a(empty);
        companionListener.a(configEvent("/config_update/companion", 101));
        companionListener.a(empty);

        assertTrue(watch.getAll().isEmpty());
        assertTrue(wearable.getAll().isEmpty());
    }

    @Test
    public void unsupportedValueTypesAreRefused() {
        v request = v.a("/config_update/companion");
        m prefs = new m();
        // A long value is not among the accepted types.
        prefs.a("KEY_STAMP", 1L);
        request.a().a("prefs", prefs);
        j events = new j(List.of(new i(request.b())));

        // The exception leaves the service, and the watch preferences stay empty.
        assertThrows(IllegalArgumentException.class, () -> watchListener.a(events));
        assertTrue(watch.getAll().isEmpty());
    }

    @Test
    public void faceTappedOnTheCompanionIsDrawnOnTheWatch() {
        DigilogMixWatchFace face = start(320, true, 0, TEN_NINE_THIRTY, 80);

        CompanionConfigActivity activity = launch();
        // Launch may add items, so they are cleared to make get(0) the item produced by the tap.
        w.a.items.clear();
        tap(activity, 1);
        // The companion's own item is wrapped as an event for the watch listener, so the real
        // payload is what gets checked.
        watchListener.a(new j(List.of(new i(w.a.items.get(0)))));

        assertEquals(color(context, R.drawable.bg_101_round_offset, 60, 160), background(face.draw()));
    }
}
