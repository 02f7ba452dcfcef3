/*
 * Holds the criteria of an image search as observable JavaFX properties, one per filter field, so
 * a screen can bind its controls to them. The constructor passes all 26 properties to the
 * inherited registrar and then calls reset. setDTO copies a FiltroPesquisaImagemVO into the
 * properties, and toDTO builds a new VO from their current values, field by field. The two methods
 * cover the same fields and go through the public getters and setters, while the constructor works
 * on the fields directly.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoVenda;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;
import br.garvirex.silodigital.server.vo.FiltroPesquisaImagemVO;

import java.time.LocalDate;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * The type argument ties this model to FiltroPesquisaImagemVO, the type that setDTO accepts and
 * toDTO returns.
 */
public class FiltroPesquisaImagem extends ModeloFX<FiltroPesquisaImagemVO> {
	/**
	 * This is held as ObjectProperty<Boolean> rather than a primitive boolean property, so it can
	 * be null as well as true or false. A null here is handed to the VO as it is.
	 */
	private final ObjectProperty<Boolean> sngpc = new SimpleObjectProperty<>();
	private final StringProperty cnpj = new SimpleStringProperty();
	/**
	 * Although the field is called situacaoAnexo, its accessors are named situacaoAnexoRegistro.
	 * The VO getter and setter use the situacaoAnexoRegistro name too.
	 */
	private final ObjectProperty<ESituacaoAnexoRegistro> situacaoAnexo = new SimpleObjectProperty<>();
	private final ObjectProperty<ETipoReceita> tipoReceita = new SimpleObjectProperty<>();
	private final StringProperty receita = new SimpleStringProperty();
	private final ObjectProperty<EPBM> pbm = new SimpleObjectProperty<>();
	/**
	 * Authorization numbers are kept as text, like numeroVenda and numeroGestao below. Nothing in
	 * this class parses them or checks that the initial value is not greater than the final one.
	 */
	private final StringProperty numeroAutorizacaoInicial = new SimpleStringProperty();
	private final StringProperty numeroAutorizacaoFinal = new SimpleStringProperty();
	/**
	 * There are two date ranges, one for the sale and one for the prescription, each with an
	 * initial and a final LocalDate. Either end may be null, and both ends are copied to and from
	 * the VO without being compared.
	 */
	private final ObjectProperty<LocalDate> dataVendaInicial = new SimpleObjectProperty<>();
	private final ObjectProperty<LocalDate> dataVendaFinal = new SimpleObjectProperty<>();
	private final ObjectProperty<LocalDate> dataReceitaInicial = new SimpleObjectProperty<>();
	private final ObjectProperty<LocalDate> dataReceitaFinal = new SimpleObjectProperty<>();
	private final StringProperty numeroVenda = new SimpleStringProperty();
	private final StringProperty numeroGestao = new SimpleStringProperty();
	private final StringProperty produto = new SimpleStringProperty();
	private final StringProperty lote = new SimpleStringProperty();
	private final StringProperty registroMinisteriaSaude = new SimpleStringProperty();
	private final StringProperty dcb = new SimpleStringProperty();
	private final StringProperty substanciaPrincipal = new SimpleStringProperty();
	private final StringProperty comprador = new SimpleStringProperty();
	private final StringProperty paciente = new SimpleStringProperty();
	private final StringProperty farmaceutico = new SimpleStringProperty();
	private final StringProperty gerente = new SimpleStringProperty();
	private final StringProperty vendedor = new SimpleStringProperty();
	private final StringProperty profissional = new SimpleStringProperty();
	/**
	 * This is separate from situacaoAnexo above: it holds an ESituacaoVenda, the other holds an
	 * ESituacaoAnexoRegistro, and they map to different VO fields.
	 */
	private final ObjectProperty<ESituacaoVenda> situacao = new SimpleObjectProperty<>();

	/**
	 * Registers every property in declaration order and calls reset only after the last registrar
	 * call. Moving reset above any registrar call would run it before that property is registered.
	 */
	public FiltroPesquisaImagem() {
		registrar(sngpc);
		registrar(cnpj);
		registrar(situacaoAnexo);
		registrar(tipoReceita);
		registrar(receita);
		registrar(pbm);
		registrar(numeroAutorizacaoInicial);
		registrar(numeroAutorizacaoFinal);
		registrar(dataVendaInicial);
		registrar(dataVendaFinal);
		registrar(dataReceitaInicial);
		registrar(dataReceitaFinal);
		registrar(numeroVenda);
		registrar(numeroGestao);
		registrar(produto);
		registrar(lote);
		registrar(registroMinisteriaSaude);
		registrar(dcb);
		registrar(substanciaPrincipal);
		registrar(comprador);
		registrar(paciente);
		registrar(farmaceutico);
		registrar(gerente);
		registrar(vendedor);
		registrar(profissional);
		registrar(situacao);
		reset();
	}

