/*
 * Lists SubDomains entries, writing each one's label into R.id.setname of the row layout given to
 * the constructor and reusing rows through convertView.
 */
package com.valrolin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.beans.SubDomains;

import java.util.ArrayList;

/****** Site list: one row per site label ******/
public class SettingsAdapter extends ArrayAdapter<SubDomains> {

	/**
	 * Kept because getView inflates rows itself instead of using ArrayAdapter's own binding, so
	 * this layout must contain R.id.setname.
	 */
	private int layout;

	public SettingsAdapter(Context context, int layout, ArrayList<SubDomains> domains) {
		super(context, layout, domains);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		((TextView) row.findViewById(R.id.setname)).setText(getItem(position).getLbl());
		return row;
	}
}
