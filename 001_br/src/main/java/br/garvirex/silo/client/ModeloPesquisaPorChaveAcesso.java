/*
 * Holds a search by access key as JavaFX properties on a ModeloFX whose DTO is just the key
 * string; a boolean flag is registered alongside it but never passes through the DTO methods.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.sg3.gui.base.annotation.Obrigatorio;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

public class ModeloPesquisaPorChaveAcesso extends ModeloFX<String> {

	@Obrigatorio
	@ComprimentoMaximo(44)
	private final ObjectProperty<String> chaveDeAcesso = new SimpleObjectProperty<>();

	/**
	 * Starts false, the SimpleBooleanProperty default, and keeps whatever value it has when setDTO
	 * runs.
	 */
	private final BooleanProperty fecharAposConsulta = new SimpleBooleanProperty();

	/**
	 * Cria um Modelo de pesquisa por chave de acesso
	 */
	public ModeloPesquisaPorChaveAcesso() {
		// Both properties go to the base through registrar, not only the one that toDTO reads.
		registrar(chaveDeAcesso);
		registrar(fecharAposConsulta);

	}

	@Override
	public String toDTO() {
		// Returns the key alone, possibly null if never set.
		return getChaveDeAcesso();
	}

	@Override
	protected void setDTO(String vo) {
		// Writes only the key, so a round trip through toDTO and setDTO leaves the flag untouched.
		setChaveDeAcesso(vo);
	}

	public final ObjectProperty<String> chaveDeAcessoProperty() {
		return this.chaveDeAcesso;
	}

	public final String getChaveDeAcesso() {
		return this.chaveDeAcessoProperty().get();
	}

	public final void setChaveDeAcesso(final String chaveDeAcesso) {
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