	@Override
	protected void setDTO(FiltroPesquisaImagemVO vo) {
		// A null argument is replaced by a freshly built VO, so the properties take whatever that
		// VO's getters return. This avoids a NullPointerException on the first getter.
		vo = vo == null ? new FiltroPesquisaImagemVO() : vo;
		// Each setter fires the change notification of its own property, so controls bound to
		// these properties update as the VO is loaded.
		setCnpj(vo.getCnpj());
		setSngpc(vo.getSngpc());
		setSituacaoAnexoRegistro(vo.getSituacaoAnexoRegistro());
		setTipoReceita(vo.getTipoReceita());
		setReceita(vo.getReceita());
		setPbm(vo.getPbm());
		setNumeroAutorizacaoInicial(vo.getNumeroAutorizacaoInicial());
		setNumeroAutorizacaoFinal(vo.getNumeroAutorizacaoFinal());
		setDataVendaInicial(vo.getDataVendaInicial());
		setDataVendaFinal(vo.getDataVendaFinal());
		setDataReceitaInicial(vo.getDataReceitaInicial());
		setDataReceitaFinal(vo.getDataReceitaFinal());
		setNumeroVenda(vo.getNumeroVenda());
		setNumeroGestao(vo.getNumeroGestao());
		setProduto(vo.getProduto());
		setLote(vo.getLote());
		setRegistroMinisteriaSaude(vo.getRegistroMinisteriaSaude());
		setDcb(vo.getDcb());
		setSubstanciaPrincipal(vo.getSubstanciaPrincipal());
		setComprador(vo.getComprador());
		setPaciente(vo.getPaciente());
		setFarmaceutico(vo.getFarmaceutico());
		setGerente(vo.getGerente());
		setVendedor(vo.getVendedor());
		setProfissional(vo.getProfissional());
		setSituacao(vo.getSituacao());
	}

	/**
	 * A new filter field needs a line here and a matching line in setDTO, or it will not travel
	 * between the model and the VO.
	 */
	@Override
	public FiltroPesquisaImagemVO toDTO() {
		// A new VO is built on every call and filled from the getters. Property values, null
		// included, are handed to the VO setters as they are.
		FiltroPesquisaImagemVO vo = new FiltroPesquisaImagemVO();
		vo.setCnpj(getCnpj());
		vo.setSngpc(getSngpc());
		vo.setSituacaoAnexoRegistro(getSituacaoAnexoRegistro());
		vo.setTipoReceita(getTipoReceita());
		vo.setReceita(getReceita());
		vo.setPbm(getPbm());
		vo.setNumeroAutorizacaoInicial(getNumeroAutorizacaoInicial());
		vo.setNumeroAutorizacaoFinal(getNumeroAutorizacaoFinal());
		vo.setDataVendaInicial(getDataVendaInicial());
		vo.setDataVendaFinal(getDataVendaFinal());
		vo.setDataReceitaInicial(getDataReceitaInicial());
		vo.setDataReceitaFinal(getDataReceitaFinal());
		vo.setNumeroVenda(getNumeroVenda());
		vo.setNumeroGestao(getNumeroGestao());
		vo.setProduto(getProduto());
		vo.setLote(getLote());
		vo.setRegistroMinisteriaSaude(getRegistroMinisteriaSaude());
		vo.setDcb(getDcb());
		vo.setSubstanciaPrincipal(getSubstanciaPrincipal());
		vo.setComprador(getComprador());
		vo.setPaciente(getPaciente());
		vo.setFarmaceutico(getFarmaceutico());
		vo.setGerente(getGerente());
		vo.setVendedor(getVendedor());
		vo.setProfissional(getProfissional());
		vo.setSituacao(getSituacao());
		return vo;
	}

	/**
	 * Returns the property object itself so a view can bind to it. getSngpc and setSngpc below
	 * read and write this same object.
	 */
	public final ObjectProperty<Boolean> sngpcProperty() {
		return this.sngpc;
	}

