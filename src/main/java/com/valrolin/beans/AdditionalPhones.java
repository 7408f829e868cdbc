/*
 * Serializable holder for a phone number and its description, both write-only since no getters
 * exist.
 */
package com.valrolin.beans;

import java.io.Serializable;

public class AdditionalPhones implements Serializable{

	private String phone;
	private String phoneDesc;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPhoneDesc(String phoneDesc) {
		this.phoneDesc = phoneDesc;
	}
}
