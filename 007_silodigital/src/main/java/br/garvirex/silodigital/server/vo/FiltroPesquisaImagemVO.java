/*
 * Carries a set of search criteria as a serializable bean: one CNPJ string, enum selectors, text
 * fields and three start/end pairs (authorization numbers, sale dates, prescription dates). Each
 * field has a setter and a getter that store and return it unchanged, with no checks between
 * fields, and every field is null after the no-argument constructor. Nothing here combines the
 * criteria; reading the filter means calling the getters one by one.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoVenda;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;

import java.io.Serializable;
import java.time.LocalDate;

public class FiltroPesquisaImagemVO implements Serializable
{

	/**
	 * Serialization stream version; objects written with a different value cannot be read back
	 * into this class.
	 */
	private static final long serialVersionUID = 8592055020882572300L;

	private String             cnpj;

	/** PROPRIEDADES DA TELA PRINCIPAL **/
	private ESituacaoAnexoRegistro   situacaoAnexoRegistro;

	/**
	 * A Boolean wrapper rather than boolean, so this criterion has three states: null, true and
	 * false.
	 */
	private Boolean            sngpc;

	private ETipoReceita       tipoReceita;

	/** Registro de receita **/
	private String             receita;

	/**
	 * A single EPBM value, unlike the list of EPBM held by DocumentoIndexadoVO.
	 */
	private EPBM                  pbm;

	/**
	 * Kept as text, so leading zeros survive; nothing here compares it with numeroAutorizacaoFinal
	 * or checks that the start comes before the end.
	 */
	private String             numeroAutorizacaoInicial;

	private String             numeroAutorizacaoFinal;

	/** COMBOBOX DATAReceita **/
	private LocalDate          dataVendaInicial;

	/**
	 * LocalDate carries no time or zone; the pair dataVendaInicial/dataVendaFinal is stored as
	 * given, with no check that the start is not after the end.
	 */
	private LocalDate          dataVendaFinal;

	private LocalDate          dataReceitaInicial;

	/**
	 * Same pattern as the sale dates: start and end are independent fields and either may be null.
	 */
	private LocalDate          dataReceitaFinal;

	/** COMBOBOX OUTROS **/
	private String             numeroVenda;

	private String             numeroGestao;

	private String             produto;

	private String             lote;

	private String             registroMinisteriaSaude;

	private String             dcb;

	private String             substanciaPrincipal;

	private String             comprador;

	/** COMBOBOX PESSOAS **/
	private String             paciente;

	private String             farmaceutico;

	private String             gerente;

	private String             vendedor;

	private String             profissional;

	/** COMBOBOX SITUACAO ***/
	private ESituacaoVenda     situacao;

	/**
	 * Leaves every criterion null; each one stays null until its setter is called.
	 */
	public FiltroPesquisaImagemVO()
	{
	}

	/**
	 * @param cnpj
	 */
	public void setCnpj(String cnpj)
	{
		this.cnpj = cnpj;
	}


	/**
	 * @param sngpc
	 */
	public void setSngpc(Boolean sngpc)
	{
		// Accepts null as well, which keeps the third state of this criterion.
		this.sngpc = sngpc;
	}


	/**
	 * @param situacaoAnexoRegistro
	 */
	public void setSituacaoAnexoRegistro(ESituacaoAnexoRegistro situacaoAnexoRegistro)
	{
		this.situacaoAnexoRegistro = situacaoAnexoRegistro;
	}


	/**
	 * @param tipoReceita
	 */
	public void setTipoReceita(ETipoReceita tipoReceita)
	{
		this.tipoReceita = tipoReceita;
	}


	/**
	 * @param receita
	 */
	public void setReceita(String receita)
	{
		this.receita = receita;
	}


	/**
	 * @param pbm
	 */
	public void setPbm(EPBM pbm) {
		// Replaces any earlier EPBM value; only one can be held at a time.
		this.pbm = pbm;
	}


	/**
	 * @param numeroAutorizacaoInicial
	 */
	public void setNumeroAutorizacaoInicial(String numeroAutorizacaoInicial)
	{
		this.numeroAutorizacaoInicial = numeroAutorizacaoInicial;
	}


	/**
	 * @param numeroAutorizacaoFinal
	 */
	public void setNumeroAutorizacaoFinal(String numeroAutorizacaoFinal)
	{
		this.numeroAutorizacaoFinal = numeroAutorizacaoFinal;
	}


	/**
	 * @param dataVendaInicial
	 */
	public void setDataVendaInicial(LocalDate dataVendaInicial)
	{
		// No check against dataVendaFinal is made here, so setting the two ends in either order
		// gives the same state.
		this.dataVendaInicial = dataVendaInicial;
	}


	/**
	 * @param dataVendaFinal
	 */
	public void setDataVendaFinal(LocalDate dataVendaFinal)
	{
		this.dataVendaFinal = dataVendaFinal;
	}


	/**
	 * @param dataReceitaInicial
	 */
	public void setDataReceitaInicial(LocalDate dataReceitaInicial)
	{
		this.dataReceitaInicial = dataReceitaInicial;
	}


	/**
	 * @param dataReceitaFinal
	 */
	public void setDataReceitaFinal(LocalDate dataReceitaFinal)
	{
		this.dataReceitaFinal = dataReceitaFinal;
	}


	/**
	 * @param numeroVenda
	 */
	public void setNumeroVenda(String numeroVenda)
	{
		this.numeroVenda = numeroVenda;
	}


	/**
	 * @param numeroGestao
	 */
	public void setNumeroGestao(String numeroGestao)
	{
		this.numeroGestao = numeroGestao;
	}


	/**
	 * @param produto
	 */
	public void setProduto(String produto)
	{
		this.produto = produto;
	}


	/**
	 * @param lote
	 */
	public void setLote(String lote)
	{
		this.lote = lote;
	}


	/**
	 * @param registroMinisteriaSaude
	 */
	public void setRegistroMinisteriaSaude(String registroMinisteriaSaude)
	{
		this.registroMinisteriaSaude = registroMinisteriaSaude;
	}


	/**
	 * @param dcb
	 */
	public void setDcb(String dcb)
	{
		this.dcb = dcb;
	}


	/**
	 * @param substanciaPrincipal
	 */
	public void setSubstanciaPrincipal(String substanciaPrincipal)
	{
		this.substanciaPrincipal = substanciaPrincipal;
	}


	/**
	 * @param comprador
	 */
	public void setComprador(String comprador)
	{
		this.comprador = comprador;
	}


	/**
	 * @param paciente
	 */
	public void setPaciente(String paciente)
	{
		this.paciente = paciente;
	}


	/**
	 * @param farmaceutico
	 */
	public void setFarmaceutico(String farmaceutico)
	{
		this.farmaceutico = farmaceutico;
	}


	/**
	 * @param gerente
	 */
	public void setGerente(String gerente)
	{
		this.gerente = gerente;
	}


	/**
	 * @param vendedor
	 */
	public void setVendedor(String vendedor)
	{
		this.vendedor = vendedor;
	}


	/**
	 * @param profissional
	 */
	public void setProfissional(String profissional)
	{
		this.profissional = profissional;
	}


	/**
	 * @param situacao
	 */
	public void setSituacao(ESituacaoVenda situacao)
	{
		this.situacao = situacao;
	}


	/**
	 * @return cnpj
	 */
	public String getCnpj()
	{
		return cnpj;
	}


	/**
	 * @return sngpc
	 */
	public Boolean getSngpc()
	{
		// May return null; unboxing the result into a boolean, as in if (getSngpc()), throws
		// NullPointerException when the field was never set.
		return sngpc;
	}


	/**
	 * @return situacaoAnexoRegistro
	 */
	public ESituacaoAnexoRegistro getSituacaoAnexoRegistro()
	{
		return situacaoAnexoRegistro;
	}


	/**
	 * @return tipoReceita
	 */
	public ETipoReceita getTipoReceita()
	{
		return tipoReceita;
	}


	/**
	 * @return receita
	 */
	public String getReceita()
	{
		return receita;
	}


	/**
	 * @return pbm
	 */
	public EPBM getPbm()
	{
		return pbm;
	}


	/**
	 * @return numeroAutorizacaoInicial
	 */
	public String getNumeroAutorizacaoInicial()
	{
		return numeroAutorizacaoInicial;
	}


	/**
	 * @return numeroAutorizacaoFinal
	 */
	public String getNumeroAutorizacaoFinal()
	{
		return numeroAutorizacaoFinal;
	}


	/**
	 * @return dataVendaInicial
	 */
	public LocalDate getDataVendaInicial()
	{
		// Returns the LocalDate as stored; LocalDate is immutable, so a caller cannot change the
		// filter through the returned value.
		return dataVendaInicial;
	}


	/**
	 * @return dataVendaFinal
	 */
	public LocalDate getDataVendaFinal()
	{
		return dataVendaFinal;
	}


	/**
	 * @return dataReceitaInicial
	 */
	public LocalDate getDataReceitaInicial()
	{
		return dataReceitaInicial;
	}


	/**
	 * @return dataReceitaFinal
	 */
	public LocalDate getDataReceitaFinal()
	{
		// Read together with getDataReceitaInicial as the other end of the pair; either may be
		// null.
		return dataReceitaFinal;
	}


	/**
	 * @return numeroVenda
	 */
	public String getNumeroVenda()
	{
		return numeroVenda;
	}


	/**
	 * @return numeroGestao
	 */
	public String getNumeroGestao()
	{
		return numeroGestao;
	}


	/**
	 * @return produto
	 */
	public String getProduto()
	{
		return produto;
	}


	/**
	 * @return lote
	 */
	public String getLote()
	{
		return lote;
	}


	/**
	 * @return registroMinisteriaSaude
	 */
	public String getRegistroMinisteriaSaude()
	{
		return registroMinisteriaSaude;
	}


	/**
	 * @return dcb
	 */
	public String getDcb()
	{
		return dcb;
	}


	/**
	 * @return substanciaPrincipal
	 */
	public String getSubstanciaPrincipal()
	{
		return substanciaPrincipal;
	}


	/**
	 * @return comprador
	 */
	public String getComprador()
	{
		return comprador;
	}


	/**
	 * @return paciente
	 */
	public String getPaciente()
	{
		// The person fields are plain strings with no trimming or case handling here, so "x" and "
		// X" are kept as distinct values.
		return paciente;
	}


	/**
	 * @return farmaceutico
	 */
	public String getFarmaceutico()
	{
		return farmaceutico;
	}


	/**
	 * @return gerente
	 */
	public String getGerente()
	{
		return gerente;
	}


	/**
	 * @return vendedor
	 */
	public String getVendedor()
	{
		return vendedor;
	}


	/**
	 * @return profissional
	 */
	public String getProfissional()
	{
		return profissional;
	}


	/**
	 * @return situacao
	 */
	public ESituacaoVenda getSituacao()
	{
		// Returns the ESituacaoVenda criterion, which is separate from situacaoAnexoRegistro; the
		// two are set and read independently.
		return situacao;
	}


}
