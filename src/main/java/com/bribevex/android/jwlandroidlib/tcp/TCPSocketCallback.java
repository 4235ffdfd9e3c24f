/*
 * Listener for JwlTcpSocket events, each delivered through the socket's Handler.
 */
package com.bribevex.android.jwlandroidlib.tcp;

public interface TCPSocketCallback {

	public void receive(byte[] msg);

	public void connected();

	public void disconnect();
}
