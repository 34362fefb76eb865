/*
 * Applies settings sent from the phone to the "wearable_config" preferences. For each event whose
 * item path is exactly "/config_update/wearable", the map stored under "prefs" is read and each of
 * its keys is written through PreferenceUtils in one commit; events on other paths are ignored.
 */
package com.sollelin.digilogmix_watch;

import android.content.SharedPreferences;

import com.google.android.gms.common.data.f;
import com.google.android.gms.wearable.aa;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.n;
import com.sollelin.digilogmix_watch.wearable.util.PreferenceUtils;

import java.util.Set;

public class WearableConfigListenerService extends aa {
	private void applyConfigDataMap(m configMap) {
		m prefDataMap = configMap.b("prefs");

		SharedPreferences prefs = getSharedPreferences("wearable_config", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		Set<String> keys = prefDataMap.b();
		
		// An unsupported value type throws mid-loop, before commit, so none of that event's keys
		// are saved.
		for (String key : keys)
			PreferenceUtils.putPreferenceValue(editor, key, prefDataMap.a(key));

		editor.commit();
	}
	
	//
	//Overrides
	//
	@Override
	public void a(j dataEvents) {
		for (i dataEvent : f.a(dataEvents)) {
			// Events where either nested call returns null are skipped before getPath is read.
			if (dataEvent.b() != null && dataEvent.b().b() != null) {
				final String path = dataEvent.b().b().getPath();
				if ("/config_update/wearable".equals(path)) {
					m dataMap = n.a(dataEvent.b()).a();
					applyConfigDataMap(dataMap);
				}
			}
		}

	}
}
