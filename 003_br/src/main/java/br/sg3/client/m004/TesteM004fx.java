/*
 * Test screen that lists sample contacts in a table and opens the contact editor on them.
 * getCenter converts the fake contacts into ContatoBaseImpl objects held in a single observable
 * list. The table and the editor screen both receive that same list, so changes made to the list
 * through the editor show in the table.
 */
package br.sg3.client.m004;

import br.sg3.gui.base.Sg3Property;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.lib.m004.SvLib004Contatos;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "Teste Componente Contatos")
public class TesteM004fx extends Slayer {
	
	private ObservableList<ContatoBaseImpl> observableArrayList;
	private SvLib004Contatos svLib004Contatos;
	
	public TesteM004fx() {
		addtoolBarButtonFechar();
	}
	
	@Override
	protected Node getCenter() {
		svLib004Contatos = new SvLib004Contatos();
		// Each ContatoVO becomes a ContatoBaseImpl through the constructor that takes a VO.
		List<ContatoBaseImpl> convertList = Sg3Property.convertList(ContatoBaseImpl::new,ConsultaFake.getContatos());
		observableArrayList = FXCollections.observableArrayList(convertList);
		
		SpButton btEditarContatos = new SpButton();
		btEditarContatos.setText("Editar contatos");
		btEditarContatos.setOnAction(e -> {
			// A new editor screen is built on each click from the same shared list.
			Slayer telaContatos = svLib004Contatos.getTelaContatos(ContatoBaseImpl::new, observableArrayList);
			open(telaContatos);});
		
		SpTableView<ContatoBaseImpl> tableView = new SpTableView<>();
		
		svLib004Contatos.configuraTabelaContatos(tableView);
		tableView.setItems(observableArrayList);
		
		VBox vBox = new VBox();
		vBox.getChildren().add(btEditarContatos);
		vBox.getChildren().add(tableView);
		vBox.setPrefSize(500, 500);
		
		// Both controls are registered with the Slayer base.
		registraComponente(btEditarContatos);
		registraComponente(tableView);
		
		return vBox;
	}

	public static void main(String[] args) {
		RunTesteFX.open(TesteM004fx.class);
	}
	
	@Override
	public void requestFocus() {
		super.requestFocus();
	}

}
