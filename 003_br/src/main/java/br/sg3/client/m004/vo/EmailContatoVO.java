package br.sg3.client.m004.vo;

import br.sg3.platcomutil.enums.ETipoContatoWeb;

import java.io.Serializable;

public class EmailContatoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer sequencia;
	private String enderecoEmail;
	private String personalizado;
	private ETipoContatoWeb tipoEmail = ETipoContatoWeb.PERSONALIZADO;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}

	public String getEnderecoEmail() {
		return enderecoEmail;
	}

	public void setEnderecoEmail(String enderecoEmail) {
		this.enderecoEmail = enderecoEmail;
	}

	public String getPersonalizado() {
		return personalizado;
	}

	public void setPersonalizado(String personalizado) {
		this.personalizado = personalizado;
	}

	public ETipoContatoWeb getTipoEmail() {
		return tipoEmail;
	}

	public void setTipoEmail(ETipoContatoWeb tipoEmail) {
		this.tipoEmail = tipoEmail;
	}
}
