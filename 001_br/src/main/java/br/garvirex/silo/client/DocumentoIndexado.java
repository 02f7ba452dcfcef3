/*
 * Client-side model of an indexed document that holds each field of a DocumentoIndexadoVO in a
 * JavaFX property, so screens can bind to them. The constructor hands every property but the
 * download flag to the inherited registrar and then calls reset. setDTO copies a VO into the
 * properties: it tidies three free-text fields through formata and then derives pbmFormatado from
 * the PBM list. toDTO goes the other way and builds a new VO from the current values. pbmFormatado
 * is used only for display: it is recomputed on each setDTO and is never written into the VO.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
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
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;

import java.math.BigDecimal;
import java.time.ZonedDateTime;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * The type argument binds both toDTO and setDTO to DocumentoIndexadoVO, the transfer object this
 * model converts to and from.
 */
public class DocumentoIndexado extends ModeloFX<DocumentoIndexadoVO> {

	/**
	 * Stored as a boxed Long so the property can hold null, while getNumero and setNumero work
	 * with a primitive long.
	 */
	private final ObjectProperty<Long> numero = new SimpleObjectProperty<>();
	private final StringProperty chave = new SimpleStringProperty();
	/**
	 * Boxed for the same reason as numero; getSerie and setSerie use a primitive int.
	 */
	private final ObjectProperty<Integer> serie = new SimpleObjectProperty<>();
	private final StringProperty cnpjEmissor = new SimpleStringProperty();
	private final StringProperty razaoDestinatario = new SimpleStringProperty();
	private final StringProperty razaoEmitente = new SimpleStringProperty();
	private final StringProperty cnpjDestinatario = new SimpleStringProperty();
	private final StringProperty produtos = new SimpleStringProperty();
	private final StringProperty naturezaOperacao = new SimpleStringProperty();
	private final BooleanProperty downloadPendente = new SimpleBooleanProperty();
	private final ObjectProperty<ZonedDateTime> dataEmissao = new SimpleObjectProperty<>();
	private final ObjectProperty<ZonedDateTime> dataSaidaEntrada = new SimpleObjectProperty<>();
	private final ObjectProperty<BigDecimal> valor = new SimpleObjectProperty<>();
	private final ObjectProperty<ECartaCorrecao> cartaCorrecao = new SimpleObjectProperty<>();
	private final ObjectProperty<EModeloDocumento> tipoModelo = new SimpleObjectProperty<>();
	private final ObjectProperty<EStatusManifestacao> statusManifestacao = new SimpleObjectProperty<>();
	private final ObjectProperty<EStatusGestao> statusGestao = new SimpleObjectProperty<>();
	private final ObjectProperty<EStatusAssinaturaDigital> statusAssinaturaDigital = new SimpleObjectProperty<>();
	private final ObjectProperty<EOrigemDocumento> tipoOrigem = new SimpleObjectProperty<>();
	private final ObjectProperty<EFinalidade> finalidade = new SimpleObjectProperty<>();
	private final ObjectProperty<EFormaEmissao> formaEmissao = new SimpleObjectProperty<>();
	/**
	 * An observable list rather than an object property: its entries change in place, and setPbm
	 * appends to it instead of replacing it.
	 */
	private final ObservableList<EPBM> pbm = FXCollections.observableArrayList();
	private final ObjectProperty<ESituacao> situacao = new SimpleObjectProperty<>();
	private final ObjectProperty<ETipoNota> tipoNota = new SimpleObjectProperty<>();
	/**
	 * Derived text built by listEPbmToString from pbm; toDTO does not copy it into the VO.
	 */
	private final StringProperty pbmFormatado = new SimpleStringProperty();
	private final ObjectProperty<EManifestacaoSefaz> manifestacaoSefaz = new SimpleObjectProperty<>();
	private final ObjectProperty<EManifestacaoSefazResultado> manifestacaoSefazResultado = new SimpleObjectProperty<>();

