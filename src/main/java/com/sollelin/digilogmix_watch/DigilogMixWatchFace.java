/*
 * Draws a watch face that mixes rotating bitmap hands with a digital hour:minute readout, a date
 * line and a battery percentage. Every position and size is given for a 320-pixel reference face
 * and multiplied by a scale taken from the smaller surface side. The overrides taking a Rect with
 * WindowInsets or a SharedPreferences both rebuild bitmaps and layout through loadDesign, then
 * call updateForMode to choose the active bitmaps and paint settings. The override taking two h
 * values refreshes the text and hand angles, and the Canvas override paints the background, the
 * text and then the hands.
 */
package com.sollelin.digilogmix_watch;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.Gravity;
import android.view.WindowInsets;

import com.a.a.h;
import com.a.a.i;
import com.a.a.j;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The paints and the active bitmap fields are shared state: the style methods change them in
 * place, and the draw methods read whatever they last set.
 */
public class DigilogMixWatchFace extends PreferenceWatchFace {

    private Paint backgroundPaint = new Paint();

    private Paint hourHandPaint = new Paint();
    private Paint minuteHandPaint = new Paint();
    private Paint secondHandPaint = new Paint();

    private Paint datePaint = new Paint();
    private Paint hourTextPaint = new Paint();
    private Paint colonPaint = new Paint();
    private Paint minuteTextPaint = new Paint();

    private Paint batteryPaint = new Paint();

    private PointF centerPoint = new PointF(0, 0);

    private PointF backgroundOffset = new PointF(0, 0);

    private PointF hourHandOffset = new PointF(0, 0);
    private PointF minuteHandOffset = new PointF(0, 0);
    private PointF secondHandOffset = new PointF(0, 0);

    private PointF datePosition = new PointF(0, 0);
    private PointF timePosition = new PointF(0, 0);

    private PointF batteryPosition = new PointF(0, 0);

    /**
     * These use the default locale; their time zone is replaced from newTime.timezone in a(h, h)
     * when newTime.e(oldTime) is true.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d", Locale.getDefault());
    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.getDefault());
    private SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());

    /**
     * A single Date reused by updateTimeText, whose setTime overwrites it before each format.
     */
    private Date now = new Date();

    /**
     * Horizontal offsets from timePosition.x, in scaled pixels; each text piece is anchored by its
     * paint's alignment set in onCreate.
     */
    private float hourOffsetX;
    private float colonOffsetX;
    private float minuteOffsetX;

    private float hourHandAngle, minuteHandAngle, secondHandAngle;

    private String dateText, hourText, minuteText;
    private String batteryText;

    private int interactiveTimeColor;
    private int ambientTimeColor;
    private int interactiveBatteryColor;
    private int ambientBatteryColor;

    private int watchFaceStyleSetting;
    private int interactiveDateColor, ambientDateColor;

    private boolean isRound, hasBottomInset;

    /**
     * background, hourHand and minuteHand hold the bitmaps being drawn, pointed at the ambient or
     * interactive copy by the apply*Style methods; secondHand has one bitmap for every mode.
     */
    private Bitmap background;
    private Bitmap ambientBackground, interactiveBackground;

    private Bitmap hourHand, ambientHourHand, interactiveHourHand;
    private Bitmap minuteHand, ambientMinuteHand, interactiveMinuteHand;
    private Bitmap secondHand;


    /**
     * The new bitmaps are not drawn until updateForMode repoints the active fields, so both
     * callers run it afterwards. loadTimeLayout reads centerPoint.x, so centerPoint must already
     * be set for the current surface.
     */
    private void loadDesign(int index, boolean isRound, boolean bottomInset, float scale) {
        WatchFaceDesignRegistry watchFaces = WatchFaceDesignRegistry.getInstance();
        WatchFaceDesign watchFace = watchFaces.getDesign(index);

        loadBackground(watchFace, isRound, bottomInset, scale);
        loadHourHand(watchFace, scale);
        loadMinuteHand(watchFace, scale);
        loadSecondHand(watchFace, scale);
        loadDateLayout(watchFace, scale);
        loadTimeLayout(watchFace, scale);
        loadBatteryLayout(watchFace, scale);
    }

    private void loadSettings(SharedPreferences sharedPreferences) {
        // When the key is absent the index falls back to 100.
        watchFaceStyleSetting = sharedPreferences.getInt("KEY_SETTINGS_WATCHFACE", 100);
    }

