/*
 * Holds one person row as three JavaFX properties: code, name and age. A table column can bind to
 * each one through its xxxProperty accessor. The get and set methods read and write those same
 * property objects, so a setter call shows up in any bound cell. toString joins the three values
 * for console output.
 */
package tabela;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

class PessoaModelo {

	private final ObjectProperty<Integer> codigo = new SimpleObjectProperty<Integer>();
	private final StringProperty nome = new SimpleStringProperty();
	private final ObjectProperty<Integer> idade = new SimpleObjectProperty();

	public final ObjectProperty<Integer> codigoProperty() {
		return this.codigo;
	}

	public final java.lang.Integer getCodigo() {
		return this.codigoProperty().get();
	}

	public final void setCodigo(final java.lang.Integer codigo) {
		this.codigoProperty().set(codigo);
	}

	public final StringProperty nomeProperty() {
		return this.nome;
	}

	public final java.lang.String getNome() {
		return this.nomeProperty().get();
	}

	public final void setNome(final java.lang.String nome) {
		this.nomeProperty().set(nome);
	}

	public final ObjectProperty<Integer> idadeProperty() {
		return this.idade;
	}

	public final java.lang.Integer getIdade() {
		return this.idadeProperty().get();
	}

	public final void setIdade(final java.lang.Integer idade) {
		this.idadeProperty().set(idade);
	}

	@Override
	public String toString() {

		// A null value prints as the text null, so a model with nothing set gives "codigo=null
		// nome=null idade=null".
		StringBuilder builder = new StringBuilder("codigo=").append(getCodigo()).append(" nome=").append(getNome()).append(" idade=").append(getIdade());

		return builder.toString();
	}

}
