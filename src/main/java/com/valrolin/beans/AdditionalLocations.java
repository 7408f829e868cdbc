/*
 * Serializable holder for one extra location: address, coordinates and phone, plus a flag fixed at
 * construction telling whether an address is present.
 */
package com.valrolin.beans;

import java.io.Serializable;

public class AdditionalLocations implements Serializable{

	/**
	 * Has no setter, so it changes only by building a new instance.
	 */
	private boolean hasAddress;
	private String address;
	private double lat;
	private double lon;
	private String phn;
	
	public AdditionalLocations(boolean hasAddress) {
		this.hasAddress = hasAddress;
	}
	public boolean hasAddress() {
		return hasAddress;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLon() {
		return lon;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public String getPhn() {
		return phn;
	}
	public void setPhn(String phn) {
		this.phn = phn;
	}
}
