/*
 * Serializable record of one company's full details: contact data, coordinates, website, hours,
 * description, logo flag, images and extra locations and phones. Several fields have only a
 * setter, so they can be stored but not read back through this class. Serializing an instance also
 * serializes every nested list and map, so each element type they hold must itself be
 * Serializable.
 */
package com.valrolin.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CompanyDetails implements Serializable{

	private String address;
	private double lat;
	private double lon;
	private String phn;
	/**
	 * Extra locations, shown one per page by ValroLinGallery.setCompanyDetailsAddress, where null
	 * counts as no pages.
	 */
	private ArrayList<AdditionalLocations> addiLoc;
	/**
	 * Write-only here, since no getter exists.
	 */
	private ArrayList<CompanyDetails> cmpDetailsList;
	private ArrayList<AdditionalPhones> addiPhns;
	/**
	 * Stored by setAddPhn and never read within this class.
	 */
	private boolean addPhn;
	private int cmp_id;
	private String cmp_name;
	private String website;
	private String headingName;
	private ArrayList<CompanyImages> cmpImagesList;
	private String hours;
	private String description;
	/**
	 * Defaults to false until set.
	 */
	private boolean companyLogoAvailable;
	private String email;
	/**
	 * A list of maps keyed by lists of CompanyDetails with lists of AdditionalPhones as values;
	 * write-only here. Because an ArrayList key hashes by its contents, a key list must not change
	 * after it is put into a map, or lookups miss it.
	 */
	private ArrayList<HashMap<ArrayList<CompanyDetails>,ArrayList<AdditionalPhones>>> cmpPhn;
	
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
	public ArrayList<AdditionalLocations> getAddiLoc() {
		return addiLoc;
	}
	public void setAddiLoc(ArrayList<AdditionalLocations> addiLoc) {
		this.addiLoc = addiLoc;
	}
	public void setCmpDetailsList(ArrayList<CompanyDetails> cmpDetailsList) {
		this.cmpDetailsList = cmpDetailsList;
	}
	public void setAddiPhns(ArrayList<AdditionalPhones> addiPhns) {
		this.addiPhns = addiPhns;
	}
	public void setAddPhn(boolean addPhn) {
		this.addPhn = addPhn;
	}
	public int getCmp_id() {
		return cmp_id;
	}
	public void setCmp_id(int cmp_id) {
		this.cmp_id = cmp_id;
	}
	public String getCmp_name() {
		return cmp_name;
	}
	public void setCmp_name(String cmp_name) {
		this.cmp_name = cmp_name;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public void setHeadingName(String headingName) {
		this.headingName = headingName;
	}
	public ArrayList<CompanyImages> getCmpImagesList() {
		return cmpImagesList;
	}
	public void setCmpImagesList(ArrayList<CompanyImages> cmpImagesList) {
		this.cmpImagesList = cmpImagesList;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isCompanyLogoAvailable() {
		return companyLogoAvailable;
	}
	public void setCompanyLogoAvailable(boolean companyLogoAvailable) {
		this.companyLogoAvailable = companyLogoAvailable;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setCmpPhn(ArrayList<HashMap<ArrayList<CompanyDetails>,ArrayList<AdditionalPhones>>> cmpPhn) {
		this.cmpPhn = cmpPhn;
	}
}
