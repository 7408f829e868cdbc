package com.valrolin.interfaces;

public interface ValroLinResponseReceiver {
	public void priceResponseRecievedFromWeb(Object arg);
}
