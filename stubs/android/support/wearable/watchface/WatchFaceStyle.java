// Stand-in for the Android Support Library's (wearable) watch face style (not reachable here): keeps
// the values its builder h was given.
package android.support.wearable.watchface;

import android.content.ComponentName;

import java.util.Arrays;

public class WatchFaceStyle {
    public final ComponentName component;
    public final int[] values;
    public final boolean flag;

    WatchFaceStyle(ComponentName component, int[] values, boolean flag) {
        this.component = component;
        this.values = values;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return component.getShortClassName() + " a..h=" + Arrays.toString(values) + " a=" + flag;
    }
}
