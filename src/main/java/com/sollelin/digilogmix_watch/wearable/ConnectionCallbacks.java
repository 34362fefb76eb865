/*
 * Forwards connection events from the client built in WearableClient to its listener: the int
 * overload logs at error level and reports suspension with the cause, and the Bundle overload logs
 * verbosely and passes on the owner's client.
 */
package com.sollelin.digilogmix_watch.wearable;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.r;

class ConnectionCallbacks implements r {
	final WearableClient owner;
	
	ConnectionCallbacks(WearableClient owner) {
		this.owner = owner;
	}
	
    @Override
    public void a(int cause) {
        Log.e(WearableClient.TAG, "Wearable API connection suspended. Cause: " + cause);

        owner.listener.onConnectionSuspended(cause);
    }

    @Override
    public void a(Bundle connectionHint) {
        Log.v(WearableClient.TAG, "Wearable API connected");

        owner.listener.onConnected(owner.client);
    }
}