	/**
	 * reset is called only after all the registrar calls, so it runs with every registered
	 * property already in place.
	 */
	public DocumentoIndexado() {

		registrar(cartaCorrecao);
		registrar(chave);
		registrar(cnpjDestinatario);
		registrar(cnpjEmissor);
		registrar(dataEmissao);
		registrar(dataSaidaEntrada);
		registrar(finalidade);
		registrar(formaEmissao);
		registrar(numero);
		registrar(pbm);
		registrar(produtos);
		registrar(razaoDestinatario);
		registrar(razaoEmitente);
		registrar(serie);
		registrar(situacao);
		registrar(statusAssinaturaDigital);
		registrar(statusManifestacao);
		registrar(statusGestao);
		registrar(tipoModelo);
		registrar(tipoOrigem);
		registrar(valor);
		registrar(tipoNota);
		registrar(naturezaOperacao);
		registrar(pbmFormatado);
		registrar(manifestacaoSefaz);
		registrar(manifestacaoSefazResultado);
		
		reset();

	}

	/**
	 * Chains to the no-argument constructor first, so all properties exist and are registered
	 * before load receives the VO.
	 */
	public DocumentoIndexado(DocumentoIndexadoVO vo) {
		this();
		load(vo);
	}

	// =========================================================================
	// Transferência de dados
	// =========================================================================

	@Override
	public DocumentoIndexadoVO toDTO() {
		// A new VO is created on every call, so later changes to the returned object's fields do
		// not flow back into these properties.
		DocumentoIndexadoVO vo = new DocumentoIndexadoVO();
		vo.setCartaCorrecao(getCartaCorrecao());
		vo.setChave(getChave());
		vo.setCnpjDestinatario(getCnpjDestinatario());
		vo.setCnpjEmissor(getCnpjEmissor());
		vo.setDataEmissao(getDataEmissao());
		vo.setDataSaidaEntrada(getDataSaidaEntrada());
		vo.setFinalidade(getFinalidade());
		vo.setFormaEmissao(getFormaEmissao());
		// Reads the property directly and passes the boxed Long, instead of calling getNumero,
		// which unboxes and throws NullPointerException when the property holds null.
		vo.setNumero(numero.get());
		// Copies the entries into the VO's own list rather than handing over this model's
		// observable list.
		vo.getPbm().addAll(getPbm());
		vo.setProdutos(getProdutos());
		vo.setRazaoDestinatario(getRazaoDestinatario());
		vo.setRazaoEmitente(getRazaoEmitente());
		// Like numero, passes the boxed Integer from the property and avoids the unboxing in
		// getSerie.
		vo.setSerie(serie.get());
		vo.setSituacao(getSituacao());
		vo.setStatusAssinaturaDigital(getStatusAssinaturaDigital());
		vo.setStatusManifestacao(getStatusManifestacao());
		vo.setStatusGestao(getStatusGestao());
		vo.setTipoModelo(getTipoModelo());
		vo.setTipoOrigem(getTipoOrigem());
		vo.setValor(getValor());
		vo.setTipoNota(getTipoNota());
		vo.setNaturezaOperacao(getNaturezaOperacao());
		vo.setDownloadPendente(isDownloadPendente());
		vo.setManifestacaoSefaz(getManifestacaoSefaz());
		vo.setManifestacaoSefazResultado(getManifestacaoSefazResultado());
		return vo;
	}

	@Override
	protected void setDTO(DocumentoIndexadoVO vo) {
		// A null argument is replaced by a newly built VO, so every setter below still runs and
		// takes that VO's default values.
		vo = vo == null ? new DocumentoIndexadoVO() : vo;
		setCartaCorrecao(vo.getCartaCorrecao());
		setChave(vo.getChave());
		setCnpjDestinatario(vo.getCnpjDestinatario());
		setCnpjEmissor(vo.getCnpjEmissor());
		setDataEmissao(vo.getDataEmissao());
		setDataSaidaEntrada(vo.getDataSaidaEntrada());
		setFinalidade(vo.getFinalidade());
		setFormaEmissao(vo.getFormaEmissao());
		setNumero(vo.getNumero());
		// setPbm appends, so loading into a model that already holds PBM entries keeps the old
		// entries alongside the new ones.
		setPbm(vo.getPbm());
		setProdutos(vo.getProdutos());
		// Only these two names and naturezaOperacao go through formata; every other string is
		// copied as received.
		setRazaoEmitente(formata(vo.getRazaoEmitente()));
		setRazaoDestinatario(formata(vo.getRazaoDestinatario()));
		setSerie(vo.getSerie());
		setSituacao(vo.getSituacao());
		setStatusAssinaturaDigital(vo.getStatusAssinaturaDigital());
		setStatusManifestacao(vo.getStatusManifestacao());
		setStatusGestao(vo.getStatusGestao());
		setTipoModelo(vo.getTipoModelo());
		setTipoOrigem(vo.getTipoOrigem());
		setValor(vo.getValor());
		setTipoNota(vo.getTipoNota());
		setNaturezaOperacao(formata(vo.getNaturezaOperacao()));
		setDownloadPendente(vo.isDownloadPendente());
		// Must run after setPbm, because it reads the pbm list that setPbm has just filled.
		listEPbmToString();
		setManifestacaoSefaz(vo.getManifestacaoSefaz());
		setManifestacaoSefazResultado(vo.getManifestacaoSefazResultado());
		
	}

