/*
 * Holds one sold item as a serializable bean: seller and prescriber data, prescription details,
 * product identifiers, quantity, batch, total value and a list of image ids. It has no logic of
 * its own; each accessor reads or writes exactly one field, and setters do no validation or
 * copying.
 */
package br.garvirex.silodigital.server.dto;

import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.EConselho;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.List;

public class ItemVendaDTO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class; altering it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -123243750036203514L;

	private Integer vendedorCodigo;
	private String vendedorNome;
	private EConselho conselho;
	private String profissionalCodigo;
	private String profissionalNome;
	private String numeroAutorizacaoFarmaciaPopular;

	private String substanciaPrincipal;
	private String codigoDaReceita;

	private String codigoInternoItem;
	private String codigoDeBarrasItem;
	private String descricaoDoItem;
	/**
	 * Wrapper types such as this Integer stay null until set, so callers unboxing them must check
	 * for null first.
	 */
	private Integer quantidadeVendidaDoItem;
	private String loteDoMedicamento;
	/**
	 * Primitive fields take defaults instead of null: this double starts at 0.0, SNGPC at false
	 * and seqItem at 0, so an unset value cannot be told apart from a real zero or false.
	 */
	private double ValorTotalDoItem;
	private boolean SNGPC;
	private Long registroDoMinisterioDaSaude;

	private String DCB;
	private EPBM PBM;

	private ZonedDateTime dataReceita;
	private ETipoReceita tipoReceita;
	private String CID;
	private int seqItem;
	
	/**
	 * Unlike the lists in RegistroVendaDTO, this one is not initialized, so getId_imagens returns
	 * null until setId_imagens is called.
	 */
	private List<Integer> id_imagens;
	
	public String getCodigoDaReceita() {
		return codigoDaReceita;
	}

	public void setCodigoDaReceita(String codigoDaReceita) {
		this.codigoDaReceita = codigoDaReceita;
	}

	public Integer getVendedorCodigo() {
		return vendedorCodigo;
	}

	public void setVendedorCodigo(Integer vendedorCodigo) {
		this.vendedorCodigo = vendedorCodigo;
	}

	public String getVendedorNome() {
		return vendedorNome;
	}

	public void setVendedorNome(String vendedorNome) {
		this.vendedorNome = vendedorNome;
	}

	public EConselho getConselho() {
		return conselho;
	}

	public void setConselho(EConselho conselho) {
		this.conselho = conselho;
	}

	public String getProfissionalCodigo() {
		return profissionalCodigo;
	}

	public void setProfissionalCodigo(String profissionalCodigo) {
		this.profissionalCodigo = profissionalCodigo;
	}

	public String getProfissionalNome() {
		return profissionalNome;
	}

	public void setProfissionalNome(String profissionalNome) {
		this.profissionalNome = profissionalNome;
	}

	public String getNumeroAutorizacaoFarmaciaPopular() {
		return numeroAutorizacaoFarmaciaPopular;
	}

	public void setNumeroAutorizacaoFarmaciaPopular(String numeroAutorizacaoFarmaciaPopular) {
		this.numeroAutorizacaoFarmaciaPopular = numeroAutorizacaoFarmaciaPopular;
	}

	public String getSubstanciaPrincipal() {
		return substanciaPrincipal;
	}

	public void setSubstanciaPrincipal(String substanciaPrincipal) {
		this.substanciaPrincipal = substanciaPrincipal;
	}

	public String getCodigoInternoItem() {
		return codigoInternoItem;
	}

	public void setCodigoInternoItem(String codigoInternoItem) {
		this.codigoInternoItem = codigoInternoItem;
	}

	public String getCodigoDeBarrasItem() {
		return codigoDeBarrasItem;
	}

	public void setCodigoDeBarrasItem(String codigoDeBarrasItem) {
		this.codigoDeBarrasItem = codigoDeBarrasItem;
	}

	public String getDescricaoDoItem() {
		return descricaoDoItem;
	}

	public void setDescricaoDoItem(String descricaoDoItem) {
		this.descricaoDoItem = descricaoDoItem;
	}

	public Integer getQuantidadeVendidaDoItem() {
		return quantidadeVendidaDoItem;
	}

	public void setQuantidadeVendidaDoItem(Integer quantidadeVendidaDoItem) {
		this.quantidadeVendidaDoItem = quantidadeVendidaDoItem;
	}

	public String getLoteDoMedicamento() {
		return loteDoMedicamento;
	}

	public void setLoteDoMedicamento(String loteDoMedicamento) {
		this.loteDoMedicamento = loteDoMedicamento;
	}

	/**
	 * The capitalized field name does not matter to bean introspection, which derives the property
	 * name valorTotalDoItem from this getter.
	 */
	public double getValorTotalDoItem() {
		return ValorTotalDoItem;
	}

	public void setValorTotalDoItem(double valorTotalDoItem) {
		ValorTotalDoItem = valorTotalDoItem;
	}

	/**
	 * Being a boolean, this uses the is prefix; since the name after it starts with two capitals,
	 * java.beans.Introspector keeps the property name as SNGPC.
	 */
	public boolean isSNGPC() {
		return SNGPC;
	}

	public void setSNGPC(boolean sNGPC) {
		SNGPC = sNGPC;
	}

	public Long getRegistroDoMinisterioDaSaude() {
		return registroDoMinisterioDaSaude;
	}

	public void setRegistroDoMinisterioDaSaude(Long registroDoMinisterioDaSaude) {
		this.registroDoMinisterioDaSaude = registroDoMinisterioDaSaude;
	}

	public String getDCB() {
		return DCB;
	}

	public void setDCB(String dCB) {
		DCB = dCB;
	}

	public EPBM getPBM() {
		return PBM;
	}

	public void setPBM(EPBM pBM) {
		PBM = pBM;
	}

	public ZonedDateTime getDataReceita() {
		return dataReceita;
	}

	public void setDataReceita(ZonedDateTime dataReceita) {
		this.dataReceita = dataReceita;
	}

	public ETipoReceita getTipoReceita() {
		return tipoReceita;
	}

	public void setTipoReceita(ETipoReceita tipoReceita) {
		this.tipoReceita = tipoReceita;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public List<Integer> getId_imagens() {
		return id_imagens;
	}

	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * up in this item.
	 */
	public void setId_imagens(List<Integer> id_imagens) {
		this.id_imagens = id_imagens;
	}

	public int getSeqItem() {
		return seqItem;
	}

	/**
	 * No range check is made; any int, negative included, is stored as given.
	 */
	public void setSeqItem(int seqItem) {
		this.seqItem = seqItem;
	}

}
