/*
 * Holds the search filters for a note listing as JavaFX properties and observable lists, so form
 * controls can bind to them, and converts them to and from ParametrosListarVO. The no-argument
 * constructor hands each filter to the ModeloFX base through registrar and then calls reset, while
 * the VO constructor calls load with the given VO instead. toDTO copies each scalar filter and a
 * snapshot of each list into a new VO, and setDTO pushes a VO's values back in through the
 * setters. The single-status setter also rewrites the multi-status list, so the two status views
 * share that one list.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.garvirex.silodigital.server.enums.ECartaCorrecao;
import br.garvirex.silodigital.server.enums.EFinalidade;
import br.garvirex.silodigital.server.enums.EFormaEmissao;
import br.garvirex.silodigital.server.enums.ELocalArmazenamentoNotas;
import br.garvirex.silodigital.server.enums.EManifestacaoSefaz;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.enums.ETipoNota;
import br.garvirex.silodigital.server.enums.ETipoPesquisaBaseCNPJ;
import br.garvirex.silodigital.server.vo.ParametrosListarVO;

import java.time.LocalDate;
import java.util.ArrayList;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ParametrosListar extends ModeloFX<ParametrosListarVO> {

	private final StringProperty chave = new SimpleStringProperty();

	/**
	 * Mapped to the VO's numeroNotaFiscal, not to a field of the same name.
	 */
	private final StringProperty numeroNota = new SimpleStringProperty();

	@ComprimentoMaximo(3)
	private final StringProperty serie = new SimpleStringProperty();

	private final ObjectProperty<LocalDate> emissaoIni = new SimpleObjectProperty<>();

	private final ObjectProperty<LocalDate> emissaoFim = new SimpleObjectProperty<>();

	/**
	 * Multi-value filter with no property wrapper: toDTO sends a copy of it and setDTO replaces
	 * its contents with setAll.
	 */
	private final ObservableList<String> listaMeusCnpj = FXCollections.observableArrayList();

	private final ObservableList<String> listaDocumentoOposto = FXCollections.observableArrayList();

	private final ObservableList<String> produtos = FXCollections.observableArrayList();

	private final ObjectProperty<EStatusGestao> statusGestao = new SimpleObjectProperty<>();

	private final ObjectProperty<ECartaCorrecao> cartaCorrecao = new SimpleObjectProperty<>();

	/**
	 * Multi-select status filter. setStatusManifestacaoUnica also overwrites it, leaving it with a
	 * single entry, and this list is the only status list toDTO sends.
	 */
	private final ObservableList<EStatusManifestacao> statusManifestacao = FXCollections.observableArrayList();

	private final ObjectProperty<EStatusAssinaturaDigital> statusAssinaturaDigital = new SimpleObjectProperty<>();

	/**
	 * Mapped to the VO's localArmazenamento.
	 */
	private final ObjectProperty<ELocalArmazenamentoNotas> localArmazenamentoNotas = new SimpleObjectProperty<>();

	private final ObjectProperty<EFinalidade> finalidade = new SimpleObjectProperty<>();

	private final ObjectProperty<EFormaEmissao> formaEmissao = new SimpleObjectProperty<>();

	private final ObjectProperty<ESituacao> situacao = new SimpleObjectProperty<>();

	private final ObjectProperty<EPBM> pbm = new SimpleObjectProperty<>();

	private final ObjectProperty<EModeloPesquisa> modeloPesquisa = new SimpleObjectProperty<>();

	private final ObjectProperty<LocalDate> saidaEntradaIni = new SimpleObjectProperty<>();

	private final ObjectProperty<LocalDate> saidaEntradaFim = new SimpleObjectProperty<>();

	/**
	 * Carried in the VO as tipoNota (setTipoNota/getTipoNota), not under its own name.
	 */
	private final ObjectProperty<ETipoNota> movimento = new SimpleObjectProperty<>();

	private final StringProperty naturezaOperacao = new SimpleStringProperty();

	private final ObjectProperty<ETipoPesquisaBaseCNPJ> tipoPesquisaBaseCNPJ = new SimpleObjectProperty<>();

	/**
	 * Not copied into the VO by toDTO and not read by setDTO. Its value reaches the VO only as the
	 * single entry its setter places in statusManifestacao.
	 */
	private final ObjectProperty<EStatusManifestacao> statusManifestacaoUnica = new SimpleObjectProperty<>();

	/**
	 * Not registered in the constructor and not part of toDTO or setDTO, so it is reachable only
	 * through its own accessors.
	 */
	private final ObjectProperty<EManifestacaoSefaz> manifestacaSefaz = new SimpleObjectProperty<>();

	/**
	 * Every property and list except manifestacaSefaz goes to registrar before reset is called. A
	 * new filter field added without a registrar call here is left out of whatever the base does
	 * with registered members.
	 */
	public ParametrosListar() {
		registrar(chave);
		registrar(numeroNota);
		registrar(serie);
		registrar(emissaoIni);
		registrar(emissaoFim);
		registrar(listaMeusCnpj);
		registrar(listaDocumentoOposto);
		registrar(produtos);
		registrar(statusGestao);
		registrar(cartaCorrecao);
		registrar(statusManifestacao);
		registrar(statusAssinaturaDigital);
		registrar(localArmazenamentoNotas);
		registrar(finalidade);
		registrar(formaEmissao);
		registrar(situacao);
		registrar(pbm);
		registrar(modeloPesquisa);
		registrar(saidaEntradaIni);
		registrar(saidaEntradaFim);
		registrar(movimento);
		registrar(naturezaOperacao);
		registrar(tipoPesquisaBaseCNPJ);
		registrar(statusManifestacaoUnica);
		
		// Runs last, so it acts on a model whose members are all registered.
		reset();
	}

	/**
	 * Fills the model from vo through the base load. Unlike the no-argument constructor, it calls
	 * neither registrar nor reset itself.
	 */
	public ParametrosListar(ParametrosListarVO vo) {
		load(vo);
	}

	/**
	 * Builds a fresh VO on each call from the properties' current values, nulls included, so an
	 * unset filter travels as null. Note the field-name differences: numeroNota goes to
	 * numeroNotaFiscal, localArmazenamentoNotas to localArmazenamento and movimento to tipoNota.
	 */
	@Override
	public ParametrosListarVO toDTO() {
		ParametrosListarVO vo = new ParametrosListarVO();
		vo.setChave(chave.get());
		vo.setNumeroNotaFiscal(numeroNota.get());
		vo.setSerie(serie.get());
		vo.setEmissaoIni(emissaoIni.get());
		vo.setEmissaoFim(emissaoFim.get());
		vo.setStatusGestao(statusGestao.get());
		vo.setCartaCorrecao(cartaCorrecao.get());
		vo.setStatusAssinaturaDigital(statusAssinaturaDigital.get());
		vo.setLocalArmazenamento(localArmazenamentoNotas.get());
		vo.setFinalidade(finalidade.get());
		vo.setFormaEmissao(formaEmissao.get());
		vo.setSituacao(situacao.get());
		vo.setPbm(pbm.get());
		vo.setModeloPesquisa(modeloPesquisa.get());
		vo.setSaidaEntradaFim(saidaEntradaFim.get());
		vo.setSaidaEntradaIni(saidaEntradaIni.get());
		vo.setTipoNota(movimento.get());
		vo.setNaturezaOperacao(naturezaOperacao.get());
		vo.setTipoPesquisaBaseCNPJ(tipoPesquisaBaseCNPJ.get());

		// The lists are copied into new ArrayLists, so the VO holds a snapshot. Edits made to the
		// form's observable lists after this call do not appear in the returned VO, and changing
		// the VO's lists fires no listeners on the form.
		vo.setProdutos(new ArrayList<>(produtos));
		vo.setListaMeusCnpj(new ArrayList<>(listaMeusCnpj));
		vo.setStatusManifestacao(new ArrayList<>(statusManifestacao));
		vo.setListaDocumentoOposto(new ArrayList<>(listaDocumentoOposto));

		return vo;
	}

	/**
	 * Reverse of toDTO and uses the same field-name mapping. It goes through the public setters,
	 * so bound controls and listeners see each change.
	 */
	@Override
	protected void setDTO(ParametrosListarVO vo) {
		// A null argument is swapped for a new VO so that every setter still runs. The form then
		// takes the values a freshly built VO holds instead of keeping the previous filters.
		vo = vo == null ? new ParametrosListarVO() : vo;
		setChave(vo.getChave());
		setSerie(vo.getSerie());
		setNumeroNota(vo.getNumeroNotaFiscal());
		setEmissaoIni(vo.getEmissaoIni());
		setEmissaoFim(vo.getEmissaoFim());
		setStatusGestao(vo.getStatusGestao());
		setCartaCorrecao(vo.getCartaCorrecao());
		setStatusAssinaturaDigital(vo.getStatusAssinaturaDigital());
		setLocalArmazenamentoNotas(vo.getLocalArmazenamento());
		setFinalidade(vo.getFinalidade());
		setFormaEmissao(vo.getFormaEmissao());
		setSituacao(vo.getSituacao());
		setPbm(vo.getPbm());
		setModeloPesquisa(vo.getModeloPesquisa());
		setSaidaEntradaIni(vo.getSaidaEntradaIni());
		setSaidaEntradaFim(vo.getSaidaEntradaFim());
		setMovimento(vo.getTipoNota());
		setNaturezaOperacao(vo.getNaturezaOperacao());
		setTipoPesquisaBaseCNPJ(vo.getTipoPesquisaBaseCNPJ());
		// setAll replaces each list's contents in one change rather than appending, so an earlier
		// selection never survives a load. statusManifestacaoUnica and manifestacaSefaz are not
		// touched here.
		getProdutos().setAll(vo.getProdutos());
		getListaMeusCnpj().setAll(vo.getListaMeusCnpj());
		getStatusManifestacao().setAll(vo.getStatusManifestacao());
		getListaDocumentoOposto().setAll(vo.getListaDocumentoOposto());
	}

	/**
	 * Accessors follow the JavaFX pattern: the xxxProperty method returns the field for binding,
	 * and get/set delegate to it, so a set notifies listeners and bound controls.
	 */
	public final ObjectProperty<LocalDate> emissaoIniProperty() {
		return this.emissaoIni;
	}

	public final LocalDate getEmissaoIni() {
		return this.emissaoIniProperty().get();
	}

	public final void setEmissaoIni(final LocalDate emissaoIni) {
		this.emissaoIniProperty().set(emissaoIni);
	}

	public final ObjectProperty<LocalDate> emissaoFimProperty() {
		return this.emissaoFim;
	}

	public final LocalDate getEmissaoFim() {
		return this.emissaoFimProperty().get();
	}

	public final void setEmissaoFim(final LocalDate emissaoFim) {
		this.emissaoFimProperty().set(emissaoFim);
	}

	/**
	 * The lists have getters only. Callers change them in place, which is how setDTO and
	 * setStatusManifestacaoUnica update them.
	 */
	public ObservableList<String> getListaMeusCnpj() {
		return listaMeusCnpj;
	}

	public ObservableList<EStatusManifestacao> getStatusManifestacao() {
		return statusManifestacao;
	}

	public ObservableList<String> getListaDocumentoOposto() {
		return listaDocumentoOposto;
	}

	public ObservableList<String> getProdutos() {
		return produtos;
	}

	public final StringProperty chaveProperty() {
		return this.chave;
	}

	public final String getChave() {
		return this.chaveProperty().get();
	}

	public final void setChave(final String chave) {
		this.chaveProperty().set(chave);
	}

	public StringProperty numeroNotaProperty() {
		return this.numeroNota;
	}

	public final String getNumeroNota() {
		return this.numeroNotaProperty().get();
	}

	public final void setNumeroNota(final String numeroNota) {
		this.numeroNotaProperty().set(numeroNota);
	}

	public final StringProperty serieProperty() {
		return this.serie;
	}

	public final String getSerie() {
		return this.serieProperty().get();
	}

	public final void setSerie(final String serie) {
		this.serieProperty().set(serie);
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

	public final ObjectProperty<ELocalArmazenamentoNotas> localArmazenamentoNotasProperty() {
		return this.localArmazenamentoNotas;
	}

	public final ELocalArmazenamentoNotas getLocalArmazenamentoNotas() {
		return this.localArmazenamentoNotasProperty().get();
	}

	public final void setLocalArmazenamentoNotas(final ELocalArmazenamentoNotas localArmazenamentoNotas) {
		this.localArmazenamentoNotasProperty().set(localArmazenamentoNotas);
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

	public final ObjectProperty<ESituacao> situacaoProperty() {
		return this.situacao;
	}

	public final ESituacao getSituacao() {
		return this.situacaoProperty().get();
	}

	public final void setSituacao(final ESituacao situacao) {
		this.situacaoProperty().set(situacao);
	}

	public final ObjectProperty<EPBM> pbmProperty() {
		return this.pbm;
	}

	public final EPBM getPbm() {
		return this.pbmProperty().get();
	}

	public final void setPbm(final EPBM pbm) {
		this.pbmProperty().set(pbm);
	}

	public final ObjectProperty<EModeloPesquisa> modeloPesquisaProperty() {
		return this.modeloPesquisa;
	}

	public final EModeloPesquisa getModeloPesquisa() {
		return this.modeloPesquisaProperty().get();
	}

	public final void setModeloPesquisa(final EModeloPesquisa modeloPesquisa) {
		this.modeloPesquisaProperty().set(modeloPesquisa);
	}

	public final ObjectProperty<LocalDate> saidaEntradaIniProperty() {
		return this.saidaEntradaIni;
	}

	public final LocalDate getSaidaEntradaIni() {
		return this.saidaEntradaIniProperty().get();
	}

	public final void setSaidaEntradaIni(final LocalDate saidaEntradaIni) {
		this.saidaEntradaIniProperty().set(saidaEntradaIni);
	}

	public final ObjectProperty<LocalDate> saidaEntradaFimProperty() {
		return this.saidaEntradaFim;
	}

	public final LocalDate getSaidaEntradaFim() {
		return this.saidaEntradaFimProperty().get();
	}

	public final void setSaidaEntradaFim(final LocalDate saidaEntradaFim) {
		this.saidaEntradaFimProperty().set(saidaEntradaFim);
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

	public final ObjectProperty<ETipoNota> movimentoProperty() {
		return this.movimento;
	}

	public final ETipoNota getMovimento() {
		return this.movimentoProperty().get();
	}

	public final void setMovimento(final ETipoNota movimento) {
		this.movimentoProperty().set(movimento);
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
	
	public final ObjectProperty<ETipoPesquisaBaseCNPJ> tipoPesquisaBaseCNPJProperty() {
		return this.tipoPesquisaBaseCNPJ;
	}
	
	public final ETipoPesquisaBaseCNPJ getTipoPesquisaBaseCNPJ() {
		return this.tipoPesquisaBaseCNPJProperty().get();
	}
	
	public final void setTipoPesquisaBaseCNPJ(final ETipoPesquisaBaseCNPJ tipoPesquisaBaseCNPJ) {
		this.tipoPesquisaBaseCNPJProperty().set(tipoPesquisaBaseCNPJ);
	}

	public final ObjectProperty<EStatusManifestacao> statusManifestacaoUnicaProperty() {
		return this.statusManifestacaoUnica;
	}

	
	public final EStatusManifestacao getStatusManifestacaoUnica() {
		return this.statusManifestacaoUnicaProperty().get();
	}

	
	/**
	 * Keeps the single-status and multi-status views in step. After setting the property, it
	 * clears statusManifestacao and adds the same value, so picking status S turns a list of, say,
	 * three selected statuses into exactly [S]. Because toDTO sends only the list, this is how a
	 * single choice reaches the VO. The clear runs before the add, so calling this twice with S
	 * still leaves a one-element list.
	 */
	public final void setStatusManifestacaoUnica(final EStatusManifestacao statusManifestacaoUnica) {
		this.statusManifestacaoUnicaProperty().set(statusManifestacaoUnica);
		getStatusManifestacao().clear();
		getStatusManifestacao().add(statusManifestacaoUnica);
	}

	public final ObjectProperty<EManifestacaoSefaz> manifestacaSefazProperty() {
		return this.manifestacaSefaz;
	}

	
	public final EManifestacaoSefaz getManifestacaSefaz() {
		return this.manifestacaSefazProperty().get();
	}

	
	public final void setManifestacaSefaz(final EManifestacaoSefaz manifestacaSefaz) {
		this.manifestacaSefazProperty().set(manifestacaSefaz);
	}



}
