/*
 * Keeps two preference files in step and pushes settings changes to the watch. On creation it
 * copies every entry of "wearable_config" into "companion_config", shows SettingsFragment and
 * builds a WearableClient, and only then starts listening for changes to "companion_config". Each
 * changed key with a non-null value is written back to "wearable_config" and sent through the
 * client. The options menu opens store pages or a feedback email.
 */
package com.sollelin.digilogmix_watch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.q;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.wearable.m;
import com.sollelin.digilogmix_watch.settings.SettingsFragment;
import com.sollelin.digilogmix_watch.wearable.WearableClient;
import com.sollelin.digilogmix_watch.wearable.util.PreferenceDataMapper;
import com.sollelin.digilogmix_watch.wearable.util.PreferenceUtils;

import java.util.Map;

/**
 * The activity is its own change listener; it is registered in onCreate and unregistered in
 * onDestroy, so callbacks arrive only between those two points.
 */
public class CompanionConfigActivity extends q implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Created in onCreate before the listener is registered, so onSharedPreferenceChanged never
	 * sees it null.
	 */
	private WearableClient wearableClient;

	private void initWearableClient() {
		wearableClient = new WearableClient(this, new CompanionConnectionListener(this));
	}

	//Copy the shared preferences from the wearable to the companion
	private void copyWearablePrefs() {
		SharedPreferences wearablePrefs = getSharedPreferences("wearable_config", MODE_PRIVATE);
		SharedPreferences companionPrefs = getSharedPreferences("companion_config", MODE_PRIVATE);

		SharedPreferences.Editor editor = companionPrefs.edit();
		for (Map.Entry<String, ?> entry : wearablePrefs.getAll().entrySet()) {
			// Any stored type other than Integer, String or Boolean throws
			// IllegalArgumentException here, which aborts onCreate before the commit.
			PreferenceUtils.putPreferenceValue(editor, entry.getKey(), entry.getValue());
		}
		// Nothing is cleared first, so keys present only in "companion_config" survive the copy.
		editor.commit();
	}
	
	private void openDeveloperStore() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_developer_uri)));
		startActivity(intent);
	}
	
	private void sendFeedbackEmail() {
		Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
		Uri data = Uri.fromParts("mailto", getString(R.string.developer_email), null);
		mailIntent.setData(data);
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		startActivity(Intent.createChooser(mailIntent, this.getResources().getString(R.string.txt_send_email)));
	}
	
	private void openRateStore() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_uri)));
		startActivity(intent);
	}
	
	//
	// Overrides
	//
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_companion_config);
		// Runs before the change listener is registered, so copying does not trigger sends back to
		// the watch.
		copyWearablePrefs();
		
		// Display the fragment as the main content
		getFragmentManager().beginTransaction().replace(R.id.content, new SettingsFragment()).commit();
		
		initWearableClient();
		
		SharedPreferences prefs = getSharedPreferences("companion_config", MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_options, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		SharedPreferences prefs = getSharedPreferences("companion_config", MODE_PRIVATE);
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_item_more) {
			openDeveloperStore();
		} else if (id == R.id.menu_item_email) {
			sendFeedbackEmail();
		} else if (id == R.id.menu_item_rate) {
			openRateStore();
		} else {
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		Object value = PreferenceUtils.getPreferenceValue(prefs, key);
		// A removed key reads back as null, so only additions and updates are mirrored and sent.
		if (value != null) {
			SharedPreferences wearablePrefs = getSharedPreferences("wearable_config", MODE_PRIVATE);
			SharedPreferences.Editor editor = wearablePrefs.edit();
			PreferenceUtils.putPreferenceValue(editor, key, value);
			// Writing to the other file does not re-enter this method, because only
			// "companion_config" has this listener.
			editor.commit();
			
			//Persist to the wearable client
			m prefDataMap = new m();
			// An unsupported type throws here, after the local write has already been committed.
			PreferenceDataMapper.putValue(prefDataMap, key, value);

			m configMap = new m();
			configMap.a("prefs", prefDataMap);
			// Every send carries the current time next to "prefs", so two sends of the same key
			// and value still differ.
			configMap.a("timestamp", System.currentTimeMillis());
			
	        // Sent on "/config_update/companion", the path the watch's CompanionConfigListenerService
	        // applies.
	        wearableClient.sendData("/config_update/companion", configMap, null);
		}
	}
	
	
}