	/**
	 * The return type is Boolean, which is null while no value is set. Assigning that null to a
	 * primitive boolean would throw a NullPointerException.
	 */
	public final Boolean getSngpc() {
		return this.sngpcProperty().get();
	}

	public final void setSngpc(final Boolean sngpc) {
		this.sngpcProperty().set(sngpc);
	}

	public final StringProperty cnpjProperty() {
		return this.cnpj;
	}

	public final String getCnpj() {
		return this.cnpjProperty().get();
	}

	public final void setCnpj(final String cnpj) {
		this.cnpjProperty().set(cnpj);
	}

	/**
	 * Bindings must use this accessor name, since no method is named after the situacaoAnexo
	 * field.
	 */
	public final ObjectProperty<ESituacaoAnexoRegistro> situacaoAnexoRegistroProperty() {
		return this.situacaoAnexo;
	}

	public final ESituacaoAnexoRegistro getSituacaoAnexoRegistro() {
		return this.situacaoAnexoRegistroProperty().get();
	}

	public final void setSituacaoAnexoRegistro(final ESituacaoAnexoRegistro situacaoAnexoRegistro) {
		this.situacaoAnexoRegistroProperty().set(situacaoAnexoRegistro);
	}

	public final ObjectProperty<ETipoReceita> tipoReceitaProperty() {
		return this.tipoReceita;
	}

	public final ETipoReceita getTipoReceita() {
		return this.tipoReceitaProperty().get();
	}

	public final void setTipoReceita(final ETipoReceita tipoReceita) {
		this.tipoReceitaProperty().set(tipoReceita);
	}

	public final StringProperty receitaProperty() {
		return this.receita;
	}

	public final String getReceita() {
		return this.receitaProperty().get();
	}

