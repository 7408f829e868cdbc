/*
 * Contract for opening, closing and sending a request over a connection.
 */
package com.valrolin.connectionservice;

public interface IConnection {
	
	void connect();
	void disconnect();
	void sendRequest(Object request);

}
