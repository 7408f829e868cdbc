/*
 * Serializable company record with id, name, address and phone. One instance can also act as a
 * container: SearchResponse fills cmpList of an otherwise empty Company with one entry per result.
 */
package com.valrolin.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class Company implements Serializable{

	private int cmp_id;
	private String cmp_name;
	private String address;
	private String phn;
	
	/**
	 * Null until a list is set; the search list screen treats null as an empty list.
	 */
	private ArrayList<Company> cmpList;
	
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhn() {
		return phn;
	}
	public void setPhn(String phn) {
		this.phn = phn;
	}
	public ArrayList<Company> getCmpList() {
		return cmpList;
	}
	public void setCmpList(ArrayList<Company> cmpList) {
		this.cmpList = cmpList;
	}
}
