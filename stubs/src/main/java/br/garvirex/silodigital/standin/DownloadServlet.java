/*
 * Stand-in of the SiloDigital server (stubs/): api/download/{id} lists the zip parts of a download request
 * ([{"name":..,"length":n}]), api/download/{id}/{name} gives one part, api/download/base/{file} (+ .md5 / .sha256)
 * gives a file of stubs/base/ for the updater.
 */
package br.garvirex.silodigital.standin;

import br.garvirex.silodigital.server.dto.PedidoDownloadDTO;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/api/download/*")
public class DownloadServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final int DOCUMENTOS_POR_PARTE = 100;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String[] caminho = String.valueOf(req.getPathInfo()).replaceFirst("^/", "").split("/");
		if (caminho.length == 2 && caminho[0].equals("base")) {
			arquivo(Dados.PASTA.resolve("base"), caminho[1], resp);
			return;
		}
		PedidoDownloadDTO pedido = Dados.PEDIDOS.get(caminho[0]);
		if (pedido == null || caminho.length > 2) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		Map<String, byte[]> partes = partes(pedido);
		if (caminho.length == 1) {
			JsonArray lista = new JsonArray();
			partes.forEach((nome, zip) -> {
				JsonObject parte = new JsonObject();
				parte.addProperty("name", nome);
				parte.addProperty("length", zip.length);
				lista.add(parte);
			});
			resp.setContentType("application/json");
			resp.getOutputStream().write(lista.toString().getBytes(StandardCharsets.UTF_8));
		} else if (partes.containsKey(caminho[1])) {
			enviar(partes.get(caminho[1]), "application/zip", resp);
		} else {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	/** nome: cnpj_operação_início_fim_parte_total.zip (o cliente mostra a 5ª parte do nome) */
	private static Map<String, byte[]> partes(PedidoDownloadDTO pedido) throws IOException {
		List<String> chaves = Dados.CHAVES_PEDIDO.get(pedido.getId());
		int total = (chaves.size() + DOCUMENTOS_POR_PARTE - 1) / DOCUMENTOS_POR_PARTE;
		Map<String, byte[]> partes = new LinkedHashMap<>();
		for (int parte = 1; parte <= total; parte++) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
				for (String chave : chaves.subList((parte - 1) * DOCUMENTOS_POR_PARTE, Math.min(chaves.size(), parte * DOCUMENTOS_POR_PARTE))) {
					zip.putNextEntry(new ZipEntry(chave + ".xml"));
					zip.write(Dados.XMLS.get(chave).getBytes(StandardCharsets.UTF_8));
				}
			}
			DateTimeFormatter dia = DateTimeFormatter.BASIC_ISO_DATE;
			partes.put(String.format("%s_%s_%s_%s_%d_%d.zip", pedido.getCnpj(), pedido.getOperacao(), dia.format(pedido.getDataInicial()),
					dia.format(pedido.getDataFinal()), parte, total), bytes.toByteArray());
		}
		return partes;
	}

	// a file of the folder, or the hex MD5 / SHA-256 of it for <file>.md5 / <file>.sha256 (also for UpdaterServlet)
	static void arquivo(Path pastaArquivos, String nome, HttpServletResponse resp) throws IOException {
		String algoritmo = nome.endsWith(".md5") ? "MD5" : nome.endsWith(".sha256") ? "SHA-256" : null;
		Path pasta = pastaArquivos.toAbsolutePath().normalize();
		Path arquivo = pasta.resolve(algoritmo == null ? nome : nome.substring(0, nome.lastIndexOf('.'))).normalize();
		if (!arquivo.startsWith(pasta) || !Files.isRegularFile(arquivo)) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		byte[] conteudo = Files.readAllBytes(arquivo);
		if (algoritmo == null) {
			enviar(conteudo, "application/octet-stream", resp);
			return;
		}
		try {
			byte[] hash = MessageDigest.getInstance(algoritmo).digest(conteudo);
			enviar(String.format("%0" + hash.length * 2 + "x", new BigInteger(1, hash)).getBytes(StandardCharsets.US_ASCII), "text/plain", resp);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void enviar(byte[] conteudo, String tipo, HttpServletResponse resp) throws IOException {
		resp.setContentType(tipo);
		resp.setContentLength(conteudo.length);
		resp.getOutputStream().write(conteudo);
	}
}
