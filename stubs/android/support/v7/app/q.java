// Stand-in for the Android Support Library's compat activity (not reachable here).
package android.support.v7.app;

import android.app.Activity;

public class q extends Activity {}
