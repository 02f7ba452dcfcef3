/*
 * Holds one sale line item as a set of JavaFX properties and converts it to and from ItemVendaDTO.
 * The constructor passes every property to the inherited registrar and then calls reset. toDTO
 * reads each property into a fresh DTO, and setDTO writes the DTO's values back through the public
 * setters. On the way, the prescription date changes between a LocalDate and a start-of-day
 * ZonedDateTime, the total between BigDecimal and double, and the image ids between an
 * ObservableList and an ArrayList. Each field has a property accessor plus a getter and setter
 * that go through it, so bindings and plain calls see the same value.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.sg3.gui.base.annotation.Decimal;
import br.sg3.gui.base.annotation.Obrigatorio;
import br.garvirex.silodigital.server.dto.ItemVendaDTO;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.EConselho;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ItemVenda extends ModeloFX<ItemVendaDTO> {

	/**
	 * Kept as a date with no time. toDTO adds the time and the zone, and setDTO strips them again.
	 */
	@Obrigatorio
	private final ObjectProperty<LocalDate> dataReceita = new SimpleObjectProperty<>();

	@ComprimentoMaximo(255)
	private final StringProperty codigoInternoItem = new SimpleStringProperty();

	@Obrigatorio
	@ComprimentoMaximo(14)
	private final StringProperty codigoDeBarrasItem = new SimpleStringProperty();

	@Obrigatorio
	@ComprimentoMaximo(255)
	private final StringProperty descricaoDoItem = new SimpleStringProperty();

	@Obrigatorio
	@ComprimentoMaximo(9)
	private final ObjectProperty<Integer> quantidadeVendidaDoItem = new SimpleObjectProperty<>();

	@ComprimentoMaximo(255)
	private final StringProperty loteDoMedicamento = new SimpleStringProperty();

	/**
	 * Held here as a BigDecimal but carried as a double in the DTO; toDTO and setDTO do the two
	 * conversions.
	 */
	@Obrigatorio
	@Decimal(precisao = 11, escala = 2, permitirValorNegativo = false)
	private final ObjectProperty<BigDecimal> valorTotalDoItem = new SimpleObjectProperty<>();

	@Obrigatorio
	private final ObjectProperty<ETipoReceita> tipoReceita = new SimpleObjectProperty<>();

	@ComprimentoMaximo(20)
	private final StringProperty numeroAutorizacaoFarmaciaPopular = new SimpleStringProperty();

	@ComprimentoMaximo(15)
	private final ObjectProperty<Long> registroDoMinisterioDaSaude = new SimpleObjectProperty<>();

	@Obrigatorio
	@ComprimentoMaximo(255)
	private final StringProperty codigoDaReceita = new SimpleStringProperty();

	@ComprimentoMaximo(15)
	private final StringProperty DCB = new SimpleStringProperty();

	@ComprimentoMaximo(80)
	private final StringProperty substanciaPrincipal = new SimpleStringProperty();

	@ComprimentoMaximo(4)
	private final ObjectProperty<Integer> vendedorCodigo = new SimpleObjectProperty<>();

	@ComprimentoMaximo(255)
	private final StringProperty vendedorNome = new SimpleStringProperty();

	private final ObjectProperty<EConselho> conselho = new SimpleObjectProperty<>();

	@ComprimentoMaximo(15)
	private final StringProperty profissionalCodigo = new SimpleStringProperty();

	@ComprimentoMaximo(255)
	private final StringProperty profissionalNome = new SimpleStringProperty();

	@Obrigatorio
	private final ObjectProperty<EPBM> PBM = new SimpleObjectProperty<>();

	/**
	 * Starts as false rather than null, unlike the other object properties; setSNGPC still accepts
	 * null.
	 */
	@Obrigatorio
	private final ObjectProperty<Boolean> SNGPC = new SimpleObjectProperty<Boolean>(false);

	@ComprimentoMaximo(255)
	private final StringProperty CID = new SimpleStringProperty();

	/**
	 * Has no annotations; it is copied as is in both toDTO and setDTO.
	 */
	private final ObjectProperty<Integer> seqItem = new SimpleObjectProperty<>();

	/**
	 * A plain property holding a list, not a list property. Replacing the list through
	 * setId_imagens fires a change on this property, while adding to or removing from the current
	 * list fires only on the list itself, so an observer that must see both has to watch each.
	 */
	private final Property<ObservableList<Integer>> id_imagens = new SimpleObjectProperty<>(FXCollections.observableArrayList());

	/**
	 * Cria um Modelo de {@link ItemVendaDTO}
	 */
	public ItemVenda() {

		// Each of the 23 properties declared above is passed to registrar before reset is called;
		// a new field left out of this list is never passed in.
		registrar(vendedorCodigo);
		registrar(vendedorNome);
		registrar(conselho);
		registrar(profissionalCodigo);
		registrar(profissionalNome);
		registrar(numeroAutorizacaoFarmaciaPopular);
		registrar(codigoDaReceita);
		registrar(registroDoMinisterioDaSaude);
		registrar(DCB);
		registrar(substanciaPrincipal);
		registrar(codigoInternoItem);
		registrar(codigoDeBarrasItem);
		registrar(descricaoDoItem);
		registrar(quantidadeVendidaDoItem);
		registrar(loteDoMedicamento);
		registrar(valorTotalDoItem);
		registrar(tipoReceita);
		registrar(dataReceita);
		registrar(SNGPC);
		registrar(PBM);
		registrar(CID);
		registrar(seqItem);
		registrar(id_imagens);

		reset();
	}

	@Override
	public ItemVendaDTO toDTO() {

		// Builds a new DTO on every call, so the result is detached from this model. Only the
		// date, the total and the image list are guarded against null; every other field is set
		// even when its property holds null.
		final ItemVendaDTO vo = new ItemVendaDTO();
		vo.setCID(CID.get());
		vo.setCodigoDeBarrasItem(codigoDeBarrasItem.get());
		vo.setCodigoInternoItem(codigoInternoItem.get());
		vo.setConselho(conselho.get());
		if (dataReceita.get() != null) {
			// The date becomes midnight in the JVM's default zone. setDTO reverses this with
			// toLocalDate, which keeps the calendar day of the value's own zone, so a round trip
			// gives back the same LocalDate.
			vo.setDataReceita(dataReceita.get().atStartOfDay(ZoneId.systemDefault()));
		}
		vo.setDCB(DCB.get());
		vo.setDescricaoDoItem(descricaoDoItem.get());
		vo.setLoteDoMedicamento(loteDoMedicamento.get());
		vo.setNumeroAutorizacaoFarmaciaPopular(numeroAutorizacaoFarmaciaPopular.get());
		vo.setPBM(PBM.get());
		vo.setProfissionalCodigo(profissionalCodigo.get());
		vo.setProfissionalNome(profissionalNome.get());
		vo.setQuantidadeVendidaDoItem(quantidadeVendidaDoItem.get());
		vo.setRegistroDoMinisterioDaSaude(registroDoMinisterioDaSaude.get());
		vo.setSNGPC(SNGPC.get());
		vo.setCodigoDaReceita(codigoDaReceita.get());
		vo.setSubstanciaPrincipal(substanciaPrincipal.get());
		vo.setTipoReceita(tipoReceita.get());
		if (getValorTotalDoItem() != null) {
			// doubleValue gives the nearest double, so 19.99 is sent as the double closest to it.
			// setDTO rebuilds the decimal from that double's text, which yields 19.99 again.
			vo.setValorTotalDoItem(getValorTotalDoItem().doubleValue());
		}
		vo.setVendedorCodigo(vendedorCodigo.get());
		vo.setVendedorNome(vendedorNome.get());
		vo.setSeqItem(seqItem.get());
		if (id_imagens.getValue() != null) {
			// Copies the ids into a new ArrayList, filled through the DTO's getter, so later edits
			// to the observable list do not reach the returned DTO. A null list leaves the DTO's
			// list as the DTO created it.
			vo.setId_imagens(new ArrayList<>());
			for (final Integer id : id_imagens.getValue()) {
				vo.getId_imagens().add(id);
			}
		}

		return vo;
	}

	@Override
	protected void setDTO(ItemVendaDTO vo) {
		// A null argument is replaced by a fresh DTO instead of throwing, so every property is
		// then set from that DTO's initial values.
		vo = vo == null ? new ItemVendaDTO() : vo;

		setCID(vo.getCID());
		setCodigoDeBarrasItem(vo.getCodigoDeBarrasItem());
		setCodigoInternoItem(vo.getCodigoInternoItem());
		setConselho(vo.getConselho());
		// toLocalDate maps a null date to null, which clears the property.
		setDataReceita(toLocalDate(vo.getDataReceita()));
		setDCB(vo.getDCB());
		setDescricaoDoItem(vo.getDescricaoDoItem());
		setLoteDoMedicamento(vo.getLoteDoMedicamento());
		setNumeroAutorizacaoFarmaciaPopular(vo.getNumeroAutorizacaoFarmaciaPopular());
		setPBM(vo.getPBM());
		setCodigoDaReceita(vo.getCodigoDaReceita());
		setProfissionalCodigo(vo.getProfissionalCodigo());
		setProfissionalNome(vo.getProfissionalNome());
		setQuantidadeVendidaDoItem(vo.getQuantidadeVendidaDoItem());
		setRegistroDoMinisterioDaSaude(vo.getRegistroDoMinisterioDaSaude());
		setSNGPC(vo.isSNGPC());
		setSubstanciaPrincipal(vo.getSubstanciaPrincipal());
		setTipoReceita(vo.getTipoReceita());
		// Only a positive total is copied; for zero or a negative value the property keeps
		// whatever it held before this call. The value goes through its decimal text, so 12.5
		// becomes "12.5" and then BigDecimal 12.5, while the double constructor would carry the
		// full binary expansion of the double.
		if (vo.getValorTotalDoItem() > 0) {
			setValorTotalDoItem(new BigDecimal(vo.getValorTotalDoItem() + ""));
		}
		setVendedorCodigo(vo.getVendedorCodigo());
		setVendedorNome(vo.getVendedorNome());
		setSeqItem(vo.getSeqItem());
		// A null list leaves the current list in place. Otherwise a new observable copy of the
		// DTO's ids replaces it, so a change to one list does not affect the other.
		if (vo.getId_imagens() != null) {
			setId_imagens(FXCollections.observableArrayList(vo.getId_imagens()));
		}

	}
	
	/**
	 * Drops the time and the offset and keeps the date as seen in the value's own zone. For
	 * example, a value at 23:30 at UTC-3 gives that day, even when it is already the next day in
	 * the JVM's zone.
	 */
	private LocalDate toLocalDate(ZonedDateTime zdt) {
		if (zdt != null) return zdt.toLocalDate();
		return null;
	}

	/**
	 * Returns the property itself, so a binding made on it follows getSNGPC and setSNGPC, which
	 * both go through this accessor. Every field below uses the same three methods.
	 */
	public final ObjectProperty<Boolean> SNGPCProperty() {
		return this.SNGPC;
	}

	/**
	 * Returns a Boolean that is null if it was set to null, so callers that unbox it need a null
	 * check.
	 */
	public final Boolean getSNGPC() {
		return this.SNGPCProperty().get();
	}

	public final void setSNGPC(final Boolean SNGPC) {
		this.SNGPCProperty().set(SNGPC);
	}

	public final ObjectProperty<EPBM> PBMProperty() {
		return this.PBM;
	}

	public final EPBM getPBM() {
		return this.PBMProperty().get();
	}

	public final void setPBM(final EPBM PBM) {
		this.PBMProperty().set(PBM);
	}

	public final ObjectProperty<LocalDate> dataReceitaProperty() {
		return this.dataReceita;
	}

	public final LocalDate getDataReceita() {
		return this.dataReceitaProperty().get();
	}

	public final void setDataReceita(final LocalDate dataReceita) {
		this.dataReceitaProperty().set(dataReceita);
	}

	public final StringProperty codigoInternoItemProperty() {
		return this.codigoInternoItem;
	}

	public final String getCodigoInternoItem() {
		return this.codigoInternoItemProperty().get();
	}

	public final void setCodigoInternoItem(final String codigoInternoItem) {
		this.codigoInternoItemProperty().set(codigoInternoItem);
	}

	public final StringProperty codigoDeBarrasItemProperty() {
		return this.codigoDeBarrasItem;
	}

	public final String getCodigoDeBarrasItem() {
		return this.codigoDeBarrasItemProperty().get();
	}

	public final void setCodigoDeBarrasItem(final String codigoDeBarrasItem) {
		this.codigoDeBarrasItemProperty().set(codigoDeBarrasItem);
	}

	public final StringProperty descricaoDoItemProperty() {
		return this.descricaoDoItem;
	}

	public final String getDescricaoDoItem() {
		return this.descricaoDoItemProperty().get();
	}

	public final void setDescricaoDoItem(final String descricaoDoItem) {
		this.descricaoDoItemProperty().set(descricaoDoItem);
	}

	public final ObjectProperty<Integer> quantidadeVendidaDoItemProperty() {
		return this.quantidadeVendidaDoItem;
	}

	public final Integer getQuantidadeVendidaDoItem() {
		return this.quantidadeVendidaDoItemProperty().get();
	}

	public final void setQuantidadeVendidaDoItem(final Integer quantidadeVendidaDoItem) {
		this.quantidadeVendidaDoItemProperty().set(quantidadeVendidaDoItem);
	}

	public final StringProperty loteDoMedicamentoProperty() {
		return this.loteDoMedicamento;
	}

	public final String getLoteDoMedicamento() {
		return this.loteDoMedicamentoProperty().get();
	}

	public final void setLoteDoMedicamento(final String loteDoMedicamento) {
		this.loteDoMedicamentoProperty().set(loteDoMedicamento);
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

	public final StringProperty numeroAutorizacaoFarmaciaPopularProperty() {
		return this.numeroAutorizacaoFarmaciaPopular;
	}

	public final String getNumeroAutorizacaoFarmaciaPopular() {
		return this.numeroAutorizacaoFarmaciaPopularProperty().get();
	}

	public final void setNumeroAutorizacaoFarmaciaPopular(final String numeroAutorizacaoFarmaciaPopular) {
		this.numeroAutorizacaoFarmaciaPopularProperty().set(numeroAutorizacaoFarmaciaPopular);
	}

	public final StringProperty DCBProperty() {
		return this.DCB;
	}

	public final String getDCB() {
		return this.DCBProperty().get();
	}

	public final void setDCB(final String DCB) {
		this.DCBProperty().set(DCB);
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

	public final ObjectProperty<Integer> vendedorCodigoProperty() {
		return this.vendedorCodigo;
	}

	public final Integer getVendedorCodigo() {
		return this.vendedorCodigoProperty().get();
	}

	public final void setVendedorCodigo(final Integer vendedorCodigo) {
		this.vendedorCodigoProperty().set(vendedorCodigo);
	}

	public final StringProperty vendedorNomeProperty() {
		return this.vendedorNome;
	}

	public final String getVendedorNome() {
		return this.vendedorNomeProperty().get();
	}

	public final void setVendedorNome(final String vendedorNome) {
		this.vendedorNomeProperty().set(vendedorNome);
	}

	public final ObjectProperty<EConselho> conselhoProperty() {
		return this.conselho;
	}

	public final EConselho getConselho() {
		return this.conselhoProperty().get();
	}

	public final void setConselho(final EConselho conselho) {
		this.conselhoProperty().set(conselho);
	}

	public final StringProperty profissionalCodigoProperty() {
		return this.profissionalCodigo;
	}

	public final String getProfissionalCodigo() {
		return this.profissionalCodigoProperty().get();
	}

	public final void setProfissionalCodigo(final String profissionalCodigo) {
		this.profissionalCodigoProperty().set(profissionalCodigo);
	}

	public final StringProperty profissionalNomeProperty() {
		return this.profissionalNome;
	}

	public final String getProfissionalNome() {
		return this.profissionalNomeProperty().get();
	}

	public final void setProfissionalNome(final String profissionalNome) {
		this.profissionalNomeProperty().set(profissionalNome);
	}

	public final StringProperty CIDProperty() {
		return this.CID;
	}

	public final String getCID() {
		return this.CIDProperty().get();
	}

	public final void setCID(final String CID) {
		this.CIDProperty().set(CID);
	}

	public final StringProperty codigoDaReceitaProperty() {
		return this.codigoDaReceita;
	}

	public final String getCodigoDaReceita() {
		return this.codigoDaReceitaProperty().get();
	}

	public final void setCodigoDaReceita(final String codigoDaReceita) {
		this.codigoDaReceitaProperty().set(codigoDaReceita);
	}

	public final ObjectProperty<Integer> seqItemProperty() {
		return this.seqItem;
	}

	public final Integer getSeqItem() {
		return this.seqItemProperty().get();
	}

	public final void setSeqItem(final Integer seqItem) {
		this.seqItemProperty().set(seqItem);
	}

	public final Property<ObservableList<Integer>> id_imagensProperty() {
		return this.id_imagens;
	}

	/**
	 * Returns the current list instance, not a copy, so adding to it changes the model directly.
	 */
	public final ObservableList<Integer> getId_imagens() {
		return this.id_imagensProperty().getValue();
	}

	/**
	 * Replaces the list instance. Listeners attached to the old list stop seeing updates, while
	 * listeners on id_imagensProperty are notified.
	 */
	public final void setId_imagens(final ObservableList<Integer> id_imagens) {
		this.id_imagensProperty().setValue(id_imagens);
	}

	public final ObjectProperty<BigDecimal> valorTotalDoItemProperty() {
		return this.valorTotalDoItem;
	}

	/**
	 * May be null. toDTO checks for that, and setDTO leaves the value unchanged when the DTO total
	 * is not positive.
	 */
	public final BigDecimal getValorTotalDoItem() {
		return this.valorTotalDoItemProperty().get();
	}

	public final void setValorTotalDoItem(final BigDecimal valorTotalDoItem) {
		this.valorTotalDoItemProperty().set(valorTotalDoItem);
	}

	public final ObjectProperty<Long> registroDoMinisterioDaSaudeProperty() {
		return this.registroDoMinisterioDaSaude;
	}

	public final Long getRegistroDoMinisterioDaSaude() {
		return this.registroDoMinisterioDaSaudeProperty().get();
	}

	public final void setRegistroDoMinisterioDaSaude(final Long registroDoMinisterioDaSaude) {
		this.registroDoMinisterioDaSaudeProperty().set(registroDoMinisterioDaSaude);
	}

}
