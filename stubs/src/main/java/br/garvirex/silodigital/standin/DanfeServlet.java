/*
 * Stand-in of the SiloDigital DANFE renderer (stubs/): /silodigital-danfe/nfe/danfe/{chave} answers a one-page PDF that
 * names the stored document, not the official DANFE layout. Mapped by stubs/danfe/WEB-INF/web.xml (silodigital-danfe.war).
 */
package br.garvirex.silodigital.standin;

import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DanfeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		DocumentoIndexadoVO doc = Dados.DOCUMENTOS.get(String.valueOf(req.getPathInfo()).replaceFirst("^/", ""));
		if (doc == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		List<String> linhas = new ArrayList<>();
		linhas.add("DANFE - Documento Auxiliar da Nota Fiscal Eletrônica (stand-in do Silo Digital)");
		linhas.add("");
		linhas.add("Chave de acesso: " + doc.getChave());
		linhas.add("Modelo " + doc.getTipoModelo().getDescricao() + "   Número " + doc.getNumero() + "   Série " + doc.getSerie());
		linhas.add("Emissão: " + (doc.getDataEmissao() == null ? "" : DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm").format(doc.getDataEmissao())));
		linhas.add("Natureza da operação: " + Objects.toString(doc.getNaturezaOperacao(), ""));
		linhas.add("Emitente: " + Objects.toString(doc.getRazaoEmitente(), "") + "   CNPJ " + doc.getCnpjEmissor());
		linhas.add("Destinatário: " + Objects.toString(doc.getRazaoDestinatario(), "") + "   CNPJ/CPF " + doc.getCnpjDestinatario());
		linhas.add("Valor total: R$ " + doc.getValor());
		String produtos = "Produtos: " + Objects.toString(doc.getProdutos(), "");
		for (int i = 0; i < produtos.length(); i += 90) {
			linhas.add(produtos.substring(i, Math.min(produtos.length(), i + 90)));
		}
		byte[] pdf = pdf(linhas);
		resp.setContentType("application/pdf");
		resp.setContentLength(pdf.length);
		resp.getOutputStream().write(pdf);
	}

	/** PDF 1.4 de uma página com as linhas em Helvetica */
	private static byte[] pdf(List<String> linhas) {
		StringBuilder texto = new StringBuilder("BT /F1 11 Tf 40 800 Td 16 TL");
		for (String linha : linhas) {
			texto.append(" (").append(linha.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
		}
		texto.append(" ET");
		String[] objetos = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
				"<< /Length " + texto.length() + " >>\nstream\n" + texto + "\nendstream" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		List<Integer> posicoes = new ArrayList<>();
		for (int i = 0; i < objetos.length; i++) {
			posicoes.add(pdf.length());
			pdf.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objetos.length + 1).append("\n0000000000 65535 f \n");
		posicoes.forEach(p -> pdf.append(String.format("%010d 00000 n \n", p)));
		pdf.append("trailer\n<< /Size ").append(objetos.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
