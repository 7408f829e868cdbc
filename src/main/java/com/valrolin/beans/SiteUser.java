package com.valrolin.beans;

import java.util.ArrayList;

/**
 * Holds a site's theme colours, ids and lists. Ids default to 0 and strings and lists to null
 * until set. Unlike SubDomains, this class is not Serializable.
 */
public class SiteUser {

  private String fontColor;
  
  private String minColor;
  
  private String maxColor;
  
  private String siteColor;
  
  private int cmpId;

  private int visitorID;
  
  private int visitId;
  
  /**
   * visitorID and visitId are separate fields with separate accessors.
   */
  private ArrayList<SiteHeadings> siteHeadings;
  
  private ArrayList<SubDomains> subDomains;
  
  private String secondaryFontColor;
  
  private String panelCOlor;
  
  private String secondarySiteColor;
  
  private String imageName; 
  
  private String middleColor;
  
  private String homeMInCOlor;
  
  private String homeMiddleColor;
  
  private String homeMaxColor;

  /**
   * @return the visitId
   */
  public int getVisitId()
  {
    return visitId;
  }

  /**
   * @param visitId the visitId to set
   */
  public void setVisitId(int visitId)
  {
    this.visitId = visitId;
  }

  /**
   * @return the visitorID
   */
  public int getVisitorID()
  {
    return visitorID;
  }

  /**
   * @param visitorID the visitorID to set
   */
  public void setVisitorID(int visitorID)
  {
    this.visitorID = visitorID;
  }

  /**
	 * @return the siteColor
	 */
	public String getSiteColor() {
		return siteColor;
	}

	/**
	 * @param siteColor the siteColor to set
	 */
	public void setSiteColor(String siteColor) {
		this.siteColor = siteColor;
	}

  /**
	 * @return the siteHeadings
	 */
	public ArrayList<SiteHeadings> getSiteHeadings() {
		return siteHeadings;
	}

	/**
	 * @param siteHeadings the siteHeadings to set
	 */
	public void setSiteHeadings(ArrayList<SiteHeadings> siteHeadings) {
		this.siteHeadings = siteHeadings;
	}


	/**
	 * @return the subDomains
	 */
	public ArrayList<SubDomains> getSubDomains() {
		return subDomains;
	}

	/**
	 * @param subDomains the subDomains to set
	 */
	public void setSubDomains(ArrayList<SubDomains> subDomains) {
		// Stores the caller's list reference, so later changes to that list show here.
		this.subDomains = subDomains;
	}

	/**
	 * @return the minColor
	 */
	public String getMinColor() {
		return minColor;
	}

	/**
	 * @param minColor the minColor to set
	 */
	public void setMinColor(String minColor) {
		this.minColor = minColor;
	}

	/**
	 * @return the maxColor
	 */
	public String getMaxColor() {
		return maxColor;
	}

	/**
	 * @param maxColor the maxColor to set
	 */
	public void setMaxColor(String maxColor) {
		this.maxColor = maxColor;
	}

	/**
	 * @return the fontColor
	 */
	public String getFontColor() {
		return fontColor;
	}

	/**
	 * @param fontColor the fontColor to set
	 */
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * @return the cmpId
	 */
	public int getCmpId() {
		return cmpId;
	}

	/**
	 * @param cmpId the cmpId to set
	 */
	public void setCmpId(int cmpId) {
		this.cmpId = cmpId;
	}
  
 	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getSecondarySiteColor() {
		return secondarySiteColor;
	}

	public void setSecondarySiteColor(String secondarySiteColor) {
		this.secondarySiteColor = secondarySiteColor;
	}

	public String getSecondaryFontColor() {
		return secondaryFontColor;
	}

	public void setSecondaryFontColor(String secondaryFontColor) {
		this.secondaryFontColor = secondaryFontColor;
	}

	/**
	 * Accessors keep the field casing exactly (getPanelCOlor, getHomeMInCOlor); anything that maps
	 * by name must use these spellings.
	 */
	public String getPanelCOlor() {
		return panelCOlor;
	}

	public void setPanelCOlor(String panelCOlor) {
		this.panelCOlor = panelCOlor;
	}

	public String getHomeMInCOlor() {
		return homeMInCOlor;
	}

	public void setHomeMInCOlor(String homeMInCOlor) {
		this.homeMInCOlor = homeMInCOlor;
	}

	public String getHomeMaxColor() {
		return homeMaxColor;
	}

	public void setHomeMaxColor(String homeMaxColor) {
		this.homeMaxColor = homeMaxColor;
	}

	public String getHomeMiddleColor() {
		return homeMiddleColor;
	}

	public void setHomeMiddleColor(String homeMiddleColor) {
		this.homeMiddleColor = homeMiddleColor;
	}

	public String getMiddleColor() {
		return middleColor;
	}

	public void setMiddleColor(String middleColor) {
		this.middleColor = middleColor;
	}
  
}
