/*
 * Holds one sale record as a serializable bean: CNPJ, filial and serie, fiscal document numbers
 * and status, buyer, patient, manager and pharmacist data, the sold items, attached images and an
 * attachment status. Each ItemVendaDTO in itens is itself Serializable, so the item list can be
 * serialized along with the record. Accessors read or write single fields with no validation.
 */
package br.garvirex.silodigital.server.dto;

import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoVenda;
import br.garvirex.silodigital.server.enums.imagem.ETipoDocumentoFiscal;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class RegistroVendaDTO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form stable across compatible edits to this
	 * class.
	 */
	private static final long serialVersionUID = -5705986273202530193L;

	private String CNPJ;
	private Integer filial;
	private String serie;
	/**
	 * ZonedDateTime keeps the zone together with the instant, so the sale time serializes with its
	 * original offset.
	 */
	private ZonedDateTime dataHoraVenda;
	
	/**
	 * These Long and Integer fields stay null until set, so unboxing them without a null check
	 * throws NullPointerException.
	 */
	private Long numeroDocumentoFiscal;
	private Long numeroVendaGestao;
	private String numeroPreVenda;
	private String chaveAcesso;
	private ESituacaoVenda situacaoVenda;
	private ETipoDocumentoFiscal tipoDocumentoFiscal;
	
	private String compradorDocumento;
	private String compradorNome;
	private String pacienteDocumento;
	private String pacienteNome;

	private Integer gerenteCodigo;
	private String gerenteNome;
	private String farmaceuticoCRF_UF;
	private String farmaceuticoNome;

	/**
	 * Both lists start as empty ArrayLists, so getItens and getImagens return a non-null list
	 * unless a setter has replaced it with null.
	 */
	private List<ItemVendaDTO> itens = new ArrayList<>();
	private List<ImagemAnexadaDTO> imagens = new ArrayList<>();
	
	private ESituacaoAnexoRegistro situacaoAnexoRegistro;
	
	/**
	 * A primitive long, so an unset id reads as 0 rather than null, unlike the wrapper fields
	 * above.
	 */
	private long id;
	
	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String cNPJ) {
		CNPJ = cNPJ;
	}

	public ZonedDateTime getDataHoraVenda() {
		return dataHoraVenda;
	}

	public void setDataHoraVenda(ZonedDateTime dataHoraVenda) {
		this.dataHoraVenda = dataHoraVenda;
	}

	public Long getNumeroDocumentoFiscal() {
		return numeroDocumentoFiscal;
	}

	public void setNumeroDocumentoFiscal(Long numeroDocumentoFiscal) {
		this.numeroDocumentoFiscal = numeroDocumentoFiscal;
	}

	public ETipoDocumentoFiscal getTipoDocumentoFiscal() {
		return tipoDocumentoFiscal;
	}

	public void setTipoDocumentoFiscal(ETipoDocumentoFiscal tipoDocumentoFiscal) {
		this.tipoDocumentoFiscal = tipoDocumentoFiscal;
	}

	public Long getNumeroVendaGestao() {
		return numeroVendaGestao;
	}

	public void setNumeroVendaGestao(Long numeroVendaGestao) {
		this.numeroVendaGestao = numeroVendaGestao;
	}

	public String getNumeroPreVenda() {
		return numeroPreVenda;
	}

	public void setNumeroPreVenda(String numeroPreVenda) {
		this.numeroPreVenda = numeroPreVenda;
	}

	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public ESituacaoVenda getSituacaoVenda() {
		return situacaoVenda;
	}

	public void setSituacaoVenda(ESituacaoVenda situacaoVenda) {
		this.situacaoVenda = situacaoVenda;
	}

	public String getCompradorDocumento() {
		return compradorDocumento;
	}

	public void setCompradorDocumento(String compradorDocumento) {
		this.compradorDocumento = compradorDocumento;
	}

	public String getCompradorNome() {
		return compradorNome;
	}

	public void setCompradorNome(String compradorNome) {
		this.compradorNome = compradorNome;
	}

	public String getPacienteDocumento() {
		return pacienteDocumento;
	}

	public void setPacienteDocumento(String pacienteDocumento) {
		this.pacienteDocumento = pacienteDocumento;
	}

	public String getPacienteNome() {
		return pacienteNome;
	}

	public void setPacienteNome(String pacienteNome) {
		this.pacienteNome = pacienteNome;
	}

	public Integer getGerenteCodigo() {
		return gerenteCodigo;
	}

	public void setGerenteCodigo(Integer gerenteCodigo) {
		this.gerenteCodigo = gerenteCodigo;
	}

	public String getGerenteNome() {
		return gerenteNome;
	}

	public void setGerenteNome(String gerenteNome) {
		this.gerenteNome = gerenteNome;
	}

	public String getFarmaceuticoCRF_UF() {
		return farmaceuticoCRF_UF;
	}

	public void setFarmaceuticoCRF_UF(String farmaceuticoCRF_UF) {
		this.farmaceuticoCRF_UF = farmaceuticoCRF_UF;
	}

	public String getFarmaceuticoNome() {
		return farmaceuticoNome;
	}

	public void setFarmaceuticoNome(String farmaceuticoNome) {
		this.farmaceuticoNome = farmaceuticoNome;
	}

	/**
	 * Returns the live list rather than a copy, so callers can add items directly and the changes
	 * become part of this record.
	 */
	public List<ItemVendaDTO> getItens() {
		return itens;
	}

	/**
	 * Replaces the whole list with the caller's reference; passing null makes getItens return null
	 * afterwards.
	 */
	public void setItens(List<ItemVendaDTO> itens) {
		this.itens = itens;
	}

	public List<ImagemAnexadaDTO> getImagens() {
		return imagens;
	}

	/**
	 * Like setItens, stores the given reference and drops the default empty list.
	 */
	public void setImagens(List<ImagemAnexadaDTO> imagens) {
		this.imagens = imagens;
	}

	public long getId() {
		return id;
	}

	/**
	 * The parameter name idRV differs from the field; the value is stored as given with no check.
	 */
	public void setId(long idRV) {
		this.id = idRV;
	}

	public Integer getFilial() {
		return filial;
	}

	public void setFilial(Integer filial) {
		this.filial = filial;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public ESituacaoAnexoRegistro getSituacaoAnexoRegistro() {
		return situacaoAnexoRegistro;
	}

	public void setSituacaoAnexoRegistro(ESituacaoAnexoRegistro situacaoAnexoRegistro) {
		this.situacaoAnexoRegistro = situacaoAnexoRegistro;
	}

}
