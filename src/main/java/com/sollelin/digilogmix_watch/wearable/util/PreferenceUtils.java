/*
 * Reads and writes single preference values by key, limited to the Integer, String and Boolean
 * types that PreferenceDataMapper also accepts.
 */
package com.sollelin.digilogmix_watch.wearable.util;

import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceUtils {
	public static Object getPreferenceValue(SharedPreferences prefs, String key) {
		// Scans a snapshot of all entries; returns null for an absent key.
		Map<String, ?> prefMap = prefs.getAll();
		Object value = null;

		//Find the preference value and save it
		for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
			// A null key never matches, so the result is null.
			if (entry.getKey().equals(key)) {
				value = entry.getValue();
				break;
			}
		}
		
		return value;
	}

	/**
	 * For example, an Integer 5 goes to putInt; a Long, Float or string set throws
	 * IllegalArgumentException, and a null value throws NullPointerException while the message is
	 * built.
	 */
	public static void putPreferenceValue(SharedPreferences.Editor editor, String key, Object value) {
		if (value instanceof Integer) {
			editor.putInt(key, (Integer)value);
		} else if (value instanceof String) {
			editor.putString(key, value.toString());
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean)value);
		} else {
			throw new IllegalArgumentException("Preference " + value + " of type " + value.getClass() + " is not supported");
		}		
	}
}
