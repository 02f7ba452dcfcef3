package updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.garvirex.silo.client.Sessao;
import br.sg3.gui.FxThread;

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

	// the package the update server offers (stubs/target/updates), with a client jar of the given version
	private static void oferecer(String versao) throws IOException {
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(jar)) {
			zip.putNextEntry(new ZipEntry("version"));
			zip.write(versao.getBytes(StandardCharsets.UTF_8));
		}
		Path pasta = Files.createDirectories(Paths.get("stubs", "target", "updates"));
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(pasta.resolve("silodigital.client.zip")))) {
			zip.putNextEntry(new ZipEntry("silodigital.client-2.0-jfx.jar"));
			zip.write(jar.toByteArray());
			zip.putNextEntry(new ZipEntry("lib/dependencia.jar"));
			zip.write(1);
		}
	}

	@Test
	void baixaConfereEInstalaANovaVersao() throws Exception {
		oferecer("9.1");
		SiloDigitalUpdaterMain atualizador = new SiloDigitalUpdaterMain();
		atualizador.downloadNewSiloDigitalUpdaterImplJarFile();
		assertEquals("9.1", SiloDigitalUpdaterParams.getVersionFromSiloDigitalUpdaterImplInstalled());
		assertTrue(new File(SiloDigitalUpdaterParams.getSiloDigitalClientDirFile(), "lib/dependencia.jar").isFile());
		assertFalse(atualizador.hasSiloDigitalUpdaterImplUpdate());
		assertFalse(atualizador.isNewSiloDigitalUpdaterImplContentValid("outro conteudo".getBytes()));

		oferecer("9.10");
		assertTrue(atualizador.hasSiloDigitalUpdaterImplUpdate());
	}

	@Test
	void processosDestaMaquina() throws Exception {
		Process processo = new ProcessBuilder("sleep", "30").start();
		try {
			assertEquals(processo.pid(), SiloDigitalUpdaterProcessMonitorAPI.getPid(processo));
			assertEquals(ProcessHandle.current().pid(), SiloDigitalUpdaterProcessMonitorAPI.getCurrentProcessId());
		} finally {
			processo.destroy();
		}
	}

	@Test
	void oClienteAbertoRecebeOAvisoDeAtualizacao() throws Exception {
		FxThread.run(() -> Sessao.setAtualiza(false));
		new SiloDigitalUpdaterMonitor();
		new SiloDigitalUpdaterCoreImplSiloDigitalClient().notifyUpdate();
		for (int i = 0; i < 50 && !FxThread.call(Sessao::isAtualiza); i++) {
			Thread.sleep(100);
		}
		assertTrue(FxThread.call(Sessao::isAtualiza));
	}
}
