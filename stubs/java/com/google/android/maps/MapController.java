/*
 * Stand-in for Google's Maps add-on (com.google.android.maps), which no registry serves:
 * keeps the centre and zoom level it is given.
 */
package com.google.android.maps;

public class MapController {

	private GeoPoint center;
	private int zoom;

	public void setCenter(GeoPoint point) {
		this.center = point;
	}

	/**
	 * Any level is kept as given here; the add-on's own controller limits it to the map's zoom
	 * range.
	 */
	public int setZoom(int zoomLevel) {
		this.zoom = zoomLevel;
		return zoom;
	}

	GeoPoint getCenter() {
		return center;
	}

	int getZoom() {
		return zoom;
	}
}
