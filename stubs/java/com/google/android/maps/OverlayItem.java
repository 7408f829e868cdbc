/*
 * Stand-in for Google's Maps add-on (com.google.android.maps), which no registry serves:
 * one marker of an overlay.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	/** The item's own marker; null draws the overlay's default marker */
	public Drawable getMarker(int stateBitset) {
		return null;
	}

	protected static void setState(Drawable drawable, int stateBitset) {
		if (drawable != null) {
			drawable.setState(stateBitset == 0 ? new int[0] : new int[] { stateBitset });
		}
	}
}
