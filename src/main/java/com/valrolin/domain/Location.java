/*
 * Holder for a status string and a latitude and longitude pair; unlike the beans it is not
 * Serializable.
 */
package com.valrolin.domain;

public class Location {

	private String status;
	private double lat;
	private double lng;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
}
