// Stand-in for Google Play services' connection callbacks (not reachable here).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface r {
    void a(int cause);

    void a(Bundle connectionHint);
}
