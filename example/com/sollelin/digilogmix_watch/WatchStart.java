package com.sollelin.digilogmix_watch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.WindowInsets;

import com.a.a.i;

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

/**
 * Starts the watch face under Robolectric, playing the Wear host's part: the device's battery, the
 * face service, its layout, time and mode, and one frame saved as a PNG. Options (-D): size (320),
 * shape (round|square), inset (bottom, 0), time (2026-12-12T10:09:30, else now), mode (INTERACTIVE),
 * battery (80).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchStart {

    static DigilogMixWatchFace start(int size, boolean round, int inset, long millis, int battery) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, battery).putExtra(BatteryManager.EXTRA_SCALE, 100));
        SystemClock.setCurrentTimeMillis(millis);
        DigilogMixWatchFace face = Robolectric.setupService(DigilogMixWatchFace.class);
        face.surfaceChanged(size, size, new WindowInsets.Builder().setRound(round)
                .setSystemWindowInsets(Insets.of(0, 0, 0, inset)).build());
        return face;
    }

    static long millis(String localTime) {
        return LocalDateTime.parse(localTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void start() throws Exception {
        String time = System.getProperty("time");
        DigilogMixWatchFace face = start(Integer.getInteger("size", 320),
                !"square".equals(System.getProperty("shape")), Integer.getInteger("inset", 0),
                time == null ? System.currentTimeMillis() : millis(time), Integer.getInteger("battery", 80));
        System.out.println("style: " + face.style() + ", interval: " + face.interval() + " ms");
        face.modeChanged(i.valueOf(System.getProperty("mode", "INTERACTIVE")));

        File frame = new File("target/watch-face.png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            face.draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frame: " + frame.getAbsolutePath());
    }
}
