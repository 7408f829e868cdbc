/*
 * Holds one shared set of application settings and lets them travel through an Android Parcel. The
 * settings are the visit id, domain URL, device name, a range of colour strings, a label, screen
 * and advert sizes, headings and sub-domains. getSharedInstance lazily creates the shared copy,
 * which the data managers read for the visit id and domain URL before each request. writeToParcel
 * and readFromParcel must handle the fields in the same order and with the same types. The Parcel
 * constructor and CREATOR rebuild a new, separate object from that stream.
 */
package com.valrolin.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolin.beans.SiteHeadings;
import com.valrolin.beans.SubDomains;
import com.valrolin.common.SharedMethods;

import java.util.ArrayList;

/****** This is a singleton class that holds the Application Settings/Configurations  ******/
public class ApplicationUser implements Parcelable {

    /**
     * Stays null until the first getSharedInstance call and is assigned nowhere else, not even on
     * the Parcel path.
     */
    private static ApplicationUser instance;
    /**
     * Is 0 until setVisitId is called; the data managers copy it into their requests, replacing
     * the request's own default of -1.
     */
    private int visitId;
    private String siteColor;
    private String maxColor;
    private String minColor;
    private String middleColor;
    /****** Device Name for Which Configuration is required *********/
    private String deviceName;
    /****** Domain URL holder *******/
    private String domainURL;
    /**
     * Travels through the Parcel as a one-element boolean array, not as a single value.
     */
    private boolean isDomainSaved;
    private String fontColor;
    private String secondarySiteColor;
    private String secondaryFontColor;
    private String siteLable;
    private String panelColor;
    private int adWidth;
    private int adHeight;
    private String homeMinColor;
    private String homeMaxColor;
    private String homeMiddleColor;
    private int screenWidth;
    private int screenHeight;

    private ArrayList<SiteHeadings> heading_lbls;

    private String urlImagename;
    private int advertisementCmpId;
    private ArrayList<SubDomains> subDomains;

    /**
     * Leaves every field at its Java default (null, 0 or false) and does not touch the shared
     * instance.
     */
    public ApplicationUser() {

    }

    /**
     * On the first call it creates the shared object with every field at its default; later calls
     * log the current middle colour and return the same object.
     */
    public static ApplicationUser getSharedInstance() {
        if (instance == null) {
            SharedMethods.logError("App User Null");
            instance = new ApplicationUser();
        } else {
            SharedMethods.logError("App User NOT NullAPP MIDDLE COLOR :" + instance.getMiddleColor());
        }
        return instance;
    }


