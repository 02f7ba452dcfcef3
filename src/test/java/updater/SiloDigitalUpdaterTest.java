package updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

/** Against the update server of the stand-in (stubs/start.sh); updates.example is this machine (stubs/hosts). */
class SiloDigitalUpdaterTest {

	private static final Path PACOTE = Paths.get("stubs", "target", "updates", "silodigital.client.zip");

	// the package the update server offers (stubs/target/updates), with a client jar of the given version
	private static void oferecer(String versao) throws IOException {
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(jar)) {
			zip.putNextEntry(new ZipEntry("version"));
			zip.write(versao.getBytes(StandardCharsets.UTF_8));
		}
		Files.createDirectories(PACOTE.getParent());
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(PACOTE))) {
			zip.putNextEntry(new ZipEntry("silodigital.client-2.0-jfx.jar"));
			zip.write(jar.toByteArray());
			zip.putNextEntry(new ZipEntry("lib/dependencia.jar"));
			zip.write(1);
		}
	}

	/** Leaves the package the update server offers as it found it (the README's updater walkthrough uses it). */
	@Test
	void baixaConfereEInstalaANovaVersao() throws Exception {
		byte[] oferecido = Files.exists(PACOTE) ? Files.readAllBytes(PACOTE) : null;
		try {
			oferecer("9.1");
			// the package and its hashes come over https, from a server that the truststore vouches for
			assertEquals("https", SiloDigitalUpdaterURLs.getSiloDigitalUpdaterImplDownloadServiceURL().getProtocol());
			SiloDigitalUpdaterMain atualizador = new SiloDigitalUpdaterMain();
			atualizador.downloadNewSiloDigitalUpdaterImplJarFile();
			assertEquals("9.1", SiloDigitalUpdaterParams.getVersionFromSiloDigitalUpdaterImplInstalled());
			assertTrue(new File(SiloDigitalUpdaterParams.getSiloDigitalClientDirFile(), "lib/dependencia.jar").isFile());
			assertFalse(atualizador.hasSiloDigitalUpdaterImplUpdate());
			assertFalse(atualizador.isNewSiloDigitalUpdaterImplContentValid("outro conteudo".getBytes()));

			oferecer("9.10");
			assertTrue(atualizador.hasSiloDigitalUpdaterImplUpdate());
		} finally {
			if (oferecido == null) {
				Files.deleteIfExists(PACOTE);
			} else {
				Files.write(PACOTE, oferecido);
			}
		}
	}
}
