/*
 * Turns a tap on grid cell N into the value at position N of the preference's adapter and selects
 * it; the adapter exists only once onBindView has run.
 */
package com.sollelin.digilogmix_watch.prefs;

import android.view.View;
import android.widget.AdapterView;

class WatchFaceClickListener implements AdapterView.OnItemClickListener {
	final WatchFacePreference preference;
	
	WatchFaceClickListener(WatchFacePreference preference) {
		this.preference = preference;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		preference.selectValue(preference.adapter.getValueAt(position));
	}
}
