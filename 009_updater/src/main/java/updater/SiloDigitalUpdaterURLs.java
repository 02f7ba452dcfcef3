/*
 * Builds the absolute HTTPS URLs the updater uses to reach its remote service: the artifact
 * download, its MD5 and SHA-256 checksum files, the new-version check and the installation notice.
 * Each URL is the fixed base, then the installation key from SiloDigitalUpdaterParams, then a
 * service path. The two query URLs also append the installed version, URL-encoded. Every builder
 * wraps any failure, including one from the parameter lookups, in a RuntimeException, so callers
 * handle no checked exceptions.
 */
package updater;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Essa classe é responsável por armazenar todas as URLs dos servicos disponiveis
 * Service Path = Caminho do servico
 * Service URL  = URL para o servico remoto
 */
public final class SiloDigitalUpdaterURLs {

	/**
	 * Ends with a slash and each service path starts with one, so the key becomes its own path
	 * segment: key "abc" gives ".../updater/abc/availableversion".
	 */
	private static final String PHOENIX_SERVICE_URL_BASE = "https://updates.example:8443/server/api/updater/";
	private static final String PHOENIX_IMPL_DOWNLOAD_SERVICE_PATH = "/availableversion";
	private static final String PHOENIX_IMPL_DOWNLOAD_SERVICE_MD5_PATH = "/availableversion.md5";
	private static final String PHOENIX_IMPL_DOWNLOAD_SERVICE_SHA256_PATH = "/availableversion.sha256";
	/**
	 * Ends in "installedversion=", so the version string is appended directly as the query value;
	 * an empty version leaves the parameter present but blank.
	 */
	private static final String PHOENIX_IMPL_HAS_NEW_VERSION_SERVICE_PATH = "/hasnewversion?installedversion=";
	private static final String PHOENIX_IMPL_NOTIFY_INSTALATION_PATH = "/notifyinstallation?installedversion=";
	
	/**
	 * Gera o conjunto de SiloDigitalUpdaterURLs (Comunicacao)
	 * PHOENIX_SERVICE_URL + INSTALATION_KEY + PHOENIX_IMPL_DOWNLOAD_SERVICE
	 */
	public static URL getSiloDigitalUpdaterImplDownloadServiceURL() {
		try {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(PHOENIX_SERVICE_URL_BASE);
			urlBuilder.append(SiloDigitalUpdaterParams.getInstallationKey());
			urlBuilder.append(PHOENIX_IMPL_DOWNLOAD_SERVICE_PATH);
			return new URI(null, urlBuilder.toString(), null).toURL();
		} catch (Exception e) {
			throw new RuntimeException("It was not possible to generate the Download Service URL", e);
		}
	}
	
	/**
	 * Gera o conjunto de SiloDigitalUpdaterURLs (Comunicacao)
	 * PHOENIX_SERVICE_URL + INSTALATION_KEY + PHOENIX_IMPL_DOWNLOAD_SERVICE_MD5
	 */
	public static URL getSiloDigitalUpdaterImplDownloadMD5ServiceURL() {
		try {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(PHOENIX_SERVICE_URL_BASE);
			urlBuilder.append(SiloDigitalUpdaterParams.getInstallationKey());
			urlBuilder.append(PHOENIX_IMPL_DOWNLOAD_SERVICE_MD5_PATH);
			return new URI(null, urlBuilder.toString(), null).toURL();
		} catch (Exception e) {
			throw new RuntimeException("It was not possible to generate the Download MD5 Service URL", e);
		}
	}
	
	/**
	 * Gera o conjunto de SiloDigitalUpdaterURLs (Comunicacao)
	 * PHOENIX_SERVICE_URL + INSTALATION_KEY + PHOENIX_IMPL_DOWNLOAD_SERVICE_SHA256
	 */
	public static URL getSiloDigitalUpdaterImplDownloadSHA256ServiceURL() {
		try {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(PHOENIX_SERVICE_URL_BASE);
			urlBuilder.append(SiloDigitalUpdaterParams.getInstallationKey());
			urlBuilder.append(PHOENIX_IMPL_DOWNLOAD_SERVICE_SHA256_PATH);
			return new URI(null, urlBuilder.toString(), null).toURL();
		} catch (Exception e) {
			throw new RuntimeException("It was not possible to generate the Download SHA256 Service URL", e);
		}
	}
	
	/**
	 * Gera o conjunto de SiloDigitalUpdaterURLs (Comunicacao)
	 * PHOENIX_SERVICE_URL + INSTALATION_KEY + PHOENIX_IMPL_HAS_NEW_VERSION_SERVICE + InstalledVersion
	 */
	public static URL getSiloDigitalUpdaterImplHasNewVersionServiceURL() {
		try {
			String currentVersion = getCurrentVersionImpl();			
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(PHOENIX_SERVICE_URL_BASE);
			urlBuilder.append(SiloDigitalUpdaterParams.getInstallationKey());
			urlBuilder.append(PHOENIX_IMPL_HAS_NEW_VERSION_SERVICE_PATH);
			urlBuilder.append(currentVersion);
			return new URI(null, urlBuilder.toString(), null).toURL();
		} catch (Exception e) {
			throw new RuntimeException("It was not possible to generate the Service URL", e);
		}
	}

	/**
	 * Returns the installed version URL-encoded as UTF-8, or "" when no client jar is known or the
	 * version lookup gives null. URLEncoder uses form encoding, so "1.2 beta" becomes "1.2+beta".
	 */
	private static String getCurrentVersionImpl() throws UnsupportedEncodingException {
		String currentVersion = "";
		// The jar check comes first, so the version lookup runs only when a client jar is set.
		if (SiloDigitalUpdaterParams.getSiloDigitalClientJarFile() != null) {
			currentVersion = SiloDigitalUpdaterParams.getVersionFromSiloDigitalUpdaterImplInstalled();
			currentVersion = currentVersion == null ? "" : URLEncoder.encode(currentVersion, "UTF-8");
		}
		return currentVersion;
	}

	/**
	 * Gera o conjunto de SiloDigitalUpdaterURLs (Comunicacao)
	 * PHOENIX_SERVICE_URL + INSTALATION_KEY + PHOENIX_IMPL_NOTIFY_INSTALATION + InstalledVersion
	 */
	public static URL getSiloDigitalUpdaterImplNotifyNewInstallationServiceURL() {
		try {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(PHOENIX_SERVICE_URL_BASE);
			urlBuilder.append(SiloDigitalUpdaterParams.getInstallationKey());
			urlBuilder.append(PHOENIX_IMPL_NOTIFY_INSTALATION_PATH);
			// Uses the same version value as the has-new-version URL, so both queries report the
			// installation in the same form.
			urlBuilder.append(getCurrentVersionImpl());
			return new URI(null, urlBuilder.toString(), null).toURL();
		} catch (Exception e) {
			throw new RuntimeException("It was not possible to generate the Service URL", e);
		}
	}
}
