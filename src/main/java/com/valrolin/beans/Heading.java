/*
 * Serializable holder for a list of term strings, null until set.
 */
package com.valrolin.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class Heading implements Serializable{

	private ArrayList<String> termsArry;

	public ArrayList<String> getTermsArry() {
		return termsArry;
	}
	public void setTermsArry(ArrayList<String> termsArry) {
		this.termsArry = termsArry;
	}
}
