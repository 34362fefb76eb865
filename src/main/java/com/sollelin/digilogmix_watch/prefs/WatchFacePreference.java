/*
 * Stores one integer watch face choice, falling back to 100, and shows it as a grid. onBindView
 * builds a fresh WatchFaceAdapter and click listener on every bind. A click calls selectValue,
 * which persists the value and redraws the grid so the mark moves to the new cell.
 */
package com.sollelin.digilogmix_watch.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.sollelin.digilogmix_watch.R;

public class WatchFacePreference extends Preference {
	final Context context;
	
	/**
	 * Read directly by WatchFaceAdapter to decide which cell shows the mark.
	 */
	int selectedValue;
	WatchFaceAdapter adapter;
	
	public WatchFacePreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		setLayoutResource(R.layout.custom_pref_watch_face);
	}

	/**
	 * adapter is assigned only in onBindView, so this must not run before the view is bound.
	 */
	final void selectValue(final int value) {
		selectedValue = value;
		persistInt(selectedValue);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		
		adapter = new WatchFaceAdapter(
				this, 
				R.array.watch_face_default_values, 
				R.array.watch_face_default_drawables);
		
		GridView gridView = view.findViewById(R.id.grid_default);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new WatchFaceClickListener(this));
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInteger(index, 100);
	}
	
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// Reads the persisted value with 100 as fallback, or persists the XML default on first run.
		if (restoreValue) {
			selectedValue = getPersistedInt(100);
		} else {
			selectedValue = (Integer)defaultValue;
			persistInt(selectedValue);
		}
	}
}
