/*
 * ListView that appends a non-selectable loading footer and shows it only while its EndlessAdapter
 * reports more pages.
 */
package com.valrolin.shared;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/****** List that shows a loading row while its EndlessAdapter may have more pages ******/
public class EndlessListView extends ListView {

	private View loadingView;

	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoadingView(View view) {
		this.loadingView = view;
	}

	/**
	 * The adapter must be an EndlessAdapter or the cast throws, and setLoadingView must run first;
	 * the footer is added before super.setAdapter, which older ListView versions require.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		final EndlessAdapter endless = (EndlessAdapter) adapter;
		addFooterView(loadingView, null, false);
		super.setAdapter(adapter);
		endless.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				loadingView.setVisibility(endless.mayHaveMorePages() ? View.VISIBLE : View.GONE);
			}
		});
	}
}
