/*
 * Holds one sale record as JavaFX properties for a form and converts it to and from
 * RegistroVendaDTO. The no-argument constructor registers the properties and both lists with the
 * ModeloFX base and adds a validation rule; the DTO constructor then passes its argument to load.
 * setDTO splits the DTO's zoned timestamp into separate date and time fields, strips the CNPJ to
 * digits, maps a manager code of 0 to null, rebuilds the image and item lists and raises the
 * sequence counters. toDTO reverses these steps, rejoining date and time in the system default
 * zone and turning a null manager code back into 0. getNextSeqImg and getNextSeqItem hand out
 * sequence numbers above the highest ones loaded so far.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.Sg3PropertyException;
import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.sg3.gui.base.annotation.Obrigatorio;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.garvirex.silodigital.server.dto.ImagemAnexadaDTO;
import br.garvirex.silodigital.server.dto.RegistroVendaDTO;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoVenda;
import br.garvirex.silodigital.server.enums.imagem.ETipoDocumentoFiscal;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class RegistroVenda extends ModeloFX<RegistroVendaDTO> {

    /**
     * Primitive long property, so it never holds null. setDTO copies the DTO id in and toDTO
     * copies it back out unchanged.
     */
    private final LongProperty id = new SimpleLongProperty();
    @Obrigatorio
    @ComprimentoMaximo(255)
    private final StringProperty CNPJ = new SimpleStringProperty();
    @Obrigatorio
    private final Property<LocalDate> dataVenda = new SimpleObjectProperty<>();
    @Obrigatorio
    private final Property<LocalTime> horaVenda = new SimpleObjectProperty<>();
    /**
     * toDTO never reads this property. The outgoing timestamp is rebuilt from dataVenda and
     * horaVenda, so editing only this field has no effect on the DTO.
     */
    private final ObjectProperty<ZonedDateTime> dataHoraVenda = new SimpleObjectProperty<>();
    @Obrigatorio
    private final ObjectProperty<ETipoDocumentoFiscal> tipoDocumentoFiscal = new SimpleObjectProperty<>();
    @Obrigatorio
    @ComprimentoMaximo(12)
    private final ObjectProperty<Long> numeroDocumentoFiscal = new SimpleObjectProperty<>();
    @ComprimentoMaximo(255)
    private final StringProperty compradorNome = new SimpleStringProperty();
    @ComprimentoMaximo(14)
    private final StringProperty compradorDocumento = new SimpleStringProperty();
    @ComprimentoMaximo(44)
    private final StringProperty chaveAcesso = new SimpleStringProperty();
    @ComprimentoMaximo(255)
    private final StringProperty pacienteNome = new SimpleStringProperty();
    @ComprimentoMaximo(14)
    private final StringProperty pacienteDocumento = new SimpleStringProperty();
    @ComprimentoMaximo(255)
    private final StringProperty gerenteNome = new SimpleStringProperty();
    @ComprimentoMaximo(4)
    private final ObjectProperty<Integer> gerenteCodigo = new SimpleObjectProperty<>();
    @ComprimentoMaximo(255)
    private final StringProperty farmaceuticoNome = new SimpleStringProperty();
    @ComprimentoMaximo(15)
    private final StringProperty farmaceuticoCRF_UF = new SimpleStringProperty();
    @Obrigatorio
    @ComprimentoMaximo(9)
    private final ObjectProperty<Integer> filial = new SimpleObjectProperty<>();
    @Obrigatorio
    @ComprimentoMaximo(9)
    private final StringProperty serie = new SimpleStringProperty();
    @Obrigatorio
    @ComprimentoMaximo(12)
    private final ObjectProperty<Long> numeroVendaGestao = new SimpleObjectProperty<>();
    @Obrigatorio
    private final ObjectProperty<ESituacaoVenda> situacaoVenda = new SimpleObjectProperty<>();
    /**
     * Both lists are final and created here, so they are never null. Their contents are replaced
     * in place by setDTO rather than the lists themselves being swapped.
     */
    private final ObservableList<ItemVenda> itens = FXCollections.observableArrayList();
    private final ObservableList<ImagemAnexada> imagens = FXCollections.observableArrayList();

    /**
     * Starts with a fresh ImagemAnexada, and setDTO resets that same instance instead of replacing
     * it. The validation rule reads its tipoAnexoProperty, so the value must stay non-null.
     */
    private final ObjectProperty<ImagemAnexada> imagem = new SimpleObjectProperty<>(new ImagemAnexada());
    /**
     * Unlike imagem, this property is not passed to registrar in the constructor.
     */
    private final ObjectProperty<ImagemAnexada> imagemSelected = new SimpleObjectProperty<>(new ImagemAnexada());
    private final ObjectProperty<ETipoVinculo> vinculo = new SimpleObjectProperty<>();
    private final ObjectProperty<Integer> numeroVinculo = new SimpleObjectProperty<>();
    private final ObjectProperty<ESituacaoAnexoRegistro> situacaoAnexoRegistro = new SimpleObjectProperty<>();

    /**
     * These hold the highest image and item sequence numbers seen. setDTO only raises them and
     * never lowers them; the getNext methods increment them before returning.
     */
    private int maxSeqImg;
    private int maxSeqItem;

    public RegistroVenda() {

        super();

        registrar(this.id);
        registrar(this.CNPJ);
        registrar(this.dataHoraVenda);
        registrar(this.dataVenda);
        registrar(this.horaVenda);
        registrar(this.tipoDocumentoFiscal);
        registrar(this.numeroDocumentoFiscal);
        registrar(this.compradorNome);
        registrar(this.compradorDocumento);
        registrar(this.chaveAcesso);
        registrar(this.pacienteNome);
        registrar(this.pacienteDocumento);
        registrar(this.gerenteNome);
        registrar(this.gerenteCodigo);
        registrar(this.farmaceuticoNome);
        registrar(this.farmaceuticoCRF_UF);
        registrar(this.filial);
        registrar(this.serie);
        registrar(this.numeroVendaGestao);
        registrar(this.situacaoVenda);
        registrar(this.imagens);
        registrar(this.itens);
        registrar(this.numeroVinculo);
        registrar(this.imagem);
        registrar(this.vinculo);
        registrar(this.situacaoAnexoRegistro);

        addValidacoes();
    }

    /**
     * Registers one validation lambda. The permission check runs first, so a user without
     * maintenance rights gets that error even when no images are attached. Each failure raises
     * Sg3PropertyException tied to a property (CNPJ for permission, the current image's attachment
     * type for the missing images) so the message can be shown against that field.
     */
    private void addValidacoes() {

        //Valida a permissão de manutenção do usuário e a existência de imagens anexadas.
        addValidacao(() -> {

            if (!Sessao.getUsuarioLogado().isPermitirManutencao()) {
                throw new Sg3PropertyException(this.CNPJ, "Usuário com acesso restrito para efetuar esta operação.");
            }
            if (this.imagens.isEmpty()) {
                throw new Sg3PropertyException(this.imagem.getValue().tipoAnexoProperty(), "É obrigatório ter imagem(ns) anexada(s) ao resgistro.");
            }
        });

    }

    /**
     * Chains to the no-argument constructor so registration and validation are in place before
     * load receives the DTO.
     */
    public RegistroVenda(RegistroVendaDTO rvVO) {

        this();
        load(rvVO);
    }

    @Override
    protected void setDTO(RegistroVendaDTO vo) {

        // A null DTO is replaced by an empty one, so every field below is overwritten rather than
        // left over from a previous record.
        vo = vo == null ? new RegistroVendaDTO() : vo;
        this.id.set(vo.getId());
        this.setChaveAcesso(vo.getChaveAcesso());
        // Any punctuation is removed from the incoming CNPJ (see formataCNPJ), so the property
        // holds digits only, or null or empty.
        this.setCNPJ(formataCNPJ(vo.getCNPJ()));
        this.setCompradorDocumento(vo.getCompradorDocumento());
        this.setCompradorNome(vo.getCompradorNome());
        ZonedDateTime dataHoraVenda = vo.getDataHoraVenda();
        // The zoned instant is converted to the machine's default zone before being split. For
        // example, 15:00 at offset UTC on a machine set to UTC-3 shows as horaVenda 12:00, and the
        // calendar date can shift by a day near midnight. On null, both date and time are cleared,
        // but dataHoraVenda is not set in that branch.
        if (dataHoraVenda != null) {
            LocalDateTime ldt = LocalDateTime.ofInstant(dataHoraVenda.toInstant(), ZoneId.systemDefault());
            this.setDataVenda(ldt.toLocalDate());
            this.setHoraVenda(ldt.toLocalTime());
            this.setDataHoraVenda(dataHoraVenda);
        } else {
            this.setDataVenda(null);
            this.setHoraVenda(null);
        }
        this.setFarmaceuticoCRF_UF(vo.getFarmaceuticoCRF_UF());
        this.setFarmaceuticoNome(vo.getFarmaceuticoNome());
        // A stored manager code of 0 is shown as empty (null). toDTO maps null back to 0, so 0
        // round-trips unchanged.
        if (vo.getGerenteCodigo()!= null && vo.getGerenteCodigo() == 0) this.setGerenteCodigo(null);
        else this.setGerenteCodigo(vo.getGerenteCodigo());
        this.setGerenteNome(vo.getGerenteNome());
        this.setNumeroDocumentoFiscal(vo.getNumeroDocumentoFiscal());
        this.setNumeroVendaGestao(vo.getNumeroVendaGestao());
        this.setPacienteDocumento(vo.getPacienteDocumento());
        this.setPacienteNome(vo.getPacienteNome());
        this.setSituacaoVenda(vo.getSituacaoVenda());
        this.setTipoDocumentoFiscal(vo.getTipoDocumentoFiscal());
        this.setFilial(vo.getFilial());
        this.setSerie(vo.getSerie());
        this.setSituacaoAnexoRegistro(vo.getSituacaoAnexoRegistro());

        // Both lists are emptied first so a reload never mixes in entries from the previous
        // record. A null list in the DTO therefore leaves them empty.
        this.imagens.clear();
        this.itens.clear();
        if (vo.getImagens() != null) {
            // Images are converted into a temporary list and added with one addAll, so listeners
            // on imagens see a single addition rather than one per image.
            ObservableList<ImagemAnexada> observableArrayList = FXCollections.observableArrayList();
            for (ImagemAnexadaDTO imagemAnexada1 : vo.getImagens()) {
                observableArrayList.add(new ImagemAnexada(imagemAnexada1));
            }
            this.imagens.addAll(observableArrayList);
        }
        if (vo.getItens() != null) {
            // Items are converted through the base class's convertList using the ItemVenda
            // constructor that takes an item DTO.
            this.itens.addAll(FXCollections.observableArrayList(convertList(ItemVenda::new, vo.getItens())));
        }

        // Raises maxSeqImg to the largest loaded seqImagem. For example, images with sequences 1,
        // 4 and 2 leave it at 4 (if it was lower), so the next getNextSeqImg returns 5.
        for (ImagemAnexada ia : getImagens()) {
            if (ia.getSeqImagem() > this.maxSeqImg) {
                this.maxSeqImg = ia.getSeqImagem();
            }
        }

        // Same scan for items: the largest seqItem becomes the base for getNextSeqItem.
        for (ItemVenda iv : this.getItens()) {
            if (iv.getSeqItem() > this.maxSeqItem) {
                this.maxSeqItem = iv.getSeqItem();
            }
        }

        // Clears the working image and selected image in place and resets the link to VENDA with
        // no link number. After each load, any image being edited starts empty and is linked to
        // the sale itself.
        this.imagem.get().reset();
        this.imagemSelected.get().reset();
        this.vinculo.set(ETipoVinculo.VENDA);
        this.numeroVinculo.set(null);
    }

    /**
     * Returns null for null and empty for blank input. Otherwise it keeps only the digits, so
     * "12.345/6-7" becomes "1234567".
     */
    private String formataCNPJ(String cnpj) {

        if (cnpj == null) {
            return null;
        }
        if (cnpj.trim().isEmpty()) {
            return "";
        }
        return cnpj.replaceAll("[^0-9]", "");
    }

    @Override
    public RegistroVendaDTO toDTO() {

        // A new DTO is built on each call from the current property values.
        final RegistroVendaDTO vo = new RegistroVendaDTO();

        vo.setId(this.id.get());
        vo.setChaveAcesso(this.chaveAcesso.get());
        vo.setCNPJ(this.CNPJ.get());
        vo.setCompradorDocumento(this.compradorDocumento.get());
        vo.setCompradorNome(this.compradorNome.get());

        LocalDate lDate = this.dataVenda.getValue();
        LocalTime ltime = this.horaVenda.getValue();
        try {
            // The timestamp is set only when both date and time are present; otherwise the DTO
            // keeps its default. Date and time are read as local values in the system default
            // zone, the same zone setDTO used to split them.
            if ((lDate != null) && (ltime != null)) {
                ZonedDateTime zdt = ZonedDateTime.of(lDate, ltime, ZoneId.systemDefault());
                vo.setDataHoraVenda(zdt);
            }
        } catch (Exception e) {
            throw new Sg3EjbException(99, "Erro ao manipular datas da receita.", Sg3EjbExceptionType.ERRO);
        }

        vo.setFarmaceuticoCRF_UF(this.farmaceuticoCRF_UF.get());
        vo.setFarmaceuticoNome(this.farmaceuticoNome.get());
        // An empty manager code is sent as 0, undoing the 0-to-null mapping in setDTO.
        if (this.gerenteCodigo.get() == null) {
            vo.setGerenteCodigo(0);
        } else {
            vo.setGerenteCodigo(this.gerenteCodigo.get());
        }
        vo.setGerenteNome(this.gerenteNome.get());
        // The list fields are never null, so both DTO lists are always set, as empty lists when
        // nothing is attached. Each element is converted with its own toDTO.
        if (this.imagens != null) {
            vo.setImagens(new ArrayList<>());
            for (ImagemAnexada imagemAnexada : this.imagens) {
                vo.getImagens().add(imagemAnexada.toDTO());
            }
        }
        if (this.itens != null) {
            vo.setItens(new ArrayList<>());
            for (ItemVenda itemVenda : this.itens) {
                vo.getItens().add(itemVenda.toDTO());
            }
        }
        vo.setNumeroDocumentoFiscal(this.numeroDocumentoFiscal.get());
        // The sale number is copied only when present, so an empty property leaves the DTO's
        // default untouched instead of passing null.
        if (this.numeroVendaGestao.get() != null) {
            vo.setNumeroVendaGestao(this.numeroVendaGestao.get());
        }
        vo.setPacienteDocumento(this.pacienteDocumento.get());
        vo.setPacienteNome(this.pacienteNome.get());
        vo.setSituacaoVenda(this.situacaoVenda.get());
        vo.setTipoDocumentoFiscal(this.tipoDocumentoFiscal.get());
        vo.setSerie(this.getSerie());
        vo.setFilial(this.getFilial());
        // The attachment situation is copied as is.
        vo.setSituacaoAnexoRegistro(this.getSituacaoAnexoRegistro());

        return vo;
    }

    public final StringProperty CNPJProperty() {

        return this.CNPJ;
    }

    public final String getCNPJ() {

        return this.CNPJProperty().get();
    }

    public final void setCNPJ(final String CNPJ) {

        this.CNPJProperty().set(CNPJ);
    }

    public final ObjectProperty<ZonedDateTime> dataHoraVendaProperty() {

        return this.dataHoraVenda;
    }

    public final ZonedDateTime getDataHoraVenda() {

        return this.dataHoraVendaProperty().get();
    }

    public final void setDataHoraVenda(final ZonedDateTime dataHoraVenda) {

        this.dataHoraVendaProperty().set(dataHoraVenda);
    }

    public final ObjectProperty<Long> numeroDocumentoFiscalProperty() {

        return this.numeroDocumentoFiscal;
    }

    public final Long getNumeroDocumentoFiscal() {

        return this.numeroDocumentoFiscalProperty().get();
    }

    public final void setNumeroDocumentoFiscal(final Long numeroDocumentoFiscal) {

        this.numeroDocumentoFiscalProperty().set(numeroDocumentoFiscal);
    }

    public final ObjectProperty<ETipoDocumentoFiscal> tipoDocumentoFiscalProperty() {

        return this.tipoDocumentoFiscal;
    }

    public final ETipoDocumentoFiscal getTipoDocumentoFiscal() {

        return this.tipoDocumentoFiscalProperty().get();
    }

    public final void setTipoDocumentoFiscal(final ETipoDocumentoFiscal tipoDocumentoFiscal) {

        this.tipoDocumentoFiscalProperty().set(tipoDocumentoFiscal);
    }

    public final StringProperty compradorDocumentoProperty() {

        return this.compradorDocumento;
    }

    public final String getCompradorDocumento() {

        return this.compradorDocumentoProperty().get();
    }

    public final void setCompradorDocumento(final String compradorDocumento) {

        this.compradorDocumentoProperty().set(compradorDocumento);
    }

    public final StringProperty compradorNomeProperty() {

        return this.compradorNome;
    }

    public final String getCompradorNome() {

        return this.compradorNomeProperty().get();
    }

    public final void setCompradorNome(final String compradorNome) {

        this.compradorNomeProperty().set(compradorNome);
    }

    public final StringProperty pacienteDocumentoProperty() {

        return this.pacienteDocumento;
    }

    public final String getPacienteDocumento() {

        return this.pacienteDocumentoProperty().get();
    }

    public final void setPacienteDocumento(final String pacienteDocumento) {

        this.pacienteDocumentoProperty().set(pacienteDocumento);
    }

    public final StringProperty pacienteNomeProperty() {

        return this.pacienteNome;
    }

    public final String getPacienteNome() {

        return this.pacienteNomeProperty().get();
    }

    public final void setPacienteNome(final String pacienteNome) {

        this.pacienteNomeProperty().set(pacienteNome);
    }

    public final StringProperty chaveAcessoProperty() {

        return this.chaveAcesso;
    }

    public final String getChaveAcesso() {

        return this.chaveAcessoProperty().get();
    }

    public final void setChaveAcesso(final String chaveAcesso) {

        this.chaveAcessoProperty().set(chaveAcesso);
    }

    public final StringProperty farmaceuticoCRF_UFProperty() {

        return this.farmaceuticoCRF_UF;
    }

    public final String getFarmaceuticoCRF_UF() {

        return this.farmaceuticoCRF_UFProperty().get();
    }

    public final void setFarmaceuticoCRF_UF(final String farmaceuticoCRF_UF) {

        this.farmaceuticoCRF_UFProperty().set(farmaceuticoCRF_UF);
    }

    public final StringProperty farmaceuticoNomeProperty() {

        return this.farmaceuticoNome;
    }

    public final String getFarmaceuticoNome() {

        return this.farmaceuticoNomeProperty().get();
    }

    public final void setFarmaceuticoNome(final String farmaceuticoNome) {

        this.farmaceuticoNomeProperty().set(farmaceuticoNome);
    }

    public final StringProperty gerenteNomeProperty() {

        return this.gerenteNome;
    }

    public final String getGerenteNome() {

        return this.gerenteNomeProperty().get();
    }

    public final void setGerenteNome(final String gerenteNome) {

        this.gerenteNomeProperty().set(gerenteNome);
    }

    public final ObjectProperty<ESituacaoVenda> situacaoVendaProperty() {

        return this.situacaoVenda;
    }

    public final ESituacaoVenda getSituacaoVenda() {

        return this.situacaoVendaProperty().get();
    }

    public final void setSituacaoVenda(final ESituacaoVenda situacaoVenda) {

        this.situacaoVendaProperty().set(situacaoVenda);
    }

    public final Property<LocalDate> dataVendaProperty() {

        return this.dataVenda;
    }

    public final LocalDate getDataVenda() {

        return this.dataVendaProperty().getValue();
    }

    public final void setDataVenda(final LocalDate dataVenda) {

        this.dataVendaProperty().setValue(dataVenda);
    }

    public final Property<LocalTime> horaVendaProperty() {

        return this.horaVenda;
    }

    public final LocalTime getHoraVenda() {

        return this.horaVendaProperty().getValue();
    }

    public final void setHoraVenda(final LocalTime horaVenda) {

        this.horaVendaProperty().setValue(horaVenda);
    }

    public final ObjectProperty<ImagemAnexada> imagemProperty() {

        return this.imagem;
    }

    public final ImagemAnexada getImagem() {

        return this.imagemProperty().get();
    }

    public final void setImagem(final ImagemAnexada imagem) {

        this.imagemProperty().set(imagem);
    }

    public final ObjectProperty<ImagemAnexada> imagemSelectedProperty() {

        return this.imagemSelected;
    }

    public final ImagemAnexada getImagemSelected() {

        return this.imagemSelectedProperty().get();
    }

    public final void setImagemSelected(final ImagemAnexada imagemSelected) {

        this.imagemSelectedProperty().set(imagemSelected);
    }

    public final ObjectProperty<ETipoVinculo> vinculoProperty() {

        return this.vinculo;
    }

    public final ETipoVinculo getVinculo() {

        return this.vinculoProperty().get();
    }

    public final void setVinculo(final ETipoVinculo vinculo) {

        this.vinculoProperty().set(vinculo);
    }

    public final ObjectProperty<Integer> filialProperty() {

        return this.filial;
    }

    public final Integer getFilial() {

        return this.filialProperty().get();
    }

    public final void setFilial(final Integer filial) {

        this.filialProperty().set(filial);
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

    public final ObjectProperty<Long> numeroVendaGestaoProperty() {

        return this.numeroVendaGestao;
    }

    public final Long getNumeroVendaGestao() {

        return this.numeroVendaGestaoProperty().get();
    }

    public final void setNumeroVendaGestao(final Long numeroVendaGestao) {

        this.numeroVendaGestaoProperty().set(numeroVendaGestao);
    }

    public final ObjectProperty<Integer> numeroVinculoProperty() {

        return this.numeroVinculo;
    }

    public final Integer getNumeroVinculo() {

        return this.numeroVinculoProperty().get();
    }

    public final void setNumeroVinculo(final Integer numeroVinculo) {

        this.numeroVinculoProperty().set(numeroVinculo);
    }

    /**
     * Returns the primitive id; an unloaded record yields 0, the LongProperty default.
     */
    public long getID() {

        return this.id.get();
    }

    public LongProperty idProperty() {

        return this.id;
    }

    public final ObjectProperty<Integer> gerenteCodigoProperty() {

        return this.gerenteCodigo;
    }

    public final Integer getGerenteCodigo() {

        return this.gerenteCodigoProperty().get();
    }

    public final void setGerenteCodigo(final Integer gerenteCodigo) {

        this.gerenteCodigoProperty().set(gerenteCodigo);
    }

    public final ObjectProperty<ESituacaoAnexoRegistro> situacaoAnexoRegistroProperty() {

        return this.situacaoAnexoRegistro;
    }

    public final ESituacaoAnexoRegistro getSituacaoAnexoRegistro() {

        return this.situacaoAnexoRegistroProperty().get();
    }

    public final void setSituacaoAnexoRegistro(final ESituacaoAnexoRegistro situacaoAnexoRegistro) {

        this.situacaoAnexoRegistroProperty().set(situacaoAnexoRegistro);
    }

    /**
     * Each call changes state: it increments the counter and returns the new value. Two calls
     * after loading images with maximum sequence 3 return 4, then 5, even if neither number is
     * used.
     */
    public int getNextSeqImg() {
        return ++this.maxSeqImg;
    }

    /**
     * Works like getNextSeqImg, but for item sequence numbers, starting above the highest seqItem
     * loaded.
     */
    public int getNextSeqItem() {
        return ++this.maxSeqItem;
    }

    /**
     * Returns the live list, so adding or removing items here changes what toDTO sends.
     */
    public ObservableList<ItemVenda> getItens() {

        return this.itens;
    }

    /**
     * Returns the live list; the validation rule fails when it is empty.
     */
    public ObservableList<ImagemAnexada> getImagens() {

        return this.imagens;
    }
}
