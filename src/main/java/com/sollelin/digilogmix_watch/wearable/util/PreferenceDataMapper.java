/*
 * Passes one preference value to prefDataMap.a with the overload matching its runtime type; only
 * Integer, String and Boolean are accepted, and anything else throws IllegalArgumentException.
 */
package com.sollelin.digilogmix_watch.wearable.util;

import com.google.android.gms.wearable.m;

public class PreferenceDataMapper {
	public static void putValue(m prefDataMap, String key, Object value) {
		if (value instanceof Integer) {
			prefDataMap.a(key, (Integer)value);
		} else if (value instanceof String) {
			prefDataMap.a(key, value.toString());
		} else if (value instanceof Boolean) {
			prefDataMap.a(key, (Boolean)value);
		} else {
			throw new IllegalArgumentException("Preference " + value + " of type " + value.getClass() + " is not supported");
		}
	}
}
