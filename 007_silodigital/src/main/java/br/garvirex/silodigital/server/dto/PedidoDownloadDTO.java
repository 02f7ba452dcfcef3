package br.garvirex.silodigital.server.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Pedido de download em lote dos XML de um CNPJ num período.
 */
public class PedidoDownloadDTO implements Serializable {

	private static final long serialVersionUID = 7354810246927359341L;

	private String id;
	private String cnpj;
	private String operacao;
	private String situacao;
	private String status;
	private LocalDate dataInicial;
	private LocalDate dataFinal;
	private LocalDateTime dataCriacao;
	private Long qtdeItens;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getOperacao() {
		return operacao;
	}

	public void setOperacao(String operacao) {
		this.operacao = operacao;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public LocalDate getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(LocalDate dataInicial) {
		this.dataInicial = dataInicial;
	}

	public LocalDate getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(LocalDate dataFinal) {
		this.dataFinal = dataFinal;
	}

	public LocalDateTime getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(LocalDateTime dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public Long getQtdeItens() {
		return qtdeItens;
	}

	public void setQtdeItens(Long qtdeItens) {
		this.qtdeItens = qtdeItens;
	}
}
