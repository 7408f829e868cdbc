/*
 * Empty IConnection implementation whose methods do nothing unless a subclass overrides them.
 */
package com.valrolin.connectionservice;

public class ConnectionManagerBase implements IConnection {

	@Override
	public void connect() {

	}

	@Override
	public void disconnect() {

	}

	@Override
	public void sendRequest(Object request) {

	}

}
