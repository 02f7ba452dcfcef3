/*
 * Builds an in-memory keystore holding the certificate chains two NFe hosts present, and caches
 * its serialized bytes. getCacerts builds it lazily through gerar, which starts from an empty
 * keystore, lets get open a TLS connection to each host and add each certificate of the returned
 * chain, then stores the keystore into a byte array. get runs the handshake with a
 * SavingTrustManager around the default trust manager and reads the chain it exposes.
 */
package br.garvirex.nfe.auth;

import br.garvirex.utils.nfe.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NFeBuildAllCacerts {

	/**
	 * Null until a build stores the keystore bytes or setCacerts is called; getCacerts uses null
	 * to decide whether to build.
	 */
	private static byte[] cacerts;

	private static synchronized void gerar() {
		try {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty keystore, so only the fetched chains end up in
			// it.
			ks.load(null);
			get("www.nfe.fazenda.gov.br", 443, ks);
			get("www1.nfe.fazenda.gov.br", 443, ks);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// If anything throws before this point cacerts stays null, so the next getCacerts call
			// tries the whole build again.
			ks.store(stream, "changeit".toCharArray());
			setCacerts(stream.toByteArray());
			setCacerts(stream.toByteArray());
		} catch (ConnectException ce) {
			ce.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void get(String host, int port, KeyStore ks) {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The trust manager is built from the keystore being filled, so the second host is
			// checked against the certificates already added for the first.
			tmf.init(ks);
			X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
			SavingTrustManager tm = new SavingTrustManager(defaultTrustManager);
			context.init(null, new TrustManager[] { tm }, null);
			Util.info("| Abrindo conexão com " + host + ":" + port + "...");
			SSLTunnelSocketFactory sslTunnelSocketFactory = new SSLTunnelSocketFactory(context);
			// The call only drives the handshake; the factory swallows handshake errors, so an
			// untrusted chain still reaches the lines below.
			sslTunnelSocketFactory.createSocket(host, port);
			X509Certificate[] chain = tm.chain;
			// A null chain is just logged and leaves the keystore unchanged.
			if (chain == null) {
				Util.info("| Não foi possivel obter o certificado ");
			} else {
				Util.info("| Servidor mandou " + chain.length + " certificado(s):");
				MessageDigest sha1 = MessageDigest.getInstance("SHA1");
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				for (int i = 0; i < chain.length; i++) {
					X509Certificate cert = chain[i];
					sha1.update(cert.getEncoded());
					md5.update(cert.getEncoded());
					// Aliases are the host plus the chain index, such as host-0 and host-1;
					// fetching the same host again overwrites those entries.
					String alias = host + "-" + i;
					ks.setCertificateEntry(alias, cert);
				}
			}
		} catch (Exception e) {
			// Unreachable or unknown hosts are reported and skipped, leaving the keystore without
			// that host's chain.
			if (e instanceof NoRouteToHostException) {
				System.err.format("Está offline o servidor %s%n", e);
				return;
			} else if (e instanceof ConnectException) {
				System.err.format("Está offline o servidor %s%n", e);
				return;
			} else if (e instanceof UnknownHostException) {
				System.err.format("Verificar o que esta acontecendo %s%n", e);
				return;
			} else {
				// Other errors are retried by calling get again with the same keystore after a 500
				// ms pause, until a run succeeds or ends in one of the three network errors above.
				System.out.println(e.getClass().getSimpleName() + " " + e.getMessage());
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				get(host, port, ks);
			}
		}
	}

	/**
	 * Synchronized on the class like gerar, so concurrent first calls build only once; returns
	 * null when the build failed.
	 */
	public static synchronized byte[] getCacerts() {
		if (cacerts == null) {
			gerar();
		}
		return cacerts;
	}

	@Deprecated
	private static void loadFromFile() {
		File file = new File("C:/GitRepos/exemplo/common/exemplo.softnfe/srcDist/util/NFeCacerts");
		try (FileInputStream fis = new FileInputStream(file)) {
			ObjectInputStream ois = new ObjectInputStream(fis);
			byte[] b = (byte[]) ois.readObject();
			setCacerts(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setCacerts(byte[] cacerts) {
		NFeBuildAllCacerts.cacerts = cacerts;
	}

	/**
	 * Running the class only triggers the build; the bytes are not written anywhere.
	 */
	public static void main(String[] args) throws IOException {
		getCacerts();
	}

}
