/*
 * Holds the indexed data of one document as a serializable value object: identity (numero, chave,
 * serie), issuer and recipient names and CNPJ strings, issue and exit/entry date-times, a
 * BigDecimal value, product text and a group of enum-typed statuses. Apart from cnpjsIguais, each
 * property is a getter/setter pair with no validation, so keeping fields consistent with one
 * another is up to the code that fills them. The only derived value is isCnpjsIguais, which
 * compares the two CNPJ strings each time it is read.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.enums.ECartaCorrecao;
import br.garvirex.silodigital.server.enums.EFinalidade;
import br.garvirex.silodigital.server.enums.EFormaEmissao;
import br.garvirex.silodigital.server.enums.EManifestacaoSefaz;
import br.garvirex.silodigital.server.enums.EManifestacaoSefazResultado;
import br.garvirex.silodigital.server.enums.EModeloDocumento;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.enums.ETipoNota;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DocumentoIndexadoVO implements Serializable
{

	/**
	 * Fixed stream version for Java serialization; changing it makes objects serialized with the
	 * old value fail to deserialize with InvalidClassException.
	 */
	private static final long				serialVersionUID	= -4112784694410656735L;

	/**
	 * Primitive, so an unset number reads as 0 rather than null; the same holds for serie, while
	 * the reference fields below start as null.
	 */
	private long							numero;
	private String							chave;
	private int								serie;
	private String							razaoEmitente;
	private String							razaoDestinatario;
	private String							cnpjEmissor;
	private String							cnpjDestinatario;
	/**
	 * ZonedDateTime.equals also compares the zone, so the same instant held in two zones is not
	 * equal; isEqual compares only the moment.
	 */
	private ZonedDateTime					dataEmissao;
	/**
	 * BigDecimal keeps the amount free of binary rounding, but its equals also compares scale:
	 * 10.0 and 10.00 are not equal, while compareTo returns 0.
	 */
	private BigDecimal						valor;
	private EModeloDocumento				tipoModelo;
	private EStatusManifestacao				statusManifestacao;
	private EStatusGestao					statusGestao;
	private EStatusAssinaturaDigital		statusAssinaturaDigital;
	private EOrigemDocumento				tipoOrigem;
	private ECartaCorrecao					cartaCorrecao;
	private ZonedDateTime					dataSaidaEntrada;
	private String							produtos;
	/**
	 * Starts as an empty list so getPbm can be added to without a null check, until setPbm
	 * replaces it, possibly with null.
	 */
	private List<EPBM> pbm = new ArrayList<>();
	private EFormaEmissao					formaEmissao;
	private EFinalidade						finalidade;
	private ESituacao						situacao;
	private ETipoNota						tipoNota;
	private String							naturezaOperacao;
	/**
	 * Defaults to false and changes only through setDownloadPendente.
	 */
	private boolean							downloadPendente;
	/**
	 * Has no setter; isCnpjsIguais overwrites it on every call, so between calls it holds only the
	 * last result, false before the first call. Being non-transient, that last value is also
	 * written on serialization.
	 */
	private boolean							cnpjsIguais;
	private EManifestacaoSefaz				manifestacaoSefaz;
	private EManifestacaoSefazResultado		manifestacaoSefazResultado;


	public void setRazaoDestinatario(String RazaoDestinatario) {
		razaoDestinatario = RazaoDestinatario;
	}

	/**
	 * Leaves every field at its Java default; callers build the object through the setters.
	 */
	public DocumentoIndexadoVO()
	{
	}

	public String getChave()
	{
		return chave;
	}

	public void setChave(String chave)
	{
		this.chave = chave;
	}


	public String getCnpjEmissor()
	{
		return cnpjEmissor;
	}


	public void setCnpjEmissor(String cnpjEmissor)
	{
		this.cnpjEmissor = cnpjEmissor;
	}


	public EModeloDocumento getTipoModelo()
	{
		return tipoModelo;
	}

	public void setTipoModelo(EModeloDocumento tipoModelo)
	{
		this.tipoModelo = tipoModelo;
	}

	public int getSerie()
	{
		return serie;
	}

	public void setSerie(int serie)
	{
		this.serie = serie;
	}

	public long getNumero()
	{
		return numero;
	}

	public void setNumero(long numero)
	{
		this.numero = numero;
	}

	public ZonedDateTime getDataEmissao()
	{
		return dataEmissao;
	}

	public void setDataEmissao(ZonedDateTime dataEmissao)
	{
		this.dataEmissao = dataEmissao;
	}


	public String getCnpjDestinatario()
	{
		return cnpjDestinatario;
	}

	public void setCnpjDestinatario(String cnpjDestinatario)
	{
		this.cnpjDestinatario = cnpjDestinatario;
	}

	public BigDecimal getValor()
	{
		return valor;
	}

	public void setValor(BigDecimal valor)
	{
		this.valor = valor;
	}

	public EStatusManifestacao getStatusManifestacao()
	{
		return statusManifestacao;
	}

	public void setStatusManifestacao(EStatusManifestacao statusManifestacao)
	{
		this.statusManifestacao = statusManifestacao;
	}

	public EStatusGestao getStatusGestao()
	{
		return statusGestao;
	}

	public void setStatusGestao(EStatusGestao statusGestao)
	{
		this.statusGestao = statusGestao;
	}

	public EStatusAssinaturaDigital getStatusAssinaturaDigital()
	{
		return statusAssinaturaDigital;
	}

	public void setStatusAssinaturaDigital(EStatusAssinaturaDigital statusAssinaturaDigital)
	{
		this.statusAssinaturaDigital = statusAssinaturaDigital;
	}


	public EOrigemDocumento getTipoOrigem()
	{
		return tipoOrigem;
	}

	public void setTipoOrigem(EOrigemDocumento tipoOrigem)
	{
		this.tipoOrigem = tipoOrigem;
	}


	public void setCartaCorrecao(ECartaCorrecao cartaCorrecao) {
		this.cartaCorrecao = cartaCorrecao;
	}

	public ECartaCorrecao getCartaCorrecao() {
		return this.cartaCorrecao;
	}


	public ZonedDateTime getDataSaidaEntrada()
	{
		return dataSaidaEntrada;
	}

	public void setDataSaidaEntrada(ZonedDateTime dataSaidaEntrada)
	{
		this.dataSaidaEntrada = dataSaidaEntrada;
	}

	public String getProdutos()
	{
		return produtos;
	}

	public void setProdutos(String produtos)
	{
		this.produtos = produtos;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing through the result changes
	 * this object.
	 */
	public List<EPBM> getPbm()
	{
		return pbm;
	}

	/**
	 * Keeps the given reference as is; later changes to the caller's list show up here, and
	 * passing null makes getPbm return null.
	 */
	public void setPbm(List<EPBM> pbm)
	{
		this.pbm = pbm;
	}

	public EFormaEmissao getFormaEmissao()
	{
		return formaEmissao;
	}

	public void setFormaEmissao(EFormaEmissao formaEmissao)
	{
		this.formaEmissao = formaEmissao;
	}

	public EFinalidade getFinalidade()
	{
		return finalidade;
	}

	public void setFinalidade(EFinalidade finalidade)
	{
		this.finalidade = finalidade;
	}

	public ESituacao getSituacao()
	{
		return situacao;
	}

	public void setSituacao(ESituacao situacao)
	{
		this.situacao = situacao;
	}


	public void setTipoNota(ETipoNota tipoNota) {
		this.tipoNota = tipoNota;
	}

	public ETipoNota getTipoNota() {
		return this.tipoNota;
	}

	public void setRazaoEmitente(String razaoEmit) {
		this.razaoEmitente = razaoEmit;
	}

	public String getRazaoEmitente() {
		return razaoEmitente;
	}

	public String getRazaoDestinatario() {
		return razaoDestinatario;
	}


	public void setNaturezaOperacao(String naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	public String getNaturezaOperacao() {
		return this.naturezaOperacao;
	}

	public boolean isDownloadPendente() {
		return downloadPendente;
	}

	public void setDownloadPendente(boolean downloadPendente) {
		this.downloadPendente = downloadPendente;
	}

	public EManifestacaoSefazResultado getManifestacaoSefazResultado() {
		return manifestacaoSefazResultado;
	}

	public void setManifestacaoSefazResultado(EManifestacaoSefazResultado manifestacaoSefazResultado) {
		this.manifestacaoSefazResultado = manifestacaoSefazResultado;
	}

	public EManifestacaoSefaz getManifestacaoSefaz() {
		return manifestacaoSefaz;
	}

	public void setManifestacaoSefaz(EManifestacaoSefaz manifestacaoSefaz) {
		this.manifestacaoSefaz = manifestacaoSefaz;
	}

	/**
	 * Recomputes on each call instead of trusting the field, so it follows any setCnpjEmissor or
	 * setCnpjDestinatario made since. Objects.equals gives true when both are null and false when
	 * only one is; the comparison is exact text, so "11.222/0001" against "112220001" gives false.
	 */
	public boolean isCnpjsIguais() {
		cnpjsIguais = Objects.equals(this.getCnpjEmissor(), this.getCnpjDestinatario());
		return cnpjsIguais;
	}

}
