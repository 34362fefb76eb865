// Stand-in for the watch face library's mode (not reachable here).
package com.a.a;

public enum i { INTERACTIVE, AMBIENT, LOW_BIT, BURN_IN, LOW_BIT_BURN_IN }
