// Stand-in for Google Play services' wearable listener service (not reachable here): the host hands
// data events to a(j).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class aa extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void a(j dataEvents) {}
}
