package com.valrolin.core;

/**
 * ****** This Interface Should be implemented for all the responses ***********
 */
public interface ResponseObject {

    /******* This Method should be implemented to respond with Response Code ********/
    int getResponseCode();

    /******* This Method should be implemented to respond with Response Message ********/
    String getResponseMessage();
}
