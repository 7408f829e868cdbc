package com.valrolin.core;

import org.json.JSONObject;

/***** This Class is base Request Object to be used by sub Request Objects *********/
public abstract class RequestObject {

    /**
     * Both ids stay -1 until a caller sets them, so -1 means the id was never filled in.
     */
    protected int visitorID = -1;
    protected int visitID = -1;
    protected String siteColor = "";
    /***** Connection Object to be used for different communication mediums ******/
    protected Object connection;

    /******* This Method Should be Used for building the Request URL ******/
    abstract public String buildMIXString();

    /******* This Method Should be Used to build URL Parameters ***********/
    abstract public String buildParaString();

    /******* This Method Should be used for building Json Request Object **********/
    public abstract JSONObject buildJSONObj();

    public int getVisitorID() {
        return this.visitorID;
    }

    public void setVisitorID(int visitorID) {
        this.visitorID = visitorID;
    }

    public int getVisitID() {
        return this.visitID;
    }

    public void setVisitID(int visitID) {
        this.visitID = visitID;
    }

    public String getSiteColor() {
        return this.siteColor;
    }

    public void setSiteColor(String value) {
        this.siteColor = value;
    }

    public Object getConnection() {
        return connection;
    }

    /**
     * Holds the medium the request travels over. The data managers pass in a ConnectionManager
     * that already has its base URL set.
     */
    public void setConnection(Object connection) {
        this.connection = connection;
    }
}