	/**
	 * Returns null for null input. Otherwise it removes every "\n" and turns each tab into four
	 * spaces, so "A\tB\nC" becomes "A    BC"; carriage returns are left as they are.
	 */
	private String formata(String texto) {
		if (texto == null) {
			return null;
		}
		return texto.replace("\n", "").replace("\t", "    ");
	}

	public final ObjectProperty<Long> numeroProperty() {
		return this.numero;
	}

	/**
	 * Unboxes the Long held by the property, so it throws NullPointerException if numero is null.
	 */
	public final long getNumero() {
		return this.numeroProperty().get();
	}

	public final void setNumero(final long numero) {
		this.numeroProperty().set(numero);
	}

	public final StringProperty chaveProperty() {
		return this.chave;
	}

	public final java.lang.String getChave() {
		return this.chaveProperty().get();
	}

	public final void setChave(final java.lang.String chave) {
		this.chaveProperty().set(chave);
	}

	public final ObjectProperty<Integer> serieProperty() {
		return this.serie;
	}

	/**
	 * Unboxes the Integer held by the property, so it throws NullPointerException if serie is
	 * null.
	 */
	public final int getSerie() {
		return this.serieProperty().get();
	}

	public final void setSerie(final int serie) {
		this.serieProperty().set(serie);
	}

	public final StringProperty cnpjEmissorProperty() {
		return this.cnpjEmissor;
	}

	public final String getCnpjEmissor() {
		return this.cnpjEmissorProperty().get();
	}

	public final void setCnpjEmissor(final String cnpjEmissor) {
		this.cnpjEmissorProperty().set(cnpjEmissor);
	}

	public final StringProperty cnpjDestinatarioProperty() {
		return this.cnpjDestinatario;
	}

	public final String getCnpjDestinatario() {
		return this.cnpjDestinatarioProperty().get();
	}

	public final void setCnpjDestinatario(final String cnpjDestinatario) {
		this.cnpjDestinatarioProperty().set(cnpjDestinatario);
	}

	public final ObjectProperty<ZonedDateTime> dataEmissaoProperty() {
		return this.dataEmissao;
	}

	public final ZonedDateTime getDataEmissao() {
		return this.dataEmissaoProperty().get();
	}

	public final void setDataEmissao(final ZonedDateTime dataEmissao) {
		this.dataEmissaoProperty().set(dataEmissao);
	}

	public final ObjectProperty<BigDecimal> valorProperty() {
		return this.valor;
	}

	public final java.math.BigDecimal getValor() {
		return this.valorProperty().get();
	}

	public final void setValor(final java.math.BigDecimal valor) {
		this.valorProperty().set(valor);
	}

	public final ObjectProperty<EModeloDocumento> tipoModeloProperty() {
		return this.tipoModelo;
	}

	public final EModeloDocumento getTipoModelo() {
		return this.tipoModeloProperty().get();
	}

	public final void setTipoModelo(final EModeloDocumento tipoModelo) {
		this.tipoModeloProperty().set(tipoModelo);
	}

	public final ObjectProperty<EStatusManifestacao> statusManifestacaoProperty() {
		return this.statusManifestacao;
	}

	public final EStatusManifestacao getStatusManifestacao() {
		return this.statusManifestacaoProperty().get();
	}

