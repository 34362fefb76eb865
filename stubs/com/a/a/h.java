// Stand-in for the watch face library's time (not reachable here): b/c/d/e tell whether the hour,
// minute, date or time zone differ from another time's.
package com.a.a;

import android.text.format.Time;

public class h extends Time {
    public h() {}

    public h(String timezone) { super(timezone); }

    public boolean b(h other) { return hour != other.hour; }

    public boolean c(h other) { return minute != other.minute; }

    public boolean d(h other) {
        return monthDay != other.monthDay || month != other.month || year != other.year;
    }

    public boolean e(h other) { return !timezone.equals(other.timezone); }
}
