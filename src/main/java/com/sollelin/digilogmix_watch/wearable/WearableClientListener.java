/*
 * Callback contract through which WearableClient reports connection, failure and suspension to its
 * owner.
 */
package com.sollelin.digilogmix_watch.wearable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;

public interface WearableClientListener {
	void onConnected(p client);
	void onConnectionFailed(ConnectionResult result);
	void onConnectionSuspended(int cause);
}
