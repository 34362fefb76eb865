/*
 * Starts the face through WatchStart.start at a fixed local time, draws frames and compares frame
 * pixels with pixels of the decoded design images. A Canvas subclass records the Paint of every
 * drawText and plain drawBitmap call, which lets the tests check texts, colours, antialiasing and
 * bitmap filtering per mode. Time, battery, stored design, shape and inset are varied to show what
 * each one changes.
 */
package com.sollelin.digilogmix_watch;

import static com.sollelin.digilogmix_watch.WatchStart.millis;
import static com.sollelin.digilogmix_watch.WatchStart.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.a.a.h;
import com.a.a.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DigilogMixWatchFaceTest {
    /**
     * Computed at class load in the JVM's default time zone, so its epoch value depends on that
     * zone.
     */
    static final long TEN_NINE_THIRTY = millis("2026-12-12T10:09:30");

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keyed by the drawn string, so a second drawText of the same string replaces the first paint.
     */
    private final Map<String, Paint> texts = new HashMap<>();
    private final List<Paint> bitmapPaints = new ArrayList<>();

    /** Draws one frame on a canvas that notes each text and bitmap paint. */
    private void record(DigilogMixWatchFace face) {
        texts.clear();
        bitmapPaints.clear();
        // Only drawText(String, float, float, Paint) and drawBitmap(Bitmap, float, float, Paint)
        // are overridden. Any other draw call goes to the real bitmap and is not recorded.
        face.a(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // The paint is copied, so later changes the face makes to its own Paint objects do
                // not alter what was recorded.
                texts.put(text, new Paint(paint));
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                bitmapPaints.add(new Paint(paint));
            }
        });
    }

    /** The colour of a design image at a point, or at its bottom centre (a hand's pivot end). */
    static int color(Context context, int drawable, int x, int y) {
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), drawable);
        // A negative x selects the bottom-centre pixel and ignores y. For example, color(context,
        // hand, -1, 0) reads (width/2, height-1) of that hand image.
        return x < 0 ? image.getPixel(image.getWidth() / 2, image.getHeight() - 1) : image.getPixel(x, y);
    }

    static int background(Bitmap frame) {
        // The tests treat this point as showing only background, so it must stay clear of hands
        // and text at the times they use.
        return frame.getPixel(60, 160);
    }

    /**
     * Builds the value passed to timeChanged from a zone id and epoch millis.
     */
    private static h time(String zone, long millis) {
        h time = new h(zone);
        time.set(millis);
        return time;
    }

    @Test
    public void layoutLoadsTheStoredDesignAndDrawsEveryPart() {
        // Stored before start, so the face loads design 101 when it is laid out.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SETTINGS_WATCHFACE", 101).commit();
        // A battery level of 45 on a scale of 100 is expected to appear as the text "45%".
        DigilogMixWatchFace face = start(320, true, 0, TEN_NINE_THIRTY, 45);

        Bitmap frame = face.draw();
        assertEquals(color(context, R.drawable.bg_101_round_offset, 60, 160), background(frame));
        // Each hand is checked at a frame point it should cover at this time, against the
        // bottom-centre colour of its image.
        assertEquals(color(context, R.drawable.hand_101_hour, -1, 0), frame.getPixel(119, 132));
        assertEquals(color(context, R.drawable.hand_101_minute, -1, 0), frame.getPixel(227, 116));
        assertEquals(color(context, R.drawable.hand_101_second, -1, 0), frame.getPixel(160, 250));
        record(face);
        // The hour, colon and minute are drawn as separate strings, and there are exactly these
        // five.
        assertEquals(Set.of("SAT 12", "45%", "10", ":", "09"), texts.keySet());
        assertNotEquals(Typeface.DEFAULT, texts.get("09").getTypeface());
    }

    @Test
    public void ticksMoveTheHandsAndRebuildTheTextInTheNewZone() {
        DigilogMixWatchFace face = start(320, true, 0, TEN_NINE_THIRTY, 80);
        long quarterPastEleven = millis("2026-12-12T11:15:00");

        // At 11:15 the minute hand points right of centre, covering (220, 160), and its old spot
        // at (227, 116) shows background.
        face.timeChanged(time(TimeZone.getDefault().getID(), quarterPastEleven));
        Bitmap frame = face.draw();
        assertEquals(background(frame), frame.getPixel(227, 116));
        assertEquals(color(context, R.drawable.hand_100_minute, -1, 0), frame.getPixel(220, 160));
        record(face);
        assertTrue(texts.keySet().containsAll(Set.of("11", "15")));

        // The expected hour is computed in the Tokyo zone rather than written out, so the check
        // holds under any default zone.
        face.timeChanged(time("Asia/Tokyo", quarterPastEleven + 1000));
        record(face);
        assertTrue(texts.containsKey(String.valueOf(time("Asia/Tokyo", quarterPastEleven).hour)));
    }

    @Test
    public void batteryFollowsMinuteChangesAndTextFollowsDateChanges() {
        DigilogMixWatchFace face = start(320, true, 0, TEN_NINE_THIRTY, 80);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100));
        String zone = TimeZone.getDefault().getID();

        // Adding one day and 10 s gives 10:09:40 the next day. The date text changes to "SUN 13",
        // but the battery still reads 80 even though the sticky broadcast now says 20.
        face.timeChanged(time(zone, TEN_NINE_THIRTY + 24 * 3600 * 1000L + 10000));
        record(face);
        assertTrue(texts.keySet().containsAll(Set.of("SUN 13", "80%")));

        // Adding 30 s instead reaches 10:10:00. That minute change makes the face read the battery
        // again, giving "20%".
        face.timeChanged(time(zone, TEN_NINE_THIRTY + 24 * 3600 * 1000L + 30000));
        record(face);
        assertTrue(texts.containsKey("20%"));
    }

    @Test
    public void modesSwitchBitmapsColoursAndFilteringAndStyleReachesTheHost() {
        DigilogMixWatchFace face = start(320, true, 0, TEN_NINE_THIRTY, 80);
        // Pins the exact style values and flag the face reports to its host, and the 33 ms
        // interval in interactive mode.
        assertArrayEquals(new int[] {1, 0, 0, 0, 1, 3, 17, 17}, face.style().values);
        assertFalse(face.style().flag);
        assertEquals(33L, face.interval());

        // Ambient uses the plain background and the ambient minute hand. The second hand's spot at
        // (160, 250) equals the background, so that hand is not drawn.
        face.modeChanged(i.AMBIENT);
        Bitmap frame = face.draw();
        assertEquals(color(context, R.drawable.bg_100_round, 60, 160), background(frame));
        assertEquals(background(frame), frame.getPixel(160, 250));
        assertEquals(color(context, R.drawable.hand_100_minute_ambient, -1, 0), frame.getPixel(227, 116));
        record(face);
        assertEquals(0xFFBDBDBD, texts.get("09").getColor());
        assertFalse(texts.get("SAT 12").isAntiAlias());
        // Text antialiasing is off in ambient, while the first bitmap paint still filters.
        assertTrue(bitmapPaints.get(0).isFilterBitmap());

        // Low-bit mode turns off bitmap filtering, and exactly three drawBitmap calls are recorded
        // in it.
        face.modeChanged(i.LOW_BIT_BURN_IN);
        record(face);
        assertFalse(bitmapPaints.get(0).isFilterBitmap());
        assertEquals(3, bitmapPaints.size());

        // Going back to interactive restores the time colour, text antialiasing and bitmap
        // filtering.
        face.modeChanged(i.INTERACTIVE);
        record(face);
        assertEquals(0xFFFFFFFF, texts.get("09").getColor());
        assertTrue(texts.get("80%").isAntiAlias());
        assertTrue(bitmapPaints.get(0).isFilterBitmap());
    }

    @Test
    public void backgroundFollowsShapeAndBottomInset() {
        // With inset 0 a round screen uses the round Offset background. Inset 24 on a round screen
        // selects the round-inset image. A square screen uses its own image whatever the inset.
        assertEquals(color(context, R.drawable.bg_100_round_offset, 60, 160),
                background(start(320, true, 0, TEN_NINE_THIRTY, 80).draw()));
        assertEquals(color(context, R.drawable.bg_100_round_inset_offset, 60, 160),
                background(start(320, true, 24, TEN_NINE_THIRTY, 80).draw()));
        assertEquals(color(context, R.drawable.bg_100_square_offset, 60, 160),
                background(start(320, false, 24, TEN_NINE_THIRTY, 80).draw()));
    }

    @Test
    public void aNewStoredDesignIsLoaded() {
        DigilogMixWatchFace face = start(320, true, 0, TEN_NINE_THIRTY, 80);

        // The change is made after start and is picked up through the preference listener, without
        // restarting the face.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SETTINGS_WATCHFACE", 101).commit();

        assertEquals(color(context, R.drawable.bg_101_round_offset, 60, 160), background(face.draw()));
    }
}
