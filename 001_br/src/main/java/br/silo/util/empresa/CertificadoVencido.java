package br.silo.util.empresa;

import br.sg3.platcomutil.formatador.Sg3Formatador;

/**
 * Empresa cujo certificado digital vence em breve, venceu ou falta, com a mensagem que o explica.
 */
public class CertificadoVencido {

	private final String cnpj;
	private final String razaoSocial;
	private String msg;

	public CertificadoVencido(String cnpj, String razaoSocial, String msg) {
		this.cnpj = cnpj;
		this.razaoSocial = razaoSocial;
		this.msg = msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return String.format("%-18s  %-40s  %s", Sg3Formatador.formatarCNPJAdicionaMascara(cnpj), razaoSocial, msg);
	}
}
