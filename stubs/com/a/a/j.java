// Stand-in for the watch face library's screen shape (not reachable here).
package com.a.a;

public enum j { ROUND, SQUARE }
