/*
 * Callback contract that hands a single untyped Object result to the implementer.
 */
package com.valrolin.interfaces;

public interface ValroLinResponseReceiver {
	public void responseRecievedFromWeb(Object arg);
}