	public final void setStatusManifestacao(final EStatusManifestacao statusManifestacao) {
		this.statusManifestacaoProperty().set(statusManifestacao);
	}

	public final ObjectProperty<EStatusGestao> statusGestaoProperty() {
		return this.statusGestao;
	}

	public final EStatusGestao getStatusGestao() {
		return this.statusGestaoProperty().get();
	}

	public final void setStatusGestao(final EStatusGestao statusGestao) {
		this.statusGestaoProperty().set(statusGestao);
	}

	public final ObjectProperty<EStatusAssinaturaDigital> statusAssinaturaDigitalProperty() {
		return this.statusAssinaturaDigital;
	}

	public final EStatusAssinaturaDigital getStatusAssinaturaDigital() {
		return this.statusAssinaturaDigitalProperty().get();
	}

	public final void setStatusAssinaturaDigital(final EStatusAssinaturaDigital statusAssinaturaDigital) {
		this.statusAssinaturaDigitalProperty().set(statusAssinaturaDigital);
	}

	public final ObjectProperty<EOrigemDocumento> tipoOrigemProperty() {
		return this.tipoOrigem;
	}

	public final EOrigemDocumento getTipoOrigem() {
		return this.tipoOrigemProperty().get();
	}

	public final void setTipoOrigem(final EOrigemDocumento tipoOrigem) {
		this.tipoOrigemProperty().set(tipoOrigem);
	}

	public final ObjectProperty<ECartaCorrecao> cartaCorrecaoProperty() {
		return this.cartaCorrecao;
	}

	public final ECartaCorrecao getCartaCorrecao() {
		return this.cartaCorrecaoProperty().get();
	}

	public final void setCartaCorrecao(final ECartaCorrecao cartaCorrecao) {
		this.cartaCorrecaoProperty().set(cartaCorrecao);
	}

	public final StringProperty produtosProperty() {
		return this.produtos;
	}

	public final String getProdutos() {
		return this.produtosProperty().get();
	}

	public final void setProdutos(final String produtos) {
		this.produtosProperty().set(produtos);
	}

	public final ObjectProperty<ZonedDateTime> dataSaidaEntradaProperty() {
		return this.dataSaidaEntrada;
	}

	public final ZonedDateTime getDataSaidaEntrada() {
		return this.dataSaidaEntradaProperty().get();
	}

	public final void setDataSaidaEntrada(final ZonedDateTime dataSaidaEntrada) {
		this.dataSaidaEntradaProperty().set(dataSaidaEntrada);
	}

	public final ObjectProperty<EFinalidade> finalidadeProperty() {
		return this.finalidade;
	}

	public final EFinalidade getFinalidade() {
		return this.finalidadeProperty().get();
	}

	public final void setFinalidade(final EFinalidade finalidade) {
		this.finalidadeProperty().set(finalidade);
	}

	public final ObjectProperty<EFormaEmissao> formaEmissaoProperty() {
		return this.formaEmissao;
	}

	public final EFormaEmissao getFormaEmissao() {
		return this.formaEmissaoProperty().get();
	}

	public final void setFormaEmissao(final EFormaEmissao formaEmissao) {
		this.formaEmissaoProperty().set(formaEmissao);
	}

	public final ObservableList<EPBM> pbmProperty() {
		return this.pbm;
	}

	/**
	 * Returns the live observable list, not a copy. Edits made through it change the model but do
	 * not refresh pbmFormatado, which is rebuilt only in setDTO.
	 */
	public final java.util.List<EPBM> getPbm() {
		return this.pbmProperty();
	}

	/**
	 * Adds to the existing entries and does not clear them first; to replace the contents, clear
	 * pbmProperty() before calling this.
	 */
	public final void setPbm(final java.util.List<EPBM> pbm) {
		this.pbmProperty().addAll(pbm);
	}

	public final ObjectProperty<ESituacao> situacaoProperty() {
		return this.situacao;
	}

	public final ESituacao getSituacao() {
		return this.situacaoProperty().get();
	}

	public final void setSituacao(final ESituacao situacao) {
		this.situacaoProperty().set(situacao);
	}

	public final StringProperty razaoEmitenteProperty() {
		return this.razaoEmitente;
	}

