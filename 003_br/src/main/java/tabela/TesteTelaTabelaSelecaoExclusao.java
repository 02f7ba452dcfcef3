/*
 * Builds a test screen with a table of three generated people, plus buttons and the F1 and F12
 * keys that add a row, select all, clear the selection or print the selection. Row data flows from
 * PessoaFactory into the table's observable item list. The table field is created in getCenter and
 * later read by add and print, so those handlers rely on getCenter having run first.
 */
package tabela;

import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.cell.SpTableCellNumero;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "Tabelas")
public class TesteTelaTabelaSelecaoExclusao extends Slayer {
	
	/**
	 * Assigned only inside getCenter; add and print dereference it.
	 */
	private SpTableView<PessoaModelo> tabela_2;
	@Override
	
	
	
	protected Node getCenter() {

		addtoolBarButtonFechar();

		VBox vBox = new VBox();


		//tabela______________________
		tabela_2 = new SpTableView<PessoaModelo>();
		// Wrapping the list as an observable list lets rows appended later by add appear in the
		// table.
		tabela_2.setItems(FXCollections.observableArrayList(PessoaFactory.getModelos()));

		TableColumn<PessoaModelo, Integer> tc1 = new TableColumn<PessoaModelo, Integer>("Código");
		TableColumn<PessoaModelo, String> tc2 = new TableColumn<PessoaModelo, String>("Nome");
		TableColumn<PessoaModelo, Integer> tc3 = new TableColumn<PessoaModelo, Integer>("Idade");


		tabela_2.getColumns().add(tc1);
		tabela_2.getColumns().add(tc2);
		tabela_2.getColumns().add(tc3);


		// Each value factory returns the model's own property rather than a copy, so a later
		// setter call updates the cell.
		tc1.setCellValueFactory(cdf -> cdf.getValue().codigoProperty());
		// The code and age columns use the numeric cell, while the name column keeps the default
		// cell.
		tc1.setCellFactory(coluna -> new SpTableCellNumero<PessoaModelo, Integer>());
		tc2.setCellValueFactory(cdf -> cdf.getValue().nomeProperty());
		tc3.setCellValueFactory(cdf -> cdf.getValue().idadeProperty());
		tc3.setCellFactory(coluna -> new SpTableCellNumero<PessoaModelo, Integer>());


		//Botões_______________________________________________________
		HBox hBox = new HBox();
		vBox.getChildren().add(hBox);

		SpButton btAdd = new SpButton();
		btAdd.setText("Adicionar novo registro(F1)");
		btAdd.setOnAction(e -> add());
		registraComponente(btAdd);
		hBox.getChildren().add(btAdd);

		SpButton btSelectAll = new SpButton();
		btSelectAll.setText("Selecionar Todos");
		btSelectAll.setOnAction(e -> tabela_2.selecionarTudo());
		registraComponente(btSelectAll);
		hBox.getChildren().add(btSelectAll);

		SpButton btSelectNone = new SpButton();
		btSelectNone.setText("Limpar seleção");
		btSelectNone.setOnAction(e -> tabela_2.limparSelecao());
		registraComponente(btSelectNone);
		hBox.getChildren().add(btSelectNone);

		SpButton btImprimirSelecionado = new SpButton();
		btImprimirSelecionado.setText("imprimir Selecionado(F12)");
		btImprimirSelecionado.setOnAction(e -> print());
		registraComponente(btImprimirSelecionado);
		hBox.getChildren().add(btImprimirSelecionado);

		// F1 and F12 trigger the same methods as the add and print buttons.
		putKeyActionOnAllNodes(KeyCode.F1, this::add);
		putKeyActionOnAllNodes(KeyCode.F12, this::print);

		registraComponente(tabela_2);
		vBox.getChildren().add(tabela_2);

		vBox.setPrefSize(500,500);

		// Prints 3 at startup, the count of rows produced by getModelos.
		System.out.println(tabela_2.getItems().size());

		// The selection and deletion columns are installed after the three data columns have been
		// added.
		tabela_2.instalarColunaSelecao();
		tabela_2.instalarColunaExclusao();

		// Row clicks only log the event target to the console.
		tabela_2.setOnMouseClickedNasLinhas(e ->{

			System.out.println("---------");
			System.out.println("na linha ");
			System.out.println(e.getTarget());

		});

		return vBox;
	}

	private void add() {

		// Continues the factory's shared counter, so the first added row gets code 4 after the
		// initial three.
		tabela_2.getItems().add(PessoaFactory.getModelo());

	}

	private void print() {

		System.out.println("---------------------\nselecionados:");

		// Prints each item returned by getSelecionados on a tab-indented line, for example
		// codigo=4 nome=Lucas idade=12.
		for (PessoaModelo m : tabela_2.getSelecionados()) {
			System.out.println("\t" + m);
		}

	}

	public static void main(String[] args) {
		RunTesteFX.open(TesteTelaTabelaSelecaoExclusao.class);
	}

}