    /**
     * The angles go straight to Canvas.rotate, which takes degrees clockwise; the hand bitmaps are
     * drawn pointing up from the centre.
     */
    private void updateHandAngles(h time) {
        hourHandAngle = com.a.a.a.b.b(time);
        minuteHandAngle = com.a.a.a.b.a(time);
        secondHandAngle = com.a.a.a.b.a(time.second);
    }

    // Hands are drawn from the center, offset upwards by 112 units of the 320 reference layout.
    private void loadHourHand(WatchFaceDesign watchFace, float scale) {
        Resources resources = this.getResources();
        ambientHourHand = BitmapLoader.loadScaledBitmap(resources, watchFace.ambientHourHandRes, scale);
        interactiveHourHand = BitmapLoader.loadScaledBitmap(resources, watchFace.interactiveHourHandRes, scale);
        // Centres the bitmap on the pivot: a 20-pixel-wide hand gives x = -10. The width comes
        // from the interactive bitmap but is applied to the ambient one too.
        hourHandOffset.x = -interactiveHourHand.getWidth() * 0.5f;
        hourHandOffset.y = -112.0f * scale;
    }

    /**
     * Picks one of three ambient/interactive pairs: round with a bottom inset, round without, or
     * square.
     */
    private void loadBackground(WatchFaceDesign watchFace, boolean isRound, boolean bottomInset, float scale) {
        Resources resources = this.getResources();
        if(isRound) {
            if(bottomInset) {
                ambientBackground = BitmapLoader.loadScaledBitmap(resources, watchFace.roundInsetBackgroundRes, scale);
                interactiveBackground = BitmapLoader.loadScaledBitmap(resources, watchFace.roundInsetBackgroundOffsetRes, scale);
            } else {
                ambientBackground = BitmapLoader.loadScaledBitmap(resources, watchFace.roundBackgroundRes, scale);
                interactiveBackground = BitmapLoader.loadScaledBitmap(resources, watchFace.roundBackgroundOffsetRes, scale);
            }
        } else {
            ambientBackground = BitmapLoader.loadScaledBitmap(resources, watchFace.squareBackgroundRes, scale);
            interactiveBackground = BitmapLoader.loadScaledBitmap(resources, watchFace.squareBackgroundOffsetRes, scale);
        }

        // Half the size, negated, so drawing at the offset after translating to centerPoint
        // centres the image; both copies share this offset.
        backgroundOffset.x = -interactiveBackground.getWidth() * 0.5f;
        backgroundOffset.y = -interactiveBackground.getHeight() * 0.5f;
    }

    private void drawBackground(Canvas canvas) {
        // save/restore keeps the translation from affecting the draws that follow.
        canvas.save();
        canvas.translate(centerPoint.x, centerPoint.y);
        canvas.drawBitmap(background, backgroundOffset.x, backgroundOffset.y, backgroundPaint);
        canvas.restore();
    }

    private void updateTimeText(h time) {
        // The "HH" and "mm" patterns give 24-hour, zero-padded fields, so 9:05 pm formats as "21"
        // and "05".
        now.setTime(time.toMillis(false));
        // The "EEE d" pattern gives the short day of the week and the day of the month ("c", Android's
        // stand-alone form, is unknown to the JVM's SimpleDateFormat). It is upper-cased for display.
        dateText = dateFormat.format(now).toUpperCase();
        hourText = hourFormat.format(now);
        minuteText = minuteFormat.format(now);
    }

    private void loadMinuteHand(WatchFaceDesign watchFace, float scale) {
        Resources resources = this.getResources();
        ambientMinuteHand = BitmapLoader.loadScaledBitmap(resources, watchFace.ambientMinuteHandRes, scale);
        interactiveMinuteHand = BitmapLoader.loadScaledBitmap(resources, watchFace.interactiveMinuteHandRes, scale);
        minuteHandOffset.x = -ambientMinuteHand.getWidth() * 0.5f;
        minuteHandOffset.y = -112.0f * scale;
    }

    private void drawDate(Canvas canvas) {
        // datePaint is centre-aligned, so datePosition.x is the middle of the text and y is its
        // baseline.
        canvas.drawText(dateText, datePosition.x, datePosition.y, datePaint);
    }

