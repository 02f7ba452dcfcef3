/*
 * Models a person node with a name, a plain list of children and a selected flag. Changing the
 * flag on one node pushes the same value to each child, and the children's own listeners carry it
 * on to every descendant. The child list is not observable, so adding a child raises no event.
 */
package treetableview;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

class Pessoa {

	private final StringProperty nome = new SimpleStringProperty("--");

	private final List<Pessoa> filhos = new ArrayList<Pessoa>();
	private final ObjectProperty<Boolean> selected	= new SimpleObjectProperty<Boolean>(false);

	public Pessoa(String nome) {
		this.nome.set(nome);

		// propaga a seleção para os filhos
		selected.addListener((obs, antigo, novo) ->{

			for (Pessoa filho : filhos) {
				// The listener runs only when the value actually changes. A child that already
				// holds the new value fires nothing, so the cascade stops at that branch.
				filho.selectedProperty().set(selected.get());
			}
		});
	}

	public StringProperty nomeProperty() {
		return this.nome;
	}

	public void addFilho(Pessoa filho) {
		filhos.add(filho);
	}

	public List<Pessoa> getFilhos() {
		return filhos;
	}

	public String getNome() {
		return this.nome.get();
	}

	public final ObjectProperty<Boolean> selectedProperty() {
		return this.selected;
	}

	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();

		builder.append("Pessoa [");
		// Appends the StringProperty object itself, not its value, so the text shown is the
		// property's own toString.
		builder.append("nome=");builder.append(nome);
		builder.append(", selected=");builder.append(selected.get());
		builder.append("]");

		return builder.toString();
	}

}
