// Stand-in for the watch face library's base service (not reachable here). The Wear host that drives
// it is not rebuilt: an example or a test plays the host through the public methods below.
package com.a.a;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.IBinder;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.WindowInsets;

public abstract class g extends Service {
    private final h time = new h();
    private int width, height;
    private i mode = i.INTERACTIVE;

    protected abstract void a(j shape, Rect surfaceInsets, WindowInsets insets);

    protected abstract void a(h oldTime, h newTime);

    public abstract void a(i mode);

    protected abstract void a(Canvas canvas);

    protected abstract WatchFaceStyle b();

    protected abstract long c();

    protected int d() { return width; }

    protected int e() { return height; }

    protected h f() { return time; }

    protected i g() { return mode; }

    @Override
    public void onCreate() {
        super.onCreate();
        time.setToNow();
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    /** The host lays the face out on a surface of the given size. */
    public void surfaceChanged(int width, int height, WindowInsets insets) {
        this.width = width;
        this.height = height;
        Insets system = insets.getSystemWindowInsets();
        a(insets.isRound() ? j.ROUND : j.SQUARE,
                new Rect(system.left, system.top, system.right, system.bottom), insets);
    }

    /** The host moves the face's time, time zone included, to newTime. */
    public void timeChanged(h newTime) {
        h oldTime = new h();
        oldTime.set(time);
        time.set(newTime);
        a(oldTime, time);
    }

    public void modeChanged(i newMode) {
        if (newMode != mode) {
            mode = newMode;
            a(newMode);
        }
    }

    /** The host asks for one frame. */
    public Bitmap draw() {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        a(new Canvas(frame));
        return frame;
    }

    public WatchFaceStyle style() { return b(); }

    public long interval() { return c(); }
}
