package updater;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class SiloDigitalUpdaterCoreImplUtil {

	private SiloDigitalUpdaterCoreImplUtil() {
	}

	public static void download(URL url, File arquivo) throws IOException {
		try (InputStream in = url.openStream()) {
			Files.copy(in, arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public static void unZip(File zip, File pasta) throws IOException {
		ZipUtil.unzip(zip, pasta);
	}

	public static byte[] getContent(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return in.readAllBytes();
		}
	}
}
