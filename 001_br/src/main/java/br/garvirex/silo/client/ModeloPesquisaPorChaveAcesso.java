/*
 * Models a search by access key as a JavaFX form model whose DTO is just the key itself. toDTO
 * returns the chaveDeAcesso value, and setDTO stores the given Long into it, null included. The
 * constructor passes both properties to registrar, and fecharAposConsulta takes no part in the
 * conversion.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.sg3.gui.base.annotation.Obrigatorio;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

public class ModeloPesquisaPorChaveAcesso extends ModeloFX<Long> {

	@Obrigatorio
	@ComprimentoMaximo(110)
	private final ObjectProperty<Long> chaveDeAcesso = new SimpleObjectProperty<>();

	/**
	 * toDTO and setDTO do not carry this flag, so it keeps its value when the key is loaded or
	 * read. A SimpleBooleanProperty starts as false.
	 */
	private final BooleanProperty fecharAposConsulta = new SimpleBooleanProperty();

	/**
	 * Cria um Modelo de pesquisa por chave de acesso
	 */
	public ModeloPesquisaPorChaveAcesso() {
		registrar(chaveDeAcesso);
		registrar(fecharAposConsulta);

	}

	@Override
	public Long toDTO() {
		return getChaveDeAcesso();
	}

	@Override
	protected void setDTO(Long vo) {
		setChaveDeAcesso(vo);
	}

	public final ObjectProperty<Long> chaveDeAcessoProperty() {
		return this.chaveDeAcesso;
	}

	public final Long getChaveDeAcesso() {
		return this.chaveDeAcessoProperty().get();
	}

	public final void setChaveDeAcesso(final Long chaveDeAcesso) {
		this.chaveDeAcessoProperty().set(chaveDeAcesso);
	}

	public final BooleanProperty fecharAposConsultaProperty() {
		return this.fecharAposConsulta;
	}

	public final boolean isFecharAposConsulta() {
		return this.fecharAposConsultaProperty().get();
	}

	public final void setFecharAposConsulta(final boolean fecharAposConsulta) {
		this.fecharAposConsultaProperty().set(fecharAposConsulta);
	}

}
