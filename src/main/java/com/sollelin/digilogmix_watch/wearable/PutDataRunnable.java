/*
 * Carries one deferred send onto its own thread: run calls ensureConnected and puts the item only
 * if that returns true; otherwise the send is dropped and the listener is never told.
 */
package com.sollelin.digilogmix_watch.wearable;

import com.google.android.gms.common.api.aa;
import com.google.android.gms.wearable.m;

class PutDataRunnable implements Runnable {
	final WearableClient client;
	final String path;
	final m dataMap;
	final aa listener;
	
	PutDataRunnable(WearableClient client, String path, m dataMap, aa listener) {
		this.client = client;
		this.path = path;
		this.dataMap = dataMap;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		if (client.ensureConnected()) {
			client.putDataItem(path, dataMap, listener);
		}
	}
}