    private void loadSecondHand(WatchFaceDesign watchFace, float scale) {
        Resources resources = this.getResources();
        secondHand = BitmapLoader.loadScaledBitmap(resources, watchFace.secondHandRes, scale);
        secondHandOffset.x = -secondHand.getWidth() * 0.5f;
        secondHandOffset.y = -112.0f * scale;
    }

    private void drawBattery(Canvas canvas) {
        // batteryPaint is left-aligned, so the text starts at batteryPosition.x and grows to the
        // right.
        canvas.drawText(batteryText, batteryPosition.x, batteryPosition.y, batteryPaint);
    }

    private void loadDateLayout(WatchFaceDesign watchFace, float scale) {
        // Positions are absolute from the surface's top-left, not relative to centerPoint; at
        // scale 1 the date is centred at (225, 154).
        datePosition.x = 225.0f * scale;
        datePosition.y = 154.0f * scale;
        datePaint.setTextSize(12.0f * scale);
        interactiveDateColor = watchFace.interactiveDateColor;
        ambientDateColor = watchFace.ambientDateColor;
    }

    private void drawTime(Canvas canvas) {
        // The three pieces are drawn separately so the right-aligned hour grows leftwards and the
        // left-aligned minutes rightwards around the centred colon.
        canvas.drawText(hourText, timePosition.x + hourOffsetX, timePosition.y, hourTextPaint);
        canvas.drawText(":", timePosition.x + colonOffsetX, timePosition.y, colonPaint);
        canvas.drawText(minuteText, timePosition.x + minuteOffsetX, timePosition.y, minuteTextPaint);
    }

    private void loadTimeLayout(WatchFaceDesign watchFace, float scale) {
        // Example at scale 1 on a 320 face: centre x 160 puts the hour's right edge at 150, the
        // colon's centre at 164 and the minutes' left edge at 175, on baseline 238.
        timePosition.x = centerPoint.x;
        timePosition.y = 238.0f * scale;
        hourOffsetX = -10.0f * scale;
        colonOffsetX = 4.0f * scale;
        minuteOffsetX = 15.0f * scale;
        hourTextPaint.setTextSize(36.0f * scale);
        colonPaint.setTextSize(36.0f * scale);
        minuteTextPaint.setTextSize(36.0f * scale);
        interactiveTimeColor = watchFace.interactiveTimeColor;
        ambientTimeColor = watchFace.ambientTimeColor;
    }

    private void drawHourHand(Canvas canvas) {
        // Translate, rotate, then offset: the bitmap point at half its width and 112 scaled units
        // below its top lands on the centre, and the hand turns about it.
        canvas.save();
        canvas.translate(centerPoint.x, centerPoint.y);
        canvas.rotate(hourHandAngle);
        canvas.translate(hourHandOffset.x, hourHandOffset.y);
        canvas.drawBitmap(hourHand, 0, 0, hourHandPaint);
        canvas.restore();
    }

    private void loadBatteryLayout(WatchFaceDesign watchFace, float scale) {
        // At scale 1 the battery text starts at (210, 176) with size 14.
        batteryPosition.x = 210.0f * scale;
        batteryPosition.y = 176.0f * scale;
        batteryPaint.setTextSize(14.0f * scale);
        interactiveBatteryColor = watchFace.interactiveBatteryColor;
        ambientBatteryColor = watchFace.ambientBatteryColor;
    }

    private void drawMinuteHand(Canvas canvas) {
        // Same transform order as drawHourHand, with the minute angle and offset.
        canvas.save();
        canvas.translate(centerPoint.x, centerPoint.y);
        canvas.rotate(minuteHandAngle);
        canvas.translate(minuteHandOffset.x, minuteHandOffset.y);
        canvas.drawBitmap(minuteHand, 0, 0, minuteHandPaint);
        canvas.restore();
    }

    private void drawSecondHand(Canvas canvas) {
        // Same transform order; the second hand has no ambient variant and is drawn only in
        // INTERACTIVE mode.
        canvas.save();
        canvas.translate(centerPoint.x, centerPoint.y);
        canvas.rotate(secondHandAngle);
        canvas.translate(secondHandOffset.x, secondHandOffset.y);
        canvas.drawBitmap(secondHand, 0, 0, secondHandPaint);
        canvas.restore();
    }

