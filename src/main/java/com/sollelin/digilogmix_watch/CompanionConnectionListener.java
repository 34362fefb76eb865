/*
 * Receives WearableClient's connection, failure and suspension callbacks for
 * CompanionConfigActivity and ignores all three, so the activity never reacts to connection state.
 */
package com.sollelin.digilogmix_watch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;
import com.sollelin.digilogmix_watch.wearable.WearableClientListener;

class CompanionConnectionListener implements WearableClientListener {
	final CompanionConfigActivity activity;

	CompanionConnectionListener(CompanionConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected(p client) {}

	@Override
	public void onConnectionFailed(ConnectionResult result) {}

	@Override
	public void onConnectionSuspended(int cause) {}
}
