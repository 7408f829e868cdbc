/*
 * Binds each SiteHeadings entry to a tile made from R.layout.menueach. The tile shows the
 * heading's label in the user's optional font color and the drawable whose resource name the
 * heading carries, falling back to R.drawable.empty when none matches; ValroLinGallery installs it
 * for the dashboard pages.
 */
package com.valrolin.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.beans.SiteHeadings;
import com.valrolin.domain.ApplicationUser;

import java.util.ArrayList;

/****** Dashboard tiles: one per site heading ******/
public class MenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SiteHeadings> headings;
	private ApplicationUser usr;

	public MenuAdapter(Context context, ArrayList<SiteHeadings> headings, ApplicationUser usr) {
		this.context = context;
		this.headings = headings;
		this.usr = usr;
	}

	public int getCount() {
		// A null list counts as empty, so no tile is ever requested.
		return headings == null ? 0 : headings.size();
	}

	public Object getItem(int position) {
		return headings.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View tile = convertView;
		if (tile == null) {
			tile = LayoutInflater.from(context).inflate(R.layout.menueach, parent, false);
		}
		SiteHeadings heading = headings.get(position);
		TextView text = (TextView) tile.findViewById(R.id.icon_text);
		text.setText(heading.getLabel());
		// Color.parseColor throws IllegalArgumentException on text it cannot read, so a non-empty
		// font color must be a valid color string; null or empty keeps the layout's color.
		if (usr.getFontColor() != null && usr.getFontColor().length() != 0) {
			text.setTextColor(Color.parseColor(usr.getFontColor()));
		}
		// getIdentifier returns 0 when no drawable has that name, and a null name is mapped to 0
		// directly; either way the tile shows R.drawable.empty.
		int image = heading.getImageName() == null ? 0 : context.getResources()
				.getIdentifier(heading.getImageName(), "drawable", context.getPackageName());
		((ImageView) tile.findViewById(R.id.icon_image)).setImageResource(image != 0 ? image : R.drawable.empty);
		return tile;
	}
}