    private void updateForMode() {
        // LOW_BIT modes get ambient colours with bitmap filtering off; BURN_IN and AMBIENT get
        // ambient colours with filtering on. Any other value leaves the previous style in place.
        i mode = g();
        switch (mode) {
            case INTERACTIVE:
                applyInteractiveStyle();
                break;
            case LOW_BIT:
            case LOW_BIT_BURN_IN:
                applyLowBitStyle();
                break;
            case BURN_IN:
            case AMBIENT:
                applyAmbientStyle();
                break;
            default:
                break;
        }
    }


    /**
     * Full-colour bitmaps with filtering and anti-aliased text in the interactive colours.
     */
    private void applyInteractiveStyle() {
        background = interactiveBackground;
        hourHand = interactiveHourHand;
        minuteHand = interactiveMinuteHand;
        backgroundPaint.setFilterBitmap(true);
        hourHandPaint.setFilterBitmap(true);
        minuteHandPaint.setFilterBitmap(true);
        secondHandPaint.setFilterBitmap(true);
        datePaint.setAntiAlias(true);
        datePaint.setColor(interactiveDateColor);
        hourTextPaint.setAntiAlias(true);
        hourTextPaint.setColor(interactiveTimeColor);
        colonPaint.setAntiAlias(true);
        colonPaint.setColor(interactiveTimeColor);
        minuteTextPaint.setAntiAlias(true);
        minuteTextPaint.setColor(interactiveTimeColor);
        batteryPaint.setAntiAlias(true);
        batteryPaint.setColor(interactiveBatteryColor);
    }

    /**
     * Differs from applyLowBitStyle only in keeping bitmap filtering on.
     */
    private void applyAmbientStyle() {
        background = ambientBackground;
        hourHand = ambientHourHand;
        minuteHand = ambientMinuteHand;
        backgroundPaint.setFilterBitmap(true);
        hourHandPaint.setFilterBitmap(true);
        minuteHandPaint.setFilterBitmap(true);
        secondHandPaint.setFilterBitmap(true);
        datePaint.setAntiAlias(false);
        datePaint.setColor(ambientDateColor);
        hourTextPaint.setAntiAlias(false);
        hourTextPaint.setColor(ambientTimeColor);
        colonPaint.setAntiAlias(false);
        colonPaint.setColor(ambientTimeColor);
        minuteTextPaint.setAntiAlias(false);
        minuteTextPaint.setColor(ambientTimeColor);
        batteryPaint.setAntiAlias(false);
        batteryPaint.setColor(ambientBatteryColor);
    }

    /**
     * Turns off both bitmap filtering and text anti-aliasing, so only the ambient colours are
     * drawn with no blended edge pixels.
     */
    private void applyLowBitStyle() {
        background = ambientBackground;
        hourHand = ambientHourHand;
        minuteHand = ambientMinuteHand;
        backgroundPaint.setFilterBitmap(false);
        hourHandPaint.setFilterBitmap(false);
        minuteHandPaint.setFilterBitmap(false);
        secondHandPaint.setFilterBitmap(false);
        datePaint.setAntiAlias(false);
        datePaint.setColor(ambientDateColor);
        hourTextPaint.setAntiAlias(false);
        hourTextPaint.setColor(ambientTimeColor);
        colonPaint.setAntiAlias(false);
        colonPaint.setColor(ambientTimeColor);
        minuteTextPaint.setAntiAlias(false);
        minuteTextPaint.setColor(ambientTimeColor);
        batteryPaint.setAntiAlias(false);
        batteryPaint.setColor(ambientBatteryColor);
    }

    private void updateBatteryText() {
        // With a null receiver, registerReceiver registers nothing and returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The float cast avoids integer division, which would give 0 below full charge. Level 57
        // of 100 gives 0.57 and "57%"; the int cast truncates, so 2 of 3 gives 66.66 and "66%".
        float percentage = level / (float)scale;
        int percentageInt = (int)(percentage * 100.0f);
        batteryText = String.format("%d%%", percentageInt);
    }


    @Override
    protected void a(SharedPreferences settingsData, String key) {
        // The key is not examined, so any change reloads the whole design.
        loadSettings(settingsData);

        // Same scale as the surface override; isRound and hasBottomInset are the values that
        // override last stored.
        float scale = Math.min(d(), e()) / 320.0f;
        loadDesign(watchFaceStyleSetting, isRound, hasBottomInset, scale);
        updateForMode();
    }

