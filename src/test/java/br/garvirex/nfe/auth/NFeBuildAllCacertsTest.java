package br.garvirex.nfe.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;

class NFeBuildAllCacertsTest {

	@Test
	void guardaACadeiaDoServidorTls() throws Exception {
		char[] senha = "changeit".toCharArray();
		KeyStore servidor = KeyStore.getInstance("PKCS12");
		try (InputStream in = getClass().getResourceAsStream("/tls/servidor.p12")) {
			servidor.load(in, senha);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(servidor, senha);
		SSLContext contexto = SSLContext.getInstance("TLS");
		contexto.init(kmf.getKeyManagers(), null, null);
		try (SSLServerSocket socket = (SSLServerSocket) contexto.getServerSocketFactory().createServerSocket(0)) {
			Thread aceita = new Thread(() -> {
				try (Socket cliente = socket.accept()) {
					((SSLSocket) cliente).startHandshake();
				} catch (Exception e) {
					// o cliente recusa o certificado desconhecido
				}
			});
			aceita.start();

			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			ks.load(null);
			NFeBuildAllCacerts.get("localhost", socket.getLocalPort(), ks);
			aceita.join(10000);

			Certificate[] cadeia = servidor.getCertificateChain("servidor");
			assertEquals(2, ks.size());
			assertEquals(cadeia[0], ks.getCertificate("localhost-0"));
			assertEquals(cadeia[1], ks.getCertificate("localhost-1"));
		}
	}
}
