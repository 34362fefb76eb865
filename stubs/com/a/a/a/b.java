// Stand-in for the watch face library's hand angles (not reachable here): degrees clockwise from 12.
package com.a.a.a;

import com.a.a.h;

public class b {
    public static float b(h time) { return (time.hour % 12) * 30f + time.minute * 0.5f; }

    public static float a(h time) { return time.minute * 6f + time.second * 0.1f; }

    public static float a(int second) { return second * 6f; }
}
