package br.sg3.gui.form.base;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Side;

/**
 * Ação de um botão da barra de ferramentas do Slayer: texto (aceita mnemônico "_"), ícone (caminho no classpath) e ação.
 */
public class SlayerAction {

	private String texto;
	private String icone;
	private Runnable acao;
	private Side ladoNaToolbar = Side.LEFT;
	private final BooleanProperty disabled = new SimpleBooleanProperty();

	public SlayerAction() {
	}

	public SlayerAction(String texto, String icone, Runnable acao) {
		this.texto = texto;
		this.icone = icone;
		this.acao = acao;
	}

	public SlayerAction(String texto, String icone, Side ladoNaToolbar, Runnable acao) {
		this(texto, icone, acao);
		this.ladoNaToolbar = ladoNaToolbar;
	}

	public String getTexto() {
		return texto;
	}

	public String getIcone() {
		return icone;
	}

	public Runnable getAcao() {
		return acao;
	}

	public Side getLadoNaToolbar() {
		return ladoNaToolbar;
	}

	public void setLadoNaToolbar(Side ladoNaToolbar) {
		this.ladoNaToolbar = ladoNaToolbar;
	}

	public BooleanProperty disabledProperty() {
		return disabled;
	}

	public boolean isDisabled() {
		return disabled.get();
	}

	public void setDisabled(boolean disabled) {
		this.disabled.set(disabled);
	}
}
