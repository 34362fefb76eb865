/*
 * Logs a failed connection, with the value of result.a() under the "Has resolution?" label, and
 * passes the ConnectionResult unchanged to the WearableClient's listener.
 */
package com.sollelin.digilogmix_watch.wearable;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.t;

class ConnectionFailedListener implements t {
	final WearableClient owner;

	ConnectionFailedListener(WearableClient owner) {
		this.owner = owner;
	}

	@Override
	public void a(ConnectionResult result) {
		Log.e(WearableClient.TAG, "Wearable API connection failed: Has resolution? " + result.a());

		owner.listener.onConnectionFailed(result);
	}
}