    @Override
    protected void a(Canvas canvas) {
        // Later draws cover earlier ones, so the hands lie over the text and the background lies
        // under everything.
        drawBackground(canvas);
        drawDate(canvas);
        drawBattery(canvas);
        drawTime(canvas);
        drawHourHand(canvas);
        drawMinuteHand(canvas);
        if(g() == i.INTERACTIVE) {
            drawSecondHand(canvas);
        }
    }

    @Override
    protected void a(h oldTime, h newTime) {
        // Time zones are set before updateTimeText below, so text formatted in this same call
        // already uses the new zone.
        if(newTime.e(oldTime)) {
            TimeZone timeZone = TimeZone.getTimeZone(newTime.timezone);
            dateFormat.setTimeZone(timeZone);
            hourFormat.setTimeZone(timeZone);
            minuteFormat.setTimeZone(timeZone);
        }

        // The battery text is refreshed when the minute changes, not on every tick.
        if(newTime.c(oldTime)) {
            updateBatteryText();
        }

        // The text is rebuilt only when c, b or d reports a difference, while the hand angles
        // below are updated on every call.
        if(newTime.c(oldTime) || newTime.b(oldTime) || newTime.d(oldTime)) {
            updateTimeText(newTime);
        }

        updateHandAngles(newTime);
    }

    @Override
    public void a(i mode) {
        // Reapplies the paint and bitmap choices for the new mode and refreshes the battery text.
        updateForMode();
        updateBatteryText();
    }


    @Override
    protected void a(j surfaceHolder, Rect surfaceInsets, WindowInsets insets) {
        float sizeMin = Math.min(d(), e());

        // centerPoint is set before loadDesign because loadTimeLayout copies centerPoint.x into
        // timePosition.
        centerPoint.set(d() * 0.5f, e() * 0.5f);

        // The layout is designed for a 320 pixel face and scaled to the actual size.
        float scale = sizeMin / 320.0f;

        isRound = insets.isRound();
        // Any non-zero bottom inset selects the round inset background.
        hasBottomInset = insets.getSystemWindowInsetBottom() != 0;

        loadDesign(watchFaceStyleSetting, isRound, hasBottomInset, scale);

        updateForMode();
        updateBatteryText();

        // Fills the text and angles at once so the first frame has values before the next time
        // update.
        h time = f();
        updateTimeText(time);
        updateHandAngles(time);
    }

    @Override
    protected WatchFaceStyle b() {
        android.support.wearable.watchface.h builder = new android.support.wearable.watchface.h(this);

        return builder.a(1)
                .d(0)
                .e(1)
                .b(0)
                .c(0)
                .f(3)
                .h(Gravity.CENTER)
                .g(Gravity.CENTER)
                .a(false)
                .a();
    }

    @Override
    protected long c() {
        return 33L;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Loads the design index before any loadDesign call needs it.
        loadSettings(PreferenceManager.getDefaultSharedPreferences(this));

        // Bitmap paints keep anti-aliasing off throughout; only their filtering is changed later
        // by the style methods.
        backgroundPaint.setAntiAlias(false);
        backgroundPaint.setFilterBitmap(true);
        hourHandPaint.setAntiAlias(false);
        hourHandPaint.setFilterBitmap(true);
        minuteHandPaint.setAntiAlias(false);
        minuteHandPaint.setFilterBitmap(true);
        secondHandPaint.setAntiAlias(false);
        secondHandPaint.setFilterBitmap(true);

        Typeface fontDigital = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");

        // The text anti-alias flags set here are overwritten by whichever style method runs. The
        // alignments are set only here, and drawTime's offsets depend on them.
        hourTextPaint.setAntiAlias(true);
        hourTextPaint.setTypeface(fontDigital);
        hourTextPaint.setTextAlign(Paint.Align.RIGHT);
        colonPaint.setAntiAlias(true);
        colonPaint.setTypeface(fontDigital);
        colonPaint.setTextAlign(Paint.Align.CENTER);
        minuteTextPaint.setAntiAlias(true);
        minuteTextPaint.setTypeface(fontDigital);
        minuteTextPaint.setTextAlign(Paint.Align.LEFT);
        batteryPaint.setAntiAlias(true);
        batteryPaint.setTextAlign(Paint.Align.LEFT);
        datePaint.setAntiAlias(true);
        datePaint.setTextAlign(Paint.Align.CENTER);
    }

}
