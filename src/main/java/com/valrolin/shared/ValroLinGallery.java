/*
 * Gallery filled in one of two ways: setResourceImages shows heading tiles through MenuAdapter,
 * and setCompanyDetailsAddress shows one page per extra location of a company. Each call replaces
 * the adapter.
 */
package com.valrolin.shared;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.adapters.MenuAdapter;
import com.valrolin.beans.AdditionalLocations;
import com.valrolin.beans.CompanyDetails;
import com.valrolin.beans.SiteHeadings;
import com.valrolin.domain.ApplicationUser;

import java.util.ArrayList;

/****** Swiped pages: the heading tiles of the dashboard, the locations of a company ******/
public class ValroLinGallery extends Gallery {

	public ValroLinGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setResourceImages(ArrayList<SiteHeadings> headings, ApplicationUser usr) {
		setAdapter(new MenuAdapter(getContext(), headings, usr));
	}

	public void setCompanyDetailsAddress(CompanyDetails details) {
		// Captured once, so a later setAddiLoc on the details object is not seen by this adapter.
		final ArrayList<AdditionalLocations> locations = details.getAddiLoc();
		setAdapter(new BaseAdapter() {
			public int getCount() {
				// Null locations give an empty gallery.
				return locations == null ? 0 : locations.size();
			}

			public Object getItem(int position) {
				return locations.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View page = convertView;
				if (page == null) {
					page = LayoutInflater.from(getContext()).inflate(
							R.layout.dwcompanydetailsaddressgal, parent, false);
				}
				// Addresses may carry HTML such as <br>; Html.fromHtml(...).toString() renders
				// them as plain text, and a null address shows as empty.
				String address = locations.get(position).getAddress();
				((TextView) page.findViewById(R.id.address)).setText(
						address == null ? "" : Html.fromHtml(address).toString());
				return page;
			}
		});
	}
}
