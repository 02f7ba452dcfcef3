/*
 * Downloads, checks and unpacks the client package, then loads the client's core class from the
 * unpacked jar and watches it on a worker thread. `inicia` runs the update step when the server
 * reports a new version or the client directory is missing, then starts the core if the client jar
 * exists. The watch loop wakes every 20 seconds, rethrows any uncaught error from the worker,
 * tells the core when an update is pending and exits the JVM once the worker has ended. Server and
 * port reach the core only at start, so `setServidor` and `setPorta` must be called before
 * `inicia`.
 */
package updater;

import client.UpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class SiloDigitalUpdaterMain {

	private SiloDigitalUpdaterLogger logger;
	/**
	 * Optional progress receiver; it stays null with the no-argument constructor, so every use of
	 * it goes through a null check.
	 */
	private UpdateManager processNotifier;
	/**
	 * Assigned only by `startSiloDigitalUpdaterImpl`; `shutdownApps` calls `stop` on it, so it
	 * must have been started first.
	 */
	private SiloDigitalUpdaterCore siloDigitalUpdaterCoreImpl;
	/**
	 * Passed to the core through `setParametrosServidor`; both stay null unless their setters ran
	 * before `inicia`.
	 */
	private String servidor, porta;

	public SiloDigitalUpdaterMain(UpdateManager updateManager) {
		this.processNotifier = updateManager;
		initLog();
	}

	public SiloDigitalUpdaterMain() {
		initLog();
	}
	
	private void initLog() {
		// The hook is registered before `logger` is assigned, but it reads the field only at JVM
		// shutdown, when the field is already set.
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			@Override
			public void run() {
				logger.log("Shutdown");
			}
		}));
		logger = SiloDigitalUpdaterLogger.getInstance(getClass());
		logger.log("Instantiated");
	}

	public void log(String log) {
		logger.log(log);
	}
	
	/**
	 * Update and start sit in separate try blocks, so a failed download still lets an already
	 * installed client jar start.
	 */
	public void inicia() {
		try {
			if (hasSiloDigitalUpdaterImplUpdate()) {
				downloadNewSiloDigitalUpdaterImplJarFile();
			}
		} catch (Exception ex) {
			logger.log("Ocurred a problem during updating process.");
			ex.printStackTrace();
		}
		try {
			if (SiloDigitalUpdaterParams.getSiloDigitalClientJarFile().exists()) {
				startSiloDigitalUpdaterImpl();
			}
		} catch (Exception ex) {
			logger.log("Ocurred a problem during the start process.");
			ex.printStackTrace();
		}
	}

	/**
	 * Records the worker's uncaught throwable so the watching thread can see it; the field is
	 * volatile because it is written by the worker and read by the loop.
	 */
	private static class SiloDigitalUpdaterCoreImplExecutor extends Thread {

		volatile Throwable threadException;

		public SiloDigitalUpdaterCoreImplExecutor(Runnable target) {
			super(target);
			setUncaughtExceptionHandler((t, e) -> {
				this.threadException = e;
			});
		}

		public boolean hasException() {
			return this.threadException != null;
		}

		public Throwable getException() {
			return this.threadException;
		}

	}

	private void startSiloDigitalUpdaterImpl() {
		siloDigitalUpdaterCoreImpl = getSiloDigitalUpdaterCoreImpl();
		siloDigitalUpdaterCoreImpl.setParametrosServidor(servidor, porta);
		SiloDigitalUpdaterCoreImplExecutor siloDigitalUpdaterCoreImplExecutor = new SiloDigitalUpdaterCoreImplExecutor(
				siloDigitalUpdaterCoreImpl::start);
		logger.log("SiloDigitalUpdaterCoreImpl Starting");
		siloDigitalUpdaterCoreImplExecutor.start();
		// This loop never returns normally: it ends only by throwing or through `System.exit` in
		// `shutdownApps`.
		while (true) {
			try {
				// Verifica em um intervalo determinado se pode atualizar
				Thread.sleep(20000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			// The error check runs before the `isAlive` check, so a worker that died from an
			// exception surfaces as a `RuntimeException` and not as a normal shutdown.
			if (siloDigitalUpdaterCoreImplExecutor.hasException()) {
				throw new RuntimeException(siloDigitalUpdaterCoreImplExecutor.getException());
			}
			// Each pass makes one network request; the loop only notifies the core and does not
			// download anything itself.
			if (hasSiloDigitalUpdaterImplUpdate()) {
				siloDigitalUpdaterCoreImpl.notifyUpdate();
			}
			if (!siloDigitalUpdaterCoreImplExecutor.isAlive()) {
				shutdownApps();
			}
		}
	}

	public void shutdownApps() {
		logger.log("shutdown");
		// A helper thread forces exit after 5 seconds in case `stop()` does not return; if it does
		// return, the exit below ends the JVM at once.
		new Thread(() -> {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			System.exit(0);
		}).start();
		siloDigitalUpdaterCoreImpl.stop();
		System.exit(0);
	}

	/**
	 * A missing client directory counts as an update without asking the server. Otherwise any
	 * non-empty response body means a new version and an empty body means none. A network or URL
	 * failure returns false, so an unreachable server does not start a download.
	 */
	public boolean hasSiloDigitalUpdaterImplUpdate() {
		if (!SiloDigitalUpdaterParams.getSiloDigitalClientDirFile().exists()) {
			return true;
		}
		try {
			URL url = SiloDigitalUpdaterURLs.getSiloDigitalUpdaterImplHasNewVersionServiceURL();
			byte[] resp = getContent(url);
			return resp.length > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Faz o download do arquivo
	 */
	public void downloadNewSiloDigitalUpdaterImplJarFile() {
		byte[] newSiloDigitalUpdaterImplContent = null;		
		try
        {                                   
            // Progress goes 0, 65, 70, 100 through the download, save, unpack and finish steps.
            setInfo("Download dos Arquivos",0);
            setProgresso(0);
			newSiloDigitalUpdaterImplContent = getContent(SiloDigitalUpdaterURLs.getSiloDigitalUpdaterImplDownloadServiceURL());
			// The checksum test runs before anything is written, so a bad download leaves the
			// saved zip and client directory untouched.
			if (!isNewSiloDigitalUpdaterImplContentValid(newSiloDigitalUpdaterImplContent)) {
				throw new IOException("Arquivo baixado invalido");
			}
			setInfo("Salvando Arquivo",0);
			setProgresso(65);
			File siloDigitalUpdaterImplJarFile = SiloDigitalUpdaterParams.getSiloDigitalUpdaterImplJarFile();
		    if (siloDigitalUpdaterImplJarFile.exists()) {
		        siloDigitalUpdaterImplJarFile.delete();
		    }
			siloDigitalUpdaterImplJarFile.getParentFile().mkdirs();
		    FileOutputStream fos = new FileOutputStream(siloDigitalUpdaterImplJarFile);
		    fos.write(newSiloDigitalUpdaterImplContent);
		    fos.close();
		    setInfo("Descompactando Arquivo",0);
			setProgresso(70);
			String pathBase = siloDigitalUpdaterImplJarFile.getParent();
		    String pathDir = pathBase + File.separator + "client"; 
			File diretorioClient = new File(pathDir);			
			if(diretorioClient.exists()) {	
				Path directory = Paths.get(diretorioClient.toURI());
				// `visitFile` deletes each file, and `postVisitDirectory` deletes each directory
				// after its contents, ending with `client` itself, so the unzip starts from an
				// empty place.
				Files.walkFileTree(directory, new SimpleFileVisitor<Path>() {
					@Override
					public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)throws IOException{
						Files.delete(file);
						return FileVisitResult.CONTINUE;
					}
		
					@Override
					public FileVisitResult postVisitDirectory(Path dir, IOException exc)throws IOException{
						Files.delete(dir);
						return FileVisitResult.CONTINUE;
					}
				});
			}
			ZipUtil.unzip(siloDigitalUpdaterImplJarFile, new File(pathDir));
		    logger.log("Notifying New Instalation");
		    // This runs after the unzip so the notify URL carries the version read from the newly
		    // unpacked jar.
		    notifyNewInstallationServiceURL();
		    setInfo("Finalizado", 0);
			setProgresso(100);
			return;
		} catch (Exception ex) {
			log("Erro ao efetuar download - " + ex.getMessage());
			log(SiloDigitalUpdaterURLs.getSiloDigitalUpdaterImplNotifyNewInstallationServiceURL().toString());
			// Wrapped so the error reaches the catch in `inicia`, which logs it and goes on to the
			// start step.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Notifica o servidor da nova instalação
	 * 
	 * @throws IOException
	 */
	public void notifyNewInstallationServiceURL() throws IOException {
		URL notifyNewInstallationServiceURL = SiloDigitalUpdaterURLs.getSiloDigitalUpdaterImplNotifyNewInstallationServiceURL();
		URLConnection urlConnection = notifyNewInstallationServiceURL.openConnection();
		urlConnection.connect();
		urlConnection.getInputStream().close(); // so the request is sent: connect() alone only opens the connection
	}

	/**
	 * Verifica a validade do arquivo comparando os MD5 e SHA256 obtidos do
	 * servidor com o calculo MD5 e SHA256 do conteudo baixado de tal servidor
	 * 
	 * @param newSiloDigitalUpdaterImplContent
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 */
	public boolean isNewSiloDigitalUpdaterImplContentValid(byte[] newSiloDigitalUpdaterImplContent)
			throws MalformedURLException, IOException, NoSuchAlgorithmException {

		// The server sends the digests as hex text, which `toByteArray` turns into bytes; both MD5
		// and SHA-256 must match the downloaded bytes.
		byte[] md5AsString = getContent(SiloDigitalUpdaterURLs.getSiloDigitalUpdaterImplDownloadMD5ServiceURL());
		byte[] md5 = toByteArray(new String(md5AsString));
		MessageDigest messageDigestMD5 = MessageDigest.getInstance("MD5");
		byte[] md5Digest = messageDigestMD5.digest(newSiloDigitalUpdaterImplContent);

		byte[] sha256AsString = getContent(SiloDigitalUpdaterURLs.getSiloDigitalUpdaterImplDownloadSHA256ServiceURL());
		byte[] sha256 = toByteArray(new String(sha256AsString));
		MessageDigest messageDigestSHA256 = MessageDigest.getInstance("SHA-256");
		byte[] sha256Digest = messageDigestSHA256.digest(newSiloDigitalUpdaterImplContent);

		return Arrays.equals(md5, md5Digest) && Arrays.equals(sha256, sha256Digest);

	}

	private byte[] toByteArray(String string) {
		byte[] result = null;
		try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
			// Reads two hex characters per byte, for example "0aff" gives {0x0a, 0xff}. With a
			// 33-character body of 32 hex digits and a trailing newline, the loop stops at i = 30,
			// reads 16 pairs and leaves the newline unread.
			for (int i = 0; i < string.length() - 1; i += 2) {
				byteArrayOutputStream.write(Integer.parseUnsignedInt(string.substring(i, i + 2), 16));
			}
			result = byteArrayOutputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * A new class loader is built on each call. `forName` with `true` also runs the class's static
	 * initializers before the no-argument constructor is called.
	 */
	public SiloDigitalUpdaterCore getSiloDigitalUpdaterCoreImpl() {
		try {
			ClassLoader loader = createClassLoaderForJar(SiloDigitalUpdaterParams.getSiloDigitalClientJarFile().toURI().toURL());
			Class<?> klazz = Class.forName("updater.SiloDigitalUpdaterCoreImpl", true, loader);
			return (SiloDigitalUpdaterCore) klazz.getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Buffers the whole response in memory, reading it 1024 bytes at a time until end of stream.
	 */
	public byte[] getContent(URL url) throws IOException, MalformedURLException {
		URLConnection openConnection = url.openConnection();
		InputStream inputStream = openConnection.getInputStream();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		while ((len = inputStream.read(buf)) != -1) {
			baos.write(buf, 0, len);
		}
		inputStream.close();

		byte[] content = baos.toByteArray();
		baos.close();
		return content;
	}

	// Desde o Java 9 o class loader do sistema nao e um URLClassLoader: o jar do cliente ganha um
	// class loader filho, que procura primeiro no do atualizador (uma unica SiloDigitalUpdaterCore).
	private static ClassLoader createClassLoaderForJar(URL urlJar) throws IOException {
		return new URLClassLoader(new URL[] { urlJar }, SiloDigitalUpdaterMain.class.getClassLoader());
	}

	public static void main(String... args) throws Exception {
		SiloDigitalUpdaterLogger.setSystemOutput();
		new SiloDigitalUpdaterMain().inicia();
	}

	// Repassam progresso e informacao ao notificador, quando houver um.
	private void setProgresso(int size) {
		if (processNotifier != null) {
			processNotifier.setProgress(size);
		}
	}
	
	private void setInfo(String process,int size) {
		if (processNotifier != null) {
			processNotifier.setInfo(process,size);
		}
	}

	/**
	 * Passes the request on to the notifier, and does nothing without one.
	 */
	public void verifyToCloseAppToUpdate() {
		if (processNotifier != null) {
			processNotifier.verifyToCloseAppToUpdate();
		}
	}
	
	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

	public String getPorta() {
		return porta;
	}

	public void setPorta(String porta) {
		this.porta = porta;
	}

}
