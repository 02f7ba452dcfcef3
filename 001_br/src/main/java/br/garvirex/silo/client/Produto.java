/*
 * Mirrors a product value object as four JavaFX observable properties: activation date,
 * deactivation date, situation and type. The no-argument constructor registers each property with
 * the ModeloFX base, then calls reset. The VO constructor then passes its argument to load. toDTO
 * copies the four current values into a new ProdutoVO. setDTO copies them back into the
 * properties.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.garvirex.silodigital.server.enums.ESituacaoProduto;
import br.garvirex.silodigital.server.enums.ETipoProduto;
import br.garvirex.silodigital.server.vo.ProdutoVO;

import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class Produto extends ModeloFX<ProdutoVO> {

    private final ObjectProperty<Date> dataAtivacao = new SimpleObjectProperty<>();
    private final ObjectProperty<Date> dataDesativacao = new SimpleObjectProperty<>();
    private final ObjectProperty<ESituacaoProduto> situacao = new SimpleObjectProperty<>();
    private final ObjectProperty<ETipoProduto> tipo = new SimpleObjectProperty<>();

    /**
     * All four properties are registered before reset runs. The VO constructor relies on this by
     * chaining here first.
     */
    public Produto() {

        super();
        registrar(this.dataAtivacao);
        registrar(this.dataDesativacao);
        registrar(this.situacao);
        registrar(this.tipo);
        reset();
    }

    public Produto(ProdutoVO produtoVO) {

        this();
        load(produtoVO);
    }

    @Override
    public ProdutoVO toDTO() {

        // A fresh VO is built on each call, so later edits to the returned object do not touch
        // these properties.
        final ProdutoVO vo = new ProdutoVO();
        vo.setDataAtivacao(this.getDataAtivacao());
        vo.setDataDesativacao(this.getDataDesativacao());
        vo.setSituacao(this.getSituacao());
        vo.setTipo(this.getTipo());

        return vo;
    }

    @Override
    protected void setDTO(ProdutoVO model) {

        // A null model is swapped for an empty ProdutoVO. Every property is then overwritten with
        // that object's values instead of keeping what it held before.
        model = model == null ? new ProdutoVO() : model;
        this.setDataAtivacao(model.getDataAtivacao());
        this.setDataDesativacao(model.getDataDesativacao());
        this.setSituacao(model.getSituacao());
        this.setTipo(model.getTipo());
    }

    /**
     * Exposes the property itself so UI controls can bind to it. The get and set methods below
     * read and write the same object.
     */
    public final ObjectProperty<Date> dataAtivacaoProperty() {

        return this.dataAtivacao;
    }

    public final Date getDataAtivacao() {

        return this.dataAtivacaoProperty().get();
    }

    public final void setDataAtivacao(final Date dataAtivacao) {

        this.dataAtivacaoProperty().set(dataAtivacao);
    }

    public final ObjectProperty<Date> dataDesativacaoProperty() {

        return this.dataDesativacao;
    }

    public final Date getDataDesativacao() {

        return this.dataDesativacaoProperty().get();
    }

    public final void setDataDesativacao(final Date dataDesativacao) {

        this.dataDesativacaoProperty().set(dataDesativacao);
    }

    public final ObjectProperty<ESituacaoProduto> situacaoProperty() {

        return this.situacao;
    }

    public final ESituacaoProduto getSituacao() {

        return this.situacaoProperty().get();
    }

    public final void setSituacao(final ESituacaoProduto situacao) {

        this.situacaoProperty().set(situacao);
    }

    public final ObjectProperty<ETipoProduto> tipoProperty() {

        return this.tipo;
    }

    public final ETipoProduto getTipo() {

        return this.tipoProperty().get();
    }

    public final void setTipo(final ETipoProduto tipo) {

        this.tipoProperty().set(tipo);
    }
}
