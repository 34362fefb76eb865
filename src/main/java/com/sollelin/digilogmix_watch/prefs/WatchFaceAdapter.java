/*
 * Feeds the watch face grid from two parallel resource arrays, integer values and matching
 * drawables, both loaded once in the constructor. Each cell shows the drawable at its position,
 * plus a selection mark when that position's value equals the owning preference's selectedValue.
 */
package com.sollelin.digilogmix_watch.prefs;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollelin.digilogmix_watch.R;

class WatchFaceAdapter extends BaseAdapter {
	private final int[] values;
	/**
	 * Indexed by the same position as values, and getCount uses the length of values, so this
	 * array must hold at least as many entries.
	 */
	private final Drawable[] drawables;
	
	final WatchFacePreference preference;
	
	public WatchFaceAdapter(WatchFacePreference preference, int valuesRes, int drawablesRes) {
		this.preference = preference;
		this.values = preference.context.getResources().getIntArray(valuesRes);
		TypedArray array = preference.context.getResources().obtainTypedArray(drawablesRes);
		this.drawables = new Drawable[array.length()];
		for (int i = 0; i < drawables.length; i++) drawables[i] = array.getDrawable(i);
		// The TypedArray is recycled only after every drawable has been copied out of it.
		array.recycle();
	}
	
	public Integer getValueAt(int index) { return values[index]; }
	
	@Override public int getCount() { return values.length; }
	@Override public Object getItem(int position) { return getValueAt(position); }
	@Override public long getItemId(int position) { return 0; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(preference.context).inflate(R.layout.item_watch_face, null);
		}
		
		final ImageView imgFace = convertView.findViewById(R.id.img_face);
		imgFace.setImageDrawable(drawables[position]);
		
		final ImageView imgSelected = convertView.findViewById(R.id.img_selected);
		imgSelected.setVisibility(preference.selectedValue == values[position] ? View.VISIBLE : View.GONE);
		
		return convertView;
	}
}
