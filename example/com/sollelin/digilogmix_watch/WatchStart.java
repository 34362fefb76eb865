package com.sollelin.digilogmix_watch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.WindowInsets;

import com.a.a.i;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.v;
import com.google.android.gms.wearable.w;
import com.sollelin.digilogmix_watch.config.CompanionConfigListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

/**
 * Starts the watch face under Robolectric, playing the Wear host's part: the device's battery, the
 * face service, its layout, time and mode, and one frame saved as a PNG. Options (-D): size (320),
 * shape (round|square), inset (bottom, 0), time (2026-12-12T10:09:30, else now), mode (INTERACTIVE),
 * battery (80), face (a design that the companion sends, handed to CompanionConfigListenerService as
 * Play services would).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchStart {

    /**
     * Order matters. The sticky battery broadcast and the clock are set before the service starts,
     * so the face sees them from its first read. The surface is always size by size, and the inset
     * only reduces the bottom.
     */
    static DigilogMixWatchFace start(int size, boolean round, int inset, long millis, int battery) {
        Context context = RuntimeEnvironment.getApplication();
        // A level of 80 with a scale of 100 shows as "80%".
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, battery).putExtra(BatteryManager.EXTRA_SCALE, 100));
        SystemClock.setCurrentTimeMillis(millis);
        DigilogMixWatchFace face = Robolectric.setupService(DigilogMixWatchFace.class);
        face.surfaceChanged(size, size, new WindowInsets.Builder().setRound(round)
                .setSystemWindowInsets(Insets.of(0, 0, 0, inset)).build());
        return face;
    }

    /** Data events as Play services hands them to a listener service: {prefs:{KEY_SETTINGS_WATCHFACE: design}} at path. */
    static j configEvent(String path, int design) {
        // The design goes into a nested map under "prefs", the key the listeners read.
        v request = v.a(path);
        m prefs = new m();
        prefs.a("KEY_SETTINGS_WATCHFACE", design);
        request.a().a("prefs", prefs);
        return new j(List.of(new com.google.android.gms.wearable.i(request.b())));
    }

    /**
     * A local time with no zone is read in the JVM default zone, so the millis vary by machine.
     * Tests build their expected values the same way. A time in a daylight-saving gap is shifted
     * forward.
     */
    static long millis(String localTime) {
        return LocalDateTime.parse(localTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void start() throws Exception {
        String time = System.getProperty("time");
        // The shape is round unless the property is exactly "square", and also when it is absent.
        DigilogMixWatchFace face = start(Integer.getInteger("size", 320),
                !"square".equals(System.getProperty("shape")), Integer.getInteger("inset", 0),
                time == null ? System.currentTimeMillis() : millis(time), Integer.getInteger("battery", 80));
        // The design arrives after the face is running, so it travels through the face's
        // preference listener.
        if (Integer.getInteger("face") != null) {
            Robolectric.setupService(CompanionConfigListenerService.class)
                    .a(configEvent("/config_update/companion", Integer.getInteger("face")));
        }
        // These are printed before the mode is applied, so they belong to the start state.
        System.out.println("style: " + face.style() + ", interval: " + face.interval() + " ms");
        // -Dmode must match a constant name exactly, such as AMBIENT or LOW_BIT_BURN_IN.
        face.modeChanged(i.valueOf(System.getProperty("mode", "INTERACTIVE")));

        File frame = new File("target/watch-face.png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            face.draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frame: " + frame.getAbsolutePath());
        System.out.println("data layer: " + w.a.items);
    }
}
