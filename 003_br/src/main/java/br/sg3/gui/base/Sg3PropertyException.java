package br.sg3.gui.base;

import javafx.beans.property.Property;

/**
 * Erro de validação de uma property do modelo.
 */
public class Sg3PropertyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final transient Property<?> property;

	public Sg3PropertyException(Property<?> property, String mensagem) {
		super(mensagem);
		this.property = property;
	}

	public Property<?> getProperty() {
		return property;
	}
}
