package br.garvirex.nfe;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * XML de exemplo feitos para o projeto (src/test/resources/nfe): NF-e 55 e NFC-e 65 autorizadas, leiaute 4.00.
 */
public final class Amostras {

	public static final String CHAVE_NFE = "35241124681357000140550010000045211739182649";
	public static final String CHAVE_NFCE = "35241113579246000101650020000001871506273416";

	private Amostras() {
	}

	public static String nfe() {
		return ler(CHAVE_NFE);
	}

	public static String nfce() {
		return ler(CHAVE_NFCE);
	}

	/** A NF-e sem o protocolo: so o elemento NFe. */
	public static String nfeSemProtocolo() {
		String xml = nfe();
		return xml.substring(xml.indexOf("<NFe "), xml.indexOf("<protNFe"));
	}

	private static String ler(String chave) {
		try (InputStream in = Amostras.class.getResourceAsStream("/nfe/" + chave + "-procNFe.xml")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
