// Stand-in for the Android Support Library's (wearable) watch face style builder (not reachable
// here): int setters a..h and a(boolean).
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;

public class h {
    private final Service service;
    private final int[] values = new int[8];
    private boolean flag;

    public h(Service service) { this.service = service; }

    private h set(int index, int value) {
        values[index] = value;
        return this;
    }

    public h a(int value) { return set(0, value); }

    public h b(int value) { return set(1, value); }

    public h c(int value) { return set(2, value); }

    public h d(int value) { return set(3, value); }

    public h e(int value) { return set(4, value); }

    public h f(int value) { return set(5, value); }

    public h g(int value) { return set(6, value); }

    public h h(int value) { return set(7, value); }

    public h a(boolean value) {
        flag = value;
        return this;
    }

    public WatchFaceStyle a() {
        return new WatchFaceStyle(new ComponentName(service, service.getClass()), values.clone(), flag);
    }
}