    public int getVisitId() {
        return this.visitId;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public String getSiteColor() {
        return this.siteColor;
    }

    public void setSiteColor(String siteColor) {
        this.siteColor = siteColor;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDomainURL() {
        return this.domainURL;
    }

    public void setDomainURL(String value) {
        this.domainURL = value;
    }

    public boolean isDomainSaved() {
        return this.isDomainSaved;
    }

    public void setDomainSaved(boolean isDomainSaved) {
        this.isDomainSaved = isDomainSaved;
    }

    public String getMaxColor() {
        return this.maxColor;
    }

    public void setMaxColor(String maxColor) {
        this.maxColor = maxColor;
    }

    public String getMinColor() {
        return this.minColor;
    }

    public void setMinColor(String minColor) {
        this.minColor = minColor;
    }

    public String getFontColor() {
        return this.fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getSecondarySiteColor() {
        return this.secondarySiteColor;
    }

    public void setSecondarySiteColor(String secondarySiteColor) {
        this.secondarySiteColor = secondarySiteColor;
    }

    public String getSecondaryFontColor() {
        return this.secondaryFontColor;
    }

    public void setSecondaryFontColor(String secondaryFontColor) {
        this.secondaryFontColor = secondaryFontColor;
    }

    public String getSiteLable() {
        return this.siteLable;
    }

    public void setSiteLable(String siteLable) {
        this.siteLable = siteLable;
    }

    public String getPanelColor() {
        return this.panelColor;
    }

    public void setPanelColor(String panelColor) {
        this.panelColor = panelColor;
    }


    public String getHomeMinColor() {
        return this.homeMinColor;
    }


    public void setHomeMinColor(String homeMinColor) {
        this.homeMinColor = homeMinColor;
    }

    public String getHomeMaxColor() {
        return this.homeMaxColor;
    }

    public void setHomeMaxColor(String homeMaxColor) {
        this.homeMaxColor = homeMaxColor;
    }

    public String getHomeMiddleColor() {
        return this.homeMiddleColor;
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

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public void setAdWidth(int aWidth) {
        this.adWidth = aWidth;
    }

    public void setAdHeight(int aHeight) {
        this.adHeight = aHeight;
    }

    public ArrayList<SiteHeadings> getHeading_lbls() {
        return this.heading_lbls;
    }

    public void setHeading_lbls(ArrayList<SiteHeadings> heading_lbls) {
        this.heading_lbls = heading_lbls;
    }

    public String getUrlImagename() {
        return this.urlImagename;
    }

    public void setUrlImagename(String urlImagename) {
        this.urlImagename = urlImagename;
    }

    public int getAdvertisementCmpId() {
        return this.advertisementCmpId;
    }

    public void setAdvertisementCmpId(int advertisementCmpId) {
        this.advertisementCmpId = advertisementCmpId;
    }

    public ArrayList<SubDomains> getSubDomains() {
        return this.subDomains;
    }

    public void setSubDomains(ArrayList<SubDomains> subDomains) {
        this.subDomains = subDomains;
    }

    /**
     * Returning 0 declares that the flattened data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names, so fields must be read in exactly the order writeToParcel
     * wrote them. Swapping two reads of the same type, such as middleColor and minColor, would
     * silently put each value in the other field, and a type mismatch would misread everything
     * after it.
     */
    private void readFromParcel(Parcel in) {
        // New lists are made first because readList adds the elements it reads into the list it is
        // given.
        heading_lbls = new ArrayList<SiteHeadings>();
        subDomains = new ArrayList<SubDomains>();

        visitId = in.readInt();
        siteColor = in.readString();
        maxColor = in.readString();
        // middleColor is read before minColor because writeToParcel writes max, middle and min in
        // that order.
        middleColor = in.readString();
        minColor = in.readString();
        deviceName = in.readString();
        domainURL = in.readString();
        fontColor = in.readString();
        secondaryFontColor = in.readString();
        secondarySiteColor = in.readString();

        siteLable = in.readString();
        panelColor = in.readString();

        // same order as written in writeToParcel
        homeMinColor = in.readString();
        homeMiddleColor = in.readString();
        homeMaxColor = in.readString();

        urlImagename = in.readString();
        // The five ints follow the strings in the order they were written: advert company id,
        // advert width and height, then screen width and height.
        advertisementCmpId = in.readInt();
        adWidth = in.readInt();
        adHeight = in.readInt();
        screenWidth = in.readInt();
        screenHeight = in.readInt();


        // The flag was written as a one-element array, so a one-element array is read back and its
        // only entry taken.
        boolean[] bArry = new boolean[1];
        in.readBooleanArray(bArry);
        isDomainSaved = bArry[0];
        in.readList(heading_lbls, null);
        in.readList(subDomains, null);

        // subDomains cannot be null here because it was created at the top of this method.
        SharedMethods.logError("SiteColor : " + siteColor + "maxColor : " + maxColor + "fontCOlor : " + fontColor + "Sub Domains : " + Integer.toString(subDomains.size()));

    }

    /**
     * Writes every instance field but not the static instance. The order and types here define the
     * format that readFromParcel relies on, so a new field must be added to both methods at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SharedMethods.logError("Design Wizards Saved");
        dest.writeInt(visitId);
        dest.writeString(siteColor);
        dest.writeString(maxColor);
        dest.writeString(middleColor);
        dest.writeString(minColor);
        dest.writeString(deviceName);
        dest.writeString(domainURL);
        dest.writeString(fontColor);
        dest.writeString(secondaryFontColor);
        dest.writeString(secondarySiteColor);
        dest.writeString(siteLable);
        dest.writeString(panelColor);

        dest.writeString(homeMinColor);
        dest.writeString(homeMiddleColor);
        dest.writeString(homeMaxColor);

        dest.writeString(urlImagename);
        dest.writeInt(advertisementCmpId);
        dest.writeInt(adWidth);
        dest.writeInt(adHeight);
        dest.writeInt(screenWidth);
        dest.writeInt(screenHeight);
        dest.writeBooleanArray(new boolean[]{isDomainSaved});
        dest.writeList(heading_lbls);
        dest.writeList(subDomains);


    }

    /**
     * Builds a new object from a Parcel through the default constructor and readFromParcel; the
     * result is separate from the shared instance, which this constructor does not set.
     */
    public ApplicationUser(Parcel in) {
        this();
        SharedMethods.logError("Def Constructor");
        readFromParcel(in);
    }

    /**
     * Android looks up this raw-typed Creator to recreate ApplicationUser objects from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ApplicationUser createFromParcel(Parcel in) {
            return new ApplicationUser(in);
        }

        // Returns an array of the requested size in which every slot is null.
        public ApplicationUser[] newArray(int size) {
            return new ApplicationUser[size];
        }
    };
}
