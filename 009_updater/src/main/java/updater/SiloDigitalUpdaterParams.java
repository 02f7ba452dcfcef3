package updater;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Contém parâmetros importantes para o modulo acessar determinados arquivos Os
 * principais arquivos são: SiloDigitalClient(*.jar) utilizado para a execucao
 * da aplicacao do silodigital.client.zip(*.zip) utilizado para armazenar o ultimo jar
 * acessivel ao ser realizado o download dos servidores
 */
public final class SiloDigitalUpdaterParams {

	/**
	 * Computed once at class load. Every path lies inside the directory that holds this jar or
	 * class folder. If that location cannot be resolved, the prefix is empty and the paths are
	 * relative to the working directory.
	 */
	private static final String DEFAULT_CORE_FILE_PATH = getRelativePathToThisJar() + "silodigital.client.zip"; 
	private static final String DEFAULT_CLIENT_FILE_PATH = getRelativePathToThisJar() + "client" + File.separator + "silodigital.client-2.0-jfx.jar";
	private static final String DEFAULT_CLIENT_DIR_PATH = getRelativePathToThisJar() + "client";
	private static final String DEFAULT_INSTALATION_FILE_PATH = getRelativePathToThisJar() + "installation";

	public static File getSiloDigitalUpdaterImplJarFile() {
		return new File(DEFAULT_CORE_FILE_PATH);		
	}

	public static File getSiloDigitalClientJarFile() {
		return new File(DEFAULT_CLIENT_FILE_PATH);
	}

	public static File getSiloDigitalClientDirFile() {
		return new File(DEFAULT_CLIENT_DIR_PATH);
	}

	private static String getRelativePathToThisJar() {
		try {
			File thisJar = new File(
					SiloDigitalUpdaterParams.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			return thisJar.getParentFile().getAbsolutePath() + File.separator;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static File getInstalationFile() {
		return new File(DEFAULT_INSTALATION_FILE_PATH);
	}

	/**
	 * Here come the installation key differentiation... this key is used to make
	 * differentiation between clients trying to update via serviceURLs
	 * 
	 * @return the key to the installation
	 */
	public static synchronized String getInstallationKey() {
		// Inserted as a path segment into every service URL.
		return "YOUR_INSTALLATION_KEY";
	}

	/**
	 * SiloDigital.client.jar > version --> versao do cliente instalado
	 */
	public static String getVersionFromSiloDigitalUpdaterImplInstalled() {
		// Returns null on any failure, including a missing jar or a missing "version" entry. The
		// text is decoded with the platform charset.
		try (ZipFile zipFile = new ZipFile(getSiloDigitalClientJarFile())) {
			ZipEntry zipEntry = zipFile.getEntry("version");
			InputStream zipFileInputStream = zipFile.getInputStream(zipEntry);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[128];
			int len;
			while ((len = zipFileInputStream.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			zipFileInputStream.close();
			return baos.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void main(String[] args) {
		System.out.println(getVersionFromSiloDigitalUpdaterImplInstalled());
	}

}
