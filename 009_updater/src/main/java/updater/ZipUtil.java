package updater;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtil {

	private ZipUtil() {
	}

	/**
	 * Descompacta o zip na pasta de destino, mantendo as pastas do zip.
	 */
	public static void unzip(File zip, File destino) throws IOException {
		Path pasta = destino.toPath().toAbsolutePath().normalize();
		try (ZipFile zipFile = new ZipFile(zip)) {
			Enumeration<? extends ZipEntry> entradas = zipFile.entries();
			while (entradas.hasMoreElements()) {
				ZipEntry entrada = entradas.nextElement();
				Path alvo = pasta.resolve(entrada.getName()).normalize();
				if (!alvo.startsWith(pasta)) {
					throw new IOException("Entrada fora da pasta de destino: " + entrada.getName());
				}
				if (entrada.isDirectory()) {
					Files.createDirectories(alvo);
				} else {
					Files.createDirectories(alvo.getParent());
					try (InputStream in = zipFile.getInputStream(entrada)) {
						Files.copy(in, alvo, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}
}
