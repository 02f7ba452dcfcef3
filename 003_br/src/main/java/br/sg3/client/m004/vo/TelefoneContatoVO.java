package br.sg3.client.m004.vo;

import br.sg3.platcomutil.enums.ETipoContatoTelefone;

import java.io.Serializable;

public class TelefoneContatoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer sequencia;
	private String ddi;
	private String ddd;
	private String numeroTelefone;
	private String personalizado;
	private ETipoContatoTelefone tipoTelefone = ETipoContatoTelefone.PERSONALIZADO;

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

	public String getDdi() {
		return ddi;
	}

	public void setDdi(String ddi) {
		this.ddi = ddi;
	}

	public String getDdd() {
		return ddd;
	}

	public void setDdd(String ddd) {
		this.ddd = ddd;
	}

	public String getNumeroTelefone() {
		return numeroTelefone;
	}

	public void setNumeroTelefone(String numeroTelefone) {
		this.numeroTelefone = numeroTelefone;
	}

	public String getPersonalizado() {
		return personalizado;
	}

	public void setPersonalizado(String personalizado) {
		this.personalizado = personalizado;
	}

	public ETipoContatoTelefone getTipoTelefone() {
		return tipoTelefone;
	}

	public void setTipoTelefone(ETipoContatoTelefone tipoTelefone) {
		this.tipoTelefone = tipoTelefone;
	}
}
