/*
 * Opens a plain TCP connection, layers a TLS socket from the given context over it, and runs the
 * handshake without letting handshake failures reach the caller.
 */
package br.garvirex.nfe.auth;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLTunnelSocketFactory {

	private SSLSocketFactory socketFactory;

	/**
	 * Read timeout in seconds, multiplied by 1000 for setSoTimeout.
	 */
	private static final int TIMEOUT_WS = 60;

	public SSLTunnelSocketFactory(SSLContext sslContext) {
		this.socketFactory = sslContext.getSocketFactory();
	}

	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		Socket t = new Socket(host, port);
		// With autoClose false, closing the TLS socket leaves the underlying socket t open.
		SSLSocket socket = (SSLSocket) this.socketFactory.createSocket(t ,host, port, false);
		socket.setSoTimeout(TIMEOUT_WS * 1000);
		try {
			// SSL errors are swallowed, so callers get a socket whether or not the peer was
			// trusted and must check the outcome themselves.
			socket.startHandshake();
		} catch (SSLHandshakeException ex) {
			// ignore
		} catch (SSLException ex) {
			// ignore
		}
		return socket;
	}

}