	public final String getRazaoEmitente() {
		return this.razaoEmitenteProperty().get();
	}

	public final void setRazaoEmitente(final String razaoEmitente) {
		this.razaoEmitenteProperty().set(razaoEmitente);
	}

	public final StringProperty razaoDestinatarioProperty() {
		return this.razaoDestinatario;
	}

	public final String getRazaoDestinatario() {
		return this.razaoDestinatarioProperty().get();
	}

	public final void setRazaoDestinatario(final String razaoDestinatario) {
		this.razaoDestinatarioProperty().set(razaoDestinatario);
	}

	public final ObjectProperty<ETipoNota> tipoNotaProperty() {
		return this.tipoNota;
	}

	public final ETipoNota getTipoNota() {
		return this.tipoNotaProperty().get();
	}

	public final void setTipoNota(final ETipoNota tipoNota) {
		this.tipoNotaProperty().set(tipoNota);
	}

	public final StringProperty naturezaOperacaoProperty() {
		return this.naturezaOperacao;
	}

	public final String getNaturezaOperacao() {
		return this.naturezaOperacaoProperty().get();
	}

	public final void setNaturezaOperacao(final String naturezaOperacao) {
		this.naturezaOperacaoProperty().set(naturezaOperacao);
	}

	public final BooleanProperty downloadPendenteProperty() {
		return this.downloadPendente;
	}

	public final boolean isDownloadPendente() {
		return this.downloadPendenteProperty().get();
	}

	public final void setDownloadPendente(final boolean downloadPendente) {
		this.downloadPendenteProperty().set(downloadPendente);
	}

	public final StringProperty pbmFormatadoProperty() {
		return pbmFormatado;
	}

	public final String getPbmFormatado() {
		return pbmFormatadoProperty().get();
	}

	/**
	 * Overwrites the derived text; the next setDTO recomputes it from pbm and replaces this value.
	 */
	public final void setPbmFormatado(String pbmFormatado) {
		pbmFormatadoProperty().set(pbmFormatado);
	}

	/**
	 * Metodo que pega a lista de EPbm e concatena em uma String para ser exibida
	 * sem repetições
	 */

	private void listEPbmToString() {
		StringBuilder sb = new StringBuilder();

		// Each new description is appended with a trailing comma. For descriptions "X", "Y", "X"
		// the builder holds "X,Y," after the loop.
		for (EPBM epbm : pbm) {
			// The test is a substring match against the text built so far, so an entry whose
			// description already appears anywhere in it, including inside a longer description,
			// is skipped.
			if (!sb.toString().contains(epbm.getDescricao())) {
				sb.append(epbm.getDescricao() + ",");
			}
		}
		if (!sb.toString().isEmpty()) {
			// Every append ends with a comma, so the last comma is always the trailing one;
			// removing it turns "X,Y," into "X,Y".
			sb.deleteCharAt(sb.lastIndexOf(","));
		}
		if (sb.toString().isEmpty()) {
			// An empty list, or one in which every entry was skipped, shows the description of
			// EPBM.NENHUM instead of an empty string.
			sb.append(EPBM.NENHUM.getDescricao());
		}
		setPbmFormatado(sb.toString());

	}

	public final ObjectProperty<EManifestacaoSefaz> manifestacaoSefazProperty() {
		return this.manifestacaoSefaz;
	}

	public final EManifestacaoSefaz getManifestacaoSefaz() {
		return this.manifestacaoSefazProperty().get();
	}

	public final void setManifestacaoSefaz(final EManifestacaoSefaz manifestacaoSefaz) {
		this.manifestacaoSefazProperty().set(manifestacaoSefaz);
	}
	
	public final ObjectProperty<EManifestacaoSefazResultado> manifestacaoSefazResultadoProperty() {
		return this.manifestacaoSefazResultado;
	}

	public final EManifestacaoSefazResultado getManifestacaoSefazResultado() {
		return this.manifestacaoSefazResultadoProperty().get();
	}

	public final void setManifestacaoSefazResultado(final EManifestacaoSefazResultado manifestacaoSefazResultado) {
		this.manifestacaoSefazResultadoProperty().set(manifestacaoSefazResultado);
	}
}
