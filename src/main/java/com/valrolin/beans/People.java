/*
 * Serializable record of one entry with company, address and phone, plus two flags and a result
 * total. Like Company, one instance can carry a whole list of entries in pList.
 */
package com.valrolin.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class People implements Serializable{

	private String company;
	private String address;
	private String phone;
	/**
	 * The accessors drop the "is" prefix, so setAdditionalAvailable and setLast are what write
	 * these two flags.
	 */
	private boolean isAdditionalAvailable;
	private boolean isLast;
	/**
	 * Stored as given; defaults to 0.
	 */
	private int totResult;
	
	private ArrayList<People> pList;
	
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public boolean isAdditionalAvailable() {
		return isAdditionalAvailable;
	}
	public void setAdditionalAvailable(boolean isAdditionalAvailable) {
		this.isAdditionalAvailable = isAdditionalAvailable;
	}
	public boolean isLast() {
		return isLast;
	}
	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}
	public int getTotResult() {
		return totResult;
	}
	public void setTotResult(int totResult) {
		this.totResult = totResult;
	}
	public ArrayList<People> getpList() {
		return pList;
	}
	public void setpList(ArrayList<People> pList) {
		this.pList = pList;
	}
}
