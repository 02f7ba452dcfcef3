package br.garvirex.nfe4;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * NF-e 4.00 com o protocolo de autorizacao (raiz nfeProc); so os membros que o visualizador le.
 */
@XmlRootElement(name = "nfeProc")
public class TNfeProc {

	protected TNFe NFe;
	@XmlAttribute
	protected String versao;

	public TNFe getNFe() { return NFe; }
	public String getVersao() { return versao; }
}
