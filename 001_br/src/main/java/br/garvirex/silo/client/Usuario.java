/*
 * Holds one user as JavaFX observable properties on top of ModeloFX, so screens can bind to them
 * and the required and maximum-length annotations sit on the fields they constrain. The
 * constructor registers every property field with the base class, calls reset and adds three
 * validation rules that span fields. setDTO copies a UsuarioVO into the properties, wrapping each
 * company in an Empresa model and nesting the superior user as another Usuario. toDTO builds a
 * fresh UsuarioVO back from the current values, and the VO last given to setDTO stays available
 * through getModeloOriginal.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.Sg3PropertyException;
import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.sg3.gui.base.annotation.Obrigatorio;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.enums.EPrograma;
import br.garvirex.silodigital.server.enums.ESituacaoUsuario;
import br.garvirex.silodigital.server.vo.EmpresaVO;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Usuario extends ModeloFX<UsuarioVO> {

    // Propriedades
    private final ObjectProperty<Integer> idUsuario = new SimpleObjectProperty<>();

    @Obrigatorio
    @ComprimentoMaximo(30)
    private final StringProperty codigoUsuario = new SimpleStringProperty();

    @Obrigatorio
    private final StringProperty senhaUsuario = new SimpleStringProperty();

    private final StringProperty emailUsuario = new SimpleStringProperty();

    @Obrigatorio
    @ComprimentoMaximo(255)
    private final StringProperty nomeUsuario = new SimpleStringProperty();

    @Obrigatorio
    private final ObjectProperty<ENivelAcessoUsuario> nivelAcessoUsuario = new SimpleObjectProperty<>();

    private final ObjectProperty<ESituacaoUsuario> situacaoUsuario = new SimpleObjectProperty<>();

    private final ObjectProperty<ObservableList<Empresa>> usuarioEmpresas = new SimpleObjectProperty<>();
    /**
     * Plain field rather than a property, so it is not registered with the base class like the
     * others; setDTO fills it only for non-administrators.
     */
    private Usuario usuarioSuperior;

    /**
     * Starts out holding every EPrograma value; setProdutosAcesso later replaces the contents of
     * this same list rather than swapping in a new one.
     */
    private final ObjectProperty<ObservableList<EPrograma>> produtosAcesso = new SimpleObjectProperty<>(//
            FXCollections.observableArrayList(EPrograma.values()));

    private final BooleanProperty permitirManifestar = new SimpleBooleanProperty();
    private final BooleanProperty permitirManutencao = new SimpleBooleanProperty();

    // Construtores
    public Usuario() {
        registrar(idUsuario);
        registrar(codigoUsuario);
        registrar(senhaUsuario);
        registrar(emailUsuario);
        registrar(nomeUsuario);
        registrar(nivelAcessoUsuario);
        registrar(situacaoUsuario);
        registrar(usuarioEmpresas);
        registrar(produtosAcesso);
        registrar(permitirManifestar);
        registrar(permitirManutencao);
        reset();

        addValidacoes();
    }

    private void addValidacoes() {
        // Only a user without an id yet at level COLABORADOR is checked: a code of exactly two
        // letters followed only by digits is rejected, so "AB123" and even "AB" fail while "ABC1"
        // or "A12" pass. Users that already have an id are never checked.
        addValidacao(() -> {
            if (nivelAcessoUsuario.get() == ENivelAcessoUsuario.COLABORADOR && getCodigoUsuario().matches("^[a-zA-Z]{2}\\d*$")//
                    && getIdUsuario() == null) {
                throw new Sg3PropertyException(codigoUsuarioProperty(), "Formato inválido. O usuário informado não pode iniciar com duas letras seguidas de números.\nExemplo: XX999");
            }
        });
        addValidacao(() -> {
            // A null name fails just like a short one; "Al" (2 characters) fails and "Ana" (3)
            // passes.
            if (getNomeUsuario() == null || getNomeUsuario().length() < 3) {
                throw new Sg3PropertyException(nomeUsuarioProperty(), "O campo \"nome\" deve ter no mínimo 3 caracteres.");
            }
        });
        addValidacao(() -> {
            // Refuses an e-mail change only when the base class reports the property as changed
            // and this model's id equals the logged-in user's id; Objects.equals means two null
            // ids also count as equal.
            if (teveAlteracaoNaProperty(emailUsuarioProperty()) && Objects.equals(getIdUsuario(), Sessao.getUsuarioLogado().getIdUsuario())) {
                throw new Sg3PropertyException(emailUsuarioProperty(), "Seu usuário não possui permissão para alterar o e-mail");
            }
        });
    }

    /**
     * The no-argument constructor runs first, so properties are registered and validations are in
     * place before the VO values are loaded.
     */
    public Usuario(UsuarioVO vo) {
        this();
        load(vo);
    }

    // Acessores JavaFX
    public final ObjectProperty<Integer> idUsuarioProperty() {
        return this.idUsuario;
    }

    public final StringProperty codigoUsuarioProperty() {
        return this.codigoUsuario;
    }

    public final StringProperty senhaUsuarioProperty() {
        return this.senhaUsuario;
    }

    public final StringProperty nomeUsuarioProperty() {
        return this.nomeUsuario;
    }

    public final ObjectProperty<ENivelAcessoUsuario> nivelAcessoUsuarioProperty() {
        return this.nivelAcessoUsuario;
    }

    public final ObjectProperty<ESituacaoUsuario> situacaoUsuarioProperty() {
        return this.situacaoUsuario;
    }

    public final ObjectProperty<ObservableList<Empresa>> usuarioEmpresasProperty() {
        return this.usuarioEmpresas;
    }

    public final ObjectProperty<ObservableList<EPrograma>> produtosAcessoProperty() {
        return produtosAcesso;
    }

    // Acessores GET/SET
    public Integer getIdUsuario() {
        return this.idUsuario.get();
    }

    public void setIdUsuario(final Integer idUsuario) {
        this.idUsuario.set(idUsuario);
    }

    public String getCodigoUsuario() {
        return this.codigoUsuario.get();
    }

    public void setCodigoUsuario(final String codigoUsuario) {
        this.codigoUsuario.set(codigoUsuario);
    }

    public String getSenhaUsuario() {
        return this.senhaUsuario.get();
    }

    public void setSenhaUsuario(final String senhaUsuario) {
        this.senhaUsuario.set(senhaUsuario);
    }

    public String getNomeUsuario() {
        return this.nomeUsuario.get();
    }

    public void setNomeUsuario(final String nomeUsuario) {
        this.nomeUsuario.set(nomeUsuario);
    }

    public ENivelAcessoUsuario getNivelAcessoUsuario() {
        return this.nivelAcessoUsuario.get();
    }

    public void setNivelAcessoUsuario(final ENivelAcessoUsuario nivelAcessoUsuario) {
        this.nivelAcessoUsuario.set(nivelAcessoUsuario);
    }

    public ESituacaoUsuario getSituacaoUsuario() {
        return this.situacaoUsuario.get();
    }

    public void setSituacaoUsuario(final ESituacaoUsuario situacaoUsuario) {
        this.situacaoUsuario.set(situacaoUsuario);
    }

    public List<Empresa> getUsuarioEmpresas() {
        return this.usuarioEmpresas.get();
    }

    public void setUsuarioEmpresas(List<Empresa> usuarioEmpresas) {
        // FXCollections.observableList wraps the given list instead of copying it, so later
        // changes made through the caller's list show through this property.
        this.usuarioEmpresas.set(FXCollections.observableList(usuarioEmpresas));
    }

    public final ObservableList<EPrograma> getProdutosAcesso() {
        // If the property was set to null, an empty list is put back first, so callers of this
        // getter and setProdutosAcesso always get a list.
        if (produtosAcesso.get() == null) {
            produtosAcesso.set(FXCollections.observableArrayList());
        }
        return produtosAcesso.get();
    }

    /**
     * Contents are replaced inside the existing observable list, so anything bound to that list
     * instance keeps seeing it.
     */
    public final void setProdutosAcesso(List<EPrograma> produtosAcesso) {
        getProdutosAcesso().clear();
        getProdutosAcesso().addAll(produtosAcesso);
    }

    @Override
    protected void setDTO(UsuarioVO vo) {
        // A null VO is treated as an empty UsuarioVO, so the properties take that object's values
        // instead of the method failing.
        vo = vo == null ? new UsuarioVO() : vo;
        setIdUsuario(vo.getIdUsuario());
        setCodigoUsuario(vo.getCodigoUsuario());
        setSenhaUsuario(vo.getSenhaUsuario());
        setNomeUsuario(vo.getNomeUsuario());
        setNivelAcessoUsuario(vo.getNivelAcessoUsuario());
        setEmailUsuario(vo.getEmailUsuario());
        setSituacaoUsuario(vo.getSituacaoUsuario());
        // Companies are replaced only when the VO carries a list; a null list leaves the current
        // companies untouched.
        if (vo.getUsuarioEmpresas() != null) {
            List<Empresa> lista = new ArrayList<>();
            vo.getUsuarioEmpresas().forEach((e) -> {
                lista.add(new Empresa(e));
            });
            setUsuarioEmpresas(lista);
        }
        // Tests the access level just copied from this VO. Administrators get no superior from
        // here, and when the VO has none, any previously set superior is kept. The superior is
        // built through the VO constructor, so its own setDTO nests further superiors the same
        // way.
        if (getNivelAcessoUsuario() != ENivelAcessoUsuario.ADMINISTRADOR && vo.getUsuarioSuperior() != null) {
            setUsuarioSuperior(new Usuario(vo.getUsuarioSuperior()));
        }
        setPermitirManifestar(vo.isPermitirManifestar());
        setPermitirManutencao(vo.isPermitirManutencao());
        // A null product list leaves produtosAcesso holding whatever it already had.
        if (vo.getProdutosLiberados() != null) {
            setProdutosAcesso(vo.getProdutosLiberados());
        }
        // Stores the VO actually used, which is the new empty one when null was passed in.
        setModeloOriginal(vo);
    }

    /**
     * Last VO handed to setDTO; toDTO does not read it and always builds a new object.
     */
    private UsuarioVO vo;

    private void setModeloOriginal(UsuarioVO vo) {
        this.vo = vo;
    }

    public UsuarioVO getModeloOriginal() {
        return vo;
    }

    @Override
    public UsuarioVO toDTO() {
        UsuarioVO vo = new UsuarioVO();
        vo.setCodigoUsuario(getCodigoUsuario());
        vo.setIdUsuario(getIdUsuario());
        vo.setNivelAcessoUsuario(getNivelAcessoUsuario());
        vo.setNomeUsuario(getNomeUsuario());
        vo.setSenhaUsuario(getSenhaUsuario());
        vo.setSituacaoUsuario(getSituacaoUsuario());
        vo.setEmailUsuario(getEmailUsuario());
        List<EmpresaVO> list = new ArrayList<>();
        getUsuarioEmpresas().forEach(e -> list.add(e.toDTO()));
        vo.setUsuarioEmpresas(list);
        // Mirrors setDTO: a superior is sent only for non-administrators, converted recursively
        // through its own toDTO.
        if (vo.getNivelAcessoUsuario() != ENivelAcessoUsuario.ADMINISTRADOR && getUsuarioSuperior() != null) {
            vo.setUsuarioSuperior(getUsuarioSuperior().toDTO());
        }
        vo.setPermitirManifestar(isPermitirManifestar());
        vo.setPermitirManutencao(isPermitirManutencao());
        vo.setProdutosLiberados(new ArrayList<>(getProdutosAcesso()));
        return vo;
    }

    public Usuario getUsuarioSuperior() {
        return usuarioSuperior;
    }

    public void setUsuarioSuperior(Usuario usuarioSuperior) {
        this.usuarioSuperior = usuarioSuperior;
    }

    public final StringProperty emailUsuarioProperty() {
        return this.emailUsuario;
    }


    public final String getEmailUsuario() {
        return this.emailUsuarioProperty().get();
    }


    public final void setEmailUsuario(final String emailUsuario) {
        this.emailUsuarioProperty().set(emailUsuario);
    }

    public final BooleanProperty permitirManifestarProperty() {
        return this.permitirManifestar;
    }


    public final Boolean isPermitirManifestar() {
        return this.permitirManifestarProperty().get();
    }


    public final void setPermitirManifestar(final Boolean permitirManifestar) {
        this.permitirManifestarProperty().set(permitirManifestar);
    }

    public final BooleanProperty permitirManutencaoProperty() {
        return this.permitirManutencao;
    }


    public final Boolean isPermitirManutencao() {
        return this.permitirManutencaoProperty().get();
    }


    public final void setPermitirManutencao(final Boolean permitirManutencao) {
        this.permitirManutencaoProperty().set(permitirManutencao);
    }

}
