package br.sg3.client.m004.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContatoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;
	private String observacoes;
	private Integer sequenciaContato;
	private List<TelefoneContatoVO> contatoTelefones = new ArrayList<>();
	private List<EmailContatoVO> contatoEmails = new ArrayList<>();

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public Integer getSequenciaContato() {
		return sequenciaContato;
	}

	public void setSequenciaContato(Integer sequenciaContato) {
		this.sequenciaContato = sequenciaContato;
	}

	public List<TelefoneContatoVO> getContatoTelefones() {
		return contatoTelefones;
	}

	public void setContatoTelefones(List<TelefoneContatoVO> contatoTelefones) {
		this.contatoTelefones = contatoTelefones;
	}

	public List<EmailContatoVO> getContatoEmails() {
		return contatoEmails;
	}

	public void setContatoEmails(List<EmailContatoVO> contatoEmails) {
		this.contatoEmails = contatoEmails;
	}
}
