/*
 * Feeds a text field's suggestion dropdown with a list of strings, binding each into the
 * R.id.headingtext view of the given row layout; its filter hands back the whole list for any
 * typed text, so every item is always offered.
 */
package com.valrolin.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.belnoto.ui.R;

import java.util.ArrayList;

/****** Suggestions of the search field: every heading the server returned ******/
public class AutoCompleteAdapter extends ArrayAdapter<String> {

	private final ArrayList<String> items;

	public AutoCompleteAdapter(Context context, int layout, ArrayList<String> items) {
		super(context, layout, R.id.headingtext, items);
		this.items = items;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				// The constraint is ignored, and the results hold the very list object given to
				// the constructor.
				results.values = items;
				results.count = items.size();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				notifyDataSetChanged();
			}
		};
	}
}
