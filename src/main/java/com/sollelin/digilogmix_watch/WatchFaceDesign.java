/*
 * Holds one design's drawable resource ids and ARGB colours as final fields, filled by position
 * from three int arrays. WatchFaceDesignRegistry builds every instance, and the face picks the
 * plain or Offset variants by mode and screen shape.
 */
package com.sollelin.digilogmix_watch;

/**
 * The images and colours of one watch face design. Each background comes plain (ambient) and
 * "Offset" (interactive), for round, round with a bottom inset, and square screens.
 */
public class WatchFaceDesign {
    final int roundBackgroundRes, roundBackgroundOffsetRes;
    final int roundInsetBackgroundRes, roundInsetBackgroundOffsetRes;
    final int squareBackgroundRes, squareBackgroundOffsetRes;
    final int ambientHourHandRes, interactiveHourHandRes;
    final int ambientMinuteHandRes, interactiveMinuteHandRes;
    /**
     * There is a single second-hand image and no ambient variant of it.
     */
    final int secondHandRes;
    final int interactiveDateColor, ambientDateColor;
    final int interactiveTimeColor, ambientTimeColor;
    final int interactiveBatteryColor, ambientBatteryColor;

    /**
     * Indexes are fixed. backgrounds[0..5] are plain/Offset pairs for round, round-inset and
     * square screens. hands[0..3] are ambient/interactive pairs for hour and minute, and hands[4]
     * is the second hand. colors[0..5] are interactive/ambient pairs for date, time and battery.
     * Shorter arrays throw ArrayIndexOutOfBoundsException, extra entries are ignored, and the
     * arrays themselves are not kept.
     */
    WatchFaceDesign(int[] backgrounds, int[] hands, int[] colors) {
        roundBackgroundRes = backgrounds[0];
        roundBackgroundOffsetRes = backgrounds[1];
        roundInsetBackgroundRes = backgrounds[2];
        roundInsetBackgroundOffsetRes = backgrounds[3];
        squareBackgroundRes = backgrounds[4];
        squareBackgroundOffsetRes = backgrounds[5];
        ambientHourHandRes = hands[0];
        interactiveHourHandRes = hands[1];
        ambientMinuteHandRes = hands[2];
        interactiveMinuteHandRes = hands[3];
        secondHandRes = hands[4];
        interactiveDateColor = colors[0];
        ambientDateColor = colors[1];
        interactiveTimeColor = colors[2];
        ambientTimeColor = colors[3];
        interactiveBatteryColor = colors[4];
        ambientBatteryColor = colors[5];
    }
}
