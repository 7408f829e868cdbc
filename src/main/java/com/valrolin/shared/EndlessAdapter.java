/*
 * Subclasses supply rows through getAmazingView and load data in onNextPageRequested, and getView
 * asks for the next page once the last row is drawn. The loading flag blocks repeat requests until
 * notifyMayHaveMorePages or notifyNoMorePages clears it, and both notify observers such as
 * EndlessListView.
 */
package com.valrolin.shared;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/****** List adapter that asks for the next page when its last row is shown ******/
public abstract class EndlessAdapter extends BaseAdapter implements SectionIndexer {

	public static final String TAG = EndlessAdapter.class.getSimpleName();

	/** The first page was fetched before the list was shown */
	private int page = 1;
	/**
	 * False until notifyMayHaveMorePages runs, so no page is requested before then.
	 */
	private boolean mayHaveMorePages;
	private boolean loading;

	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	protected abstract void onNextPageRequested(int page);

	public abstract void configurePinnedHeader(View header, int position, int alpha);

	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	public void nextPage() {
		// Only this method advances the counter that getView passes to onNextPageRequested.
		page++;
	}

	public void notifyMayHaveMorePages() {
		mayHaveMorePages = true;
		loading = false;
		notifyDataSetChanged();
	}

	public void notifyNoMorePages() {
		mayHaveMorePages = false;
		loading = false;
		notifyDataSetChanged();
	}

	public boolean mayHaveMorePages() {
		return mayHaveMorePages;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = getAmazingView(position, convertView, parent);
		if (position == getCount() - 1 && mayHaveMorePages && !loading) {
			loading = true;
			onNextPageRequested(page);
		}
		return view;
	}
}
