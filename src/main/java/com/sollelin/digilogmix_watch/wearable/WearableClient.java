/*
 * Sends maps to a path over the client built and started in the constructor. sendData calls
 * putDataItem directly when client.d() is true; otherwise it starts a new thread running
 * PutDataRunnable, which calls ensureConnected and then putDataItem.
 */
package com.sollelin.digilogmix_watch.wearable;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.aa;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.q;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.v;
import com.google.android.gms.wearable.w;

import java.util.concurrent.TimeUnit;

public class WearableClient {

	static final String TAG = WearableClient.class.getSimpleName();
	
	/**
	 * Package-visible, like client, so ConnectionCallbacks and ConnectionFailedListener can
	 * forward events and hand the client on.
	 */
	final WearableClientListener listener;
    p client;
    
    public WearableClient(Context context, WearableClientListener listener) {
    	this.listener = listener;
    	
        // listener is already set and client is assigned here before client.b() runs, so callbacks
        // that read both through this object find them set.
        client = new q(context)
                        .a(new ConnectionCallbacks(this))
                        .a(new ConnectionFailedListener(this))
                        .a(w.k)
						.b();

        //Connect to the client
        client.b();
    }
    
    final void putDataItem(String path, m dataMap, aa listener) {
        //Add the dataMap to the PutDataRequest
        v putDataReq = v.a(path);
        // A null map gives a request built from the path alone.
        if (dataMap != null)
	        putDataReq.a().a(dataMap);
        PutDataRequest request = putDataReq.b();
       
        //Send the data
        com.google.android.gms.common.api.w pendingResult =
        		w.a.a(client, request);
        
        //Add the listener if not null
        if (listener != null) {
        	// With a null listener nothing is attached and the outcome goes unreported.
        	pendingResult.a(listener);
        }
    }
    
    /**
     * Returns true at once when client.d() holds; otherwise it makes a call given a 30-second
     * limit, and in the shown code only PutDataRunnable's thread reaches that call.
     */
    final boolean ensureConnected() {
        if (client.d()) {
            return true;
        }

        ConnectionResult result =
                client.a(30, TimeUnit.SECONDS);

        if (!result.b()) {
            Log.e(TAG, "Failed to connect to GoogleApiClient.");
            return false;
        } else {
        	return true;
        }
    }
    
     public void sendData(final String path, final m dataMap, final aa listener) {
        if (client.d()) {
            putDataItem(path, dataMap, listener);
        } else {
        	// Each send made while client.d() is false starts its own thread, and each thread runs
        	// ensureConnected separately.
        	new Thread(new PutDataRunnable(this, path, dataMap, listener)).start();
        }
    }
}
