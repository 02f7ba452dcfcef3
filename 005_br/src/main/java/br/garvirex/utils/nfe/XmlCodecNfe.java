package br.garvirex.utils.nfe;

import br.garvirex.manisfestacaodestinatario.Operacoes;
import br.garvirex.nfe4.TNfeProc;

/**
 * Leitura do XML da NF-e 4.00 (nfeProc) no modelo do visualizador.
 */
public final class XmlCodecNfe {

	private XmlCodecNfe() {
	}

	public static TNfeProc toModel(String xml) {
		return Operacoes.strToObject(xml, TNfeProc.class);
	}
}
