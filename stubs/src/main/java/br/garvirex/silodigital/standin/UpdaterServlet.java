/*
 * Stand-in of the update server of the SiloDigital updater (stubs/), in server.war (context /server, see
 * stubs/updater/WEB-INF): /api/updater/{key}/hasnewversion?installedversion=V answers the available version when it is
 * newer than V (empty otherwise), availableversion (+ .md5 / .sha256) gives the client package
 * stubs/target/updates/silodigital.client.zip, notifyinstallation is acknowledged.
 */
package br.garvirex.silodigital.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdaterServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Path PASTA = Dados.PASTA.resolve("target").resolve("updates");

	private static final String PACOTE = "silodigital.client.zip";

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String[] caminho = String.valueOf(req.getPathInfo()).replaceFirst("^/", "").split("/");
		String servico = caminho.length == 2 ? caminho[1] : "";
		if (servico.startsWith("availableversion")) {
			DownloadServlet.arquivo(PASTA, servico.replace("availableversion", PACOTE), resp);
		} else if (servico.equals("hasnewversion")) {
			String disponivel = versaoDisponivel();
			boolean nova = disponivel != null && compara(disponivel, req.getParameter("installedversion")) > 0;
			resp.setContentType("text/plain;charset=UTF-8");
			resp.getWriter().print(nova ? disponivel : "");
		} else if (servico.equals("notifyinstallation")) {
			System.out.println("Updater stand-in: installed " + req.getParameter("installedversion"));
		} else {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	// the 'version' entry of the client jar inside the package
	private static String versaoDisponivel() throws IOException {
		if (!Files.isRegularFile(PASTA.resolve(PACOTE))) {
			return null;
		}
		try (ZipFile zip = new ZipFile(PASTA.resolve(PACOTE).toFile())) {
			ZipEntry jar = zip.getEntry("silodigital.client-2.0-jfx.jar");
			try (InputStream in = zip.getInputStream(jar); ZipInputStream entradas = new ZipInputStream(in)) {
				for (ZipEntry e = entradas.getNextEntry(); e != null; e = entradas.getNextEntry()) {
					if (e.getName().equals("version")) {
						ByteArrayOutputStream texto = new ByteArrayOutputStream();
						entradas.transferTo(texto);
						return texto.toString(StandardCharsets.UTF_8).trim();
					}
				}
			}
		}
		return null;
	}

	// compares dotted version numbers ("2.10" > "2.9"); no installed version counts as older
	private static int compara(String a, String b) {
		if (b == null || b.isBlank()) {
			return 1;
		}
		String[] x = a.split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
