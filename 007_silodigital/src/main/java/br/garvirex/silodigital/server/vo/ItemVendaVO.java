/*
 * Holds the data of one sold item as a serializable bean: seller, professional and council,
 * authorization and prescription data, item codes, description, quantity, lot, total value, flags,
 * registry number, an EPBM value, a sequence number and a list of image ids. Each field has a
 * getter and setter that pass values through unchanged, with no validation or derived values.
 * Wrapper fields (Integer, Long) and other references start as null, primitive ones as 0, 0.0 or
 * false.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.EConselho;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;

import java.io.Serializable;
import java.util.List;

public class ItemVendaVO implements Serializable
{

	/**
	 * Stream version for Java serialization; a serialized item deserializes only while this value
	 * matches.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Integer, so an unknown seller code is null; unboxing it into int throws
	 * NullPointerException.
	 */
	private Integer             vendedorCodigo;

	private String             vendedorNome;

	private EConselho             conselho;

	private String             profissionalCodigo;

	private String             profissionalNome;

	private String             numeroAutorizacaoFarmaciaPopular; // AutorizacaoPBM

	private String             substanciaPrincipal;

	private String             codigoDaReceita;

	private String             codigoInternoItem;

	private String             codigoDeBarrasItem;

	private String             descricaoDoItem;

	/**
	 * Integer wrapper: null until set, and arithmetic on getQuantidadeVendidaDoItem() unboxes it
	 * and throws NullPointerException when it is null.
	 */
	private Integer                    quantidadeVendidaDoItem;

	private String             loteDoMedicamento;

	/**
	 * Primitive double: defaults to 0.0 and uses binary floating point, so adding 0.1 and 0.2
	 * gives 0.30000000000000004 rather than 0.3.
	 */
	private double                    ValorTotalDoItem;

	private boolean                   SNGPC; // MedicamentoConfinado

	/**
	 * Long wrapper, so an absent registry number is null rather than 0.
	 */
	private Long    registroDoMinisterioDaSaude; // Registro MS

	private String             DCB;

	private EPBM                  PBM;

	/**
	 * Held as a String, not a date type, so no format or validity check happens when it is set.
	 */
	private String             dataReceita; // DataVenda

	private ETipoReceita             tipoReceita;

	private String             CID;

	/**
	 * Primitive int, so an item never given a sequence number reads 0.
	 */
	private int             		seqItem;

	/**
	 * Null until setId_imagens is called, unlike the pbm list in DocumentoIndexadoVO, so callers
	 * must check for null before iterating.
	 */
	private List<Integer> id_imagens;

	/**
	 * @return the codigoDaReceita
	 */
	public String getCodigoDaReceita() {
		return codigoDaReceita;
	}

	/**
	 * @param codigoDaReceita the codigoDaReceita to set
	 */
	public void setCodigoDaReceita(String codigoDaReceita) {
		this.codigoDaReceita = codigoDaReceita;
	}


	/**
	 * @return vendedorCodigo
	 */
	public Integer getVendedorCodigo()
	{
		return vendedorCodigo;
	}

	/**
	 * @param vendedorCodigo
	 */
	public void setVendedorCodigo(Integer vendedorCodigo)
	{
		this.vendedorCodigo = vendedorCodigo;
	}


	/**
	 * @return vendedorNome
	 */
	public String getVendedorNome()
	{
		return vendedorNome;
	}

	/**
	 * @param vendedorNome
	 */
	public void setVendedorNome(String vendedorNome)
	{
		this.vendedorNome = vendedorNome;
	}


	/**
	 * @return conselho
	 */
	public EConselho getConselho()
	{
		return conselho;
	}

	/**
	 * @param conselho
	 */
	public void setConselho(EConselho conselho)
	{
		this.conselho = conselho;
	}

	/**
	 * @return profissionalCodigo
	 */
	public String getProfissionalCodigo()
	{
		return profissionalCodigo;
	}

	/**
	 * @param profissionalCodigo
	 */
	public void setProfissionalCodigo(String profissionalCodigo)
	{
		this.profissionalCodigo = profissionalCodigo;
	}


	/**
	 * @return profissionalNome
	 */
	public String getProfissionalNome()
	{
		return profissionalNome;
	}

	/**
	 * @param profissionalNome
	 */
	public void setProfissionalNome(String profissionalNome)
	{
		this.profissionalNome = profissionalNome;
	}


	/**
	 * @return numeroAutorizacaoFarmaciaPopular
	 */
	public String getNumeroAutorizacaoFarmaciaPopular()
	{
		return numeroAutorizacaoFarmaciaPopular;
	}

	/**
	 * @param numeroAutorizacaoFarmaciaPopular
	 */
	public void setNumeroAutorizacaoFarmaciaPopular(String numeroAutorizacaoFarmaciaPopular)
	{
		this.numeroAutorizacaoFarmaciaPopular = numeroAutorizacaoFarmaciaPopular;
	}


	/**
	 * @return substanciaPrincipal
	 */
	public String getSubstanciaPrincipal()
	{
		return substanciaPrincipal;
	}

	/**
	 * @param substanciaPrincipal
	 */
	public void setSubstanciaPrincipal(String substanciaPrincipal)
	{
		this.substanciaPrincipal = substanciaPrincipal;
	}


	/**
	 * @return codigoInternoItem
	 */
	public String getCodigoInternoItem()
	{
		return codigoInternoItem;
	}

	/**
	 * @param codigoInternoItem
	 */
	public void setCodigoInternoItem(String codigoInternoItem)
	{
		this.codigoInternoItem = codigoInternoItem;
	}


	/**
	 * @return codigoDeBarrasItem
	 */
	public String getCodigoDeBarrasItem()
	{
		return codigoDeBarrasItem;
	}

	/**
	 * @param codigoDeBarrasItem
	 */
	public void setCodigoDeBarrasItem(String codigoDeBarrasItem)
	{
		this.codigoDeBarrasItem = codigoDeBarrasItem;
	}


	/**
	 * @return descricaoDoItem
	 */
	public String getDescricaoDoItem()
	{
		return descricaoDoItem;
	}

	/**
	 * @param descricaoDoItem
	 */
	public void setDescricaoDoItem(String descricaoDoItem)
	{
		this.descricaoDoItem = descricaoDoItem;
	}


	/**
	 * @return quantidadeVendidaDoItem
	 */
	public Integer getQuantidadeVendidaDoItem()
	{
		return quantidadeVendidaDoItem;
	}

	/**
	 * @param quantidadeVendidaDoItem
	 */
	public void setQuantidadeVendidaDoItem(Integer quantidadeVendidaDoItem)
	{
		this.quantidadeVendidaDoItem = quantidadeVendidaDoItem;
	}


	/**
	 * @return loteDoMedicamento
	 */
	public String getLoteDoMedicamento()
	{
		return loteDoMedicamento;
	}

	/**
	 * @param loteDoMedicamento
	 */
	public void setLoteDoMedicamento(String loteDoMedicamento)
	{
		this.loteDoMedicamento = loteDoMedicamento;
	}


	/**
	 * @return valorTotalDoItem
	 */
	public double getValorTotalDoItem()
	{
		return ValorTotalDoItem;
	}

	/**
	 * @param valorTotalDoItem
	 */
	public void setValorTotalDoItem(double valorTotalDoItem)
	{
		// The parameter differs from the field only in the case of its first letter, which Java
		// treats as distinct names; renaming the parameter to ValorTotalDoItem would make this
		// line assign the parameter to itself and leave the field unchanged.
		ValorTotalDoItem = valorTotalDoItem;
	}


	/**
	 * @return SNGPC
	 */
	public boolean isSNGPC()
	{
		return SNGPC;
	}

	/**
	 * @param sNGPC
	 */
	public void setSNGPC(boolean sNGPC)
	{
		// Same case-only distinction as in setValorTotalDoItem: sNGPC is the parameter, SNGPC the
		// field.
		SNGPC = sNGPC;
	}


	/**
	 * @return registroDoMinisterioDaSaude
	 */
	public Long getRegistroDoMinisterioDaSaude()
	{
		return registroDoMinisterioDaSaude;
	}

	/**
	 * @param registroDoMinisterioDaSaude
	 */
	public void setRegistroDoMinisterioDaSaude(Long registroDoMinisterioDaSaude)
	{
		this.registroDoMinisterioDaSaude = registroDoMinisterioDaSaude;
	}


	/**
	 * @return DCB
	 */
	public String getDCB()
	{
		return DCB;
	}

	/**
	 * @param dCB
	 */
	public void setDCB(String dCB)
	{
		// Relies on the same case difference: dCB is the parameter, DCB the field.
		DCB = dCB;
	}


	/**
	 * @return PBM
	 */
	public EPBM getPBM()
	{
		return PBM;
	}

	/**
	 * @param pBM
	 */
	public void setPBM(EPBM pBM)
	{
		// PBM is the field and pBM the parameter; each item holds one EPBM value.
		PBM = pBM;
	}


	/**
	 * @return dataReceita
	 */
	public String getDataReceita()
	{
		return dataReceita;
	}

	/**
	 * @param dataReceita
	 */
	public void setDataReceita(String dataReceita)
	{
		this.dataReceita = dataReceita;
	}


	/**
	 * @return tipoReceita
	 */
	public ETipoReceita getTipoReceita()
	{
		return tipoReceita;
	}

	/**
	 * @param tipoReceita
	 */
	public void setTipoReceita(ETipoReceita tipoReceita)
	{
		this.tipoReceita = tipoReceita;
	}


	/**
	 * @return CID
	 */
	public String getCID()
	{
		return CID;
	}

	/**
	 * @param cID
	 */
	public void setCID(String cID)
	{
		// cID is the parameter and CID the field, the same case-only pattern.
		CID = cID;
	}

	/**
	 * @return id_imagens
	 */
	public List<Integer> getId_imagens()
	{
		// Returns the stored list itself, so changes through it alter this item, and returns null
		// if no list was ever set.
		return id_imagens;
	}

	/**
	 * @param id_imagens
	 */
	public void setId_imagens(List<Integer> id_imagens)
	{
		// Stores the caller's reference without copying; later changes to that list show up in
		// this item.
		this.id_imagens = id_imagens;
	}


	/**
	 * @return seqItem
	 */
	public int getSeqItem() {
		return seqItem;
	}


	/**
	 * @param seqItem the seqItem to set
	 */
	public void setSeqItem(int seqItem) {
		// No uniqueness or range check is made, so duplicate or negative sequence numbers are kept
		// as given.
		this.seqItem = seqItem;
	}

}