	public final void setReceita(final String receita) {
		this.receitaProperty().set(receita);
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

	/**
	 * The property object is returned for binding, and the value is plain text, so leading zeros
	 * or separators typed by the user are kept as entered.
	 */
	public final StringProperty numeroAutorizacaoInicialProperty() {
		return this.numeroAutorizacaoInicial;
	}
	
	public final String getNumeroAutorizacaoInicial() {
		return this.numeroAutorizacaoInicialProperty().get();
	}

	public final void setNumeroAutorizacaoInicial(final String numeroAutorizacaoInicial) {
		this.numeroAutorizacaoInicialProperty().set(numeroAutorizacaoInicial);
	}

	public final StringProperty numeroAutorizacaoFinalProperty() {
		return this.numeroAutorizacaoFinal;
	}

	public final String getNumeroAutorizacaoFinal() {
		return this.numeroAutorizacaoFinalProperty().get();
	}

	public final void setNumeroAutorizacaoFinal(final String numeroAutorizacaoFinal) {
		this.numeroAutorizacaoFinalProperty().set(numeroAutorizacaoFinal);
	}

	/**
	 * Binding a date picker here and to dataVendaFinalProperty gives the sale-date range that
	 * toDTO sends as two separate values.
	 */
	public final ObjectProperty<LocalDate> dataVendaInicialProperty() {
		return this.dataVendaInicial;
	}
	
	public final LocalDate getDataVendaInicial() {
		return this.dataVendaInicialProperty().get();
	}

	public final void setDataVendaInicial(final LocalDate dataVendaInicial) {
		this.dataVendaInicialProperty().set(dataVendaInicial);
	}

	public final ObjectProperty<LocalDate> dataVendaFinalProperty() {
		return this.dataVendaFinal;
	}

	public final LocalDate getDataVendaFinal() {
		return this.dataVendaFinalProperty().get();
	}

	public final void setDataVendaFinal(final LocalDate dataVendaFinal) {
		this.dataVendaFinalProperty().set(dataVendaFinal);
	}

	public final ObjectProperty<LocalDate> dataReceitaInicialProperty() {
		return this.dataReceitaInicial;
	}

	public final LocalDate getDataReceitaInicial() {
		return this.dataReceitaInicialProperty().get();
	}

	public final void setDataReceitaInicial(final LocalDate dataReceitaInicial) {
		this.dataReceitaInicialProperty().set(dataReceitaInicial);
	}

	public final ObjectProperty<LocalDate> dataReceitaFinalProperty() {
		return this.dataReceitaFinal;
	}

	public final LocalDate getDataReceitaFinal() {
		return this.dataReceitaFinalProperty().get();
	}

	public final void setDataReceitaFinal(final LocalDate dataReceitaFinal) {
		this.dataReceitaFinalProperty().set(dataReceitaFinal);
	}

	public final StringProperty numeroVendaProperty() {
		return this.numeroVenda;
	}

	public final String getNumeroVenda() {
		return this.numeroVendaProperty().get();
	}

	public final void setNumeroVenda(final String numeroVenda) {
		this.numeroVendaProperty().set(numeroVenda);
	}

	public final StringProperty numeroGestaoProperty() {
		return this.numeroGestao;
	}

	public final String getNumeroGestao() {
		return this.numeroGestaoProperty().get();
	}

	public final void setNumeroGestao(final String numeroGestao) {
		this.numeroGestaoProperty().set(numeroGestao);
	}

	public final StringProperty produtoProperty() {
		return this.produto;
	}

	public final String getProduto() {
		return this.produtoProperty().get();
	}

	public final void setProduto(final String produto) {
		this.produtoProperty().set(produto);
	}

	public final StringProperty loteProperty() {
		return this.lote;
	}

	public final String getLote() {
		return this.loteProperty().get();
	}

	public final void setLote(final String lote) {
		this.loteProperty().set(lote);
	}

	/**
	 * The name registroMinisteriaSaude is used unchanged by the field, these accessors and the VO
	 * getter and setter. A rename has to cover all of them together.
	 */
	public final StringProperty registroMinisteriaSaudeProperty() {
		return this.registroMinisteriaSaude;
	}

	public final String getRegistroMinisteriaSaude() {
		return this.registroMinisteriaSaudeProperty().get();
	}

	public final void setRegistroMinisteriaSaude(final String registroMinisteriaSaude) {
		this.registroMinisteriaSaudeProperty().set(registroMinisteriaSaude);
	}

	public final StringProperty dcbProperty() {
		return this.dcb;
	}

	public final String getDcb() {
		return this.dcbProperty().get();
	}

	public final void setDcb(final String dcb) {
		this.dcbProperty().set(dcb);
	}

	public final StringProperty substanciaPrincipalProperty() {
		return this.substanciaPrincipal;
	}

	public final String getSubstanciaPrincipal() {
		return this.substanciaPrincipalProperty().get();
	}

	public final void setSubstanciaPrincipal(final String substanciaPrincipal) {
		this.substanciaPrincipalProperty().set(substanciaPrincipal);
	}

	public final StringProperty compradorProperty() {
		return this.comprador;
	}

	public final String getComprador() {
		return this.compradorProperty().get();
	}

	public final void setComprador(final String comprador) {
		this.compradorProperty().set(comprador);
	}

	public final StringProperty pacienteProperty() {
		return this.paciente;
	}

	public final String getPaciente() {
		return this.pacienteProperty().get();
	}

	public final void setPaciente(final String paciente) {
		this.pacienteProperty().set(paciente);
	}

	public final StringProperty farmaceuticoProperty() {
		return this.farmaceutico;
	}

	public final String getFarmaceutico() {
		return this.farmaceuticoProperty().get();
	}

	public final void setFarmaceutico(final String farmaceutico) {
		this.farmaceuticoProperty().set(farmaceutico);
	}

	public final StringProperty gerenteProperty() {
		return this.gerente;
	}

	public final String getGerente() {
		return this.gerenteProperty().get();
	}

	public final void setGerente(final String gerente) {
		this.gerenteProperty().set(gerente);
	}

	public final StringProperty vendedorProperty() {
		return this.vendedor;
	}

	public final String getVendedor() {
		return this.vendedorProperty().get();
	}

	public final void setVendedor(final String vendedor) {
		this.vendedorProperty().set(vendedor);
	}

	public final StringProperty profissionalProperty() {
		return this.profissional;
	}

	public final String getProfissional() {
		return this.profissionalProperty().get();
	}

	public final void setProfissional(final String profissional) {
		this.profissionalProperty().set(profissional);
	}

	/**
	 * Exposes the ESituacaoVenda property. It is the last field handled in the constructor, setDTO
	 * and toDTO alike.
	 */
	public final ObjectProperty<ESituacaoVenda> situacaoProperty() {
		return this.situacao;
	}

	public final ESituacaoVenda getSituacao() {
		return this.situacaoProperty().get();
	}

	public final void setSituacao(final ESituacaoVenda situacao) {
		this.situacaoProperty().set(situacao);
	}
}
