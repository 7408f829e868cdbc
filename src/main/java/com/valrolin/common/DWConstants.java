/*
 * Status codes and a message for connection results; 200 is the HTTP OK status.
 */
package com.valrolin.common;

public class DWConstants {
	
	public static final int CONNECTION_ERROR = 701;
	public static final int CONNECTION_OK = 200;
	public static final int JSON_ERROR = 999;
	public static final String CONNECTION_OK_MSG = "Connection Success";
}
