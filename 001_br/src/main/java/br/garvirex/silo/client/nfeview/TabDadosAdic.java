/*
 * Builds the additional-data tab. The DANFE print format always appears. Purchase details are
 * added when the Compra group exists, and the taxpayer's complementary notes appear in a read-only
 * text area when they are not blank. Sections are appended to one VBox in that order, and the VBox
 * sits inside a scroll pane.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNfeProc;

import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class TabDadosAdic extends Tab {

	/**
	 * The no-argument constructor sets no title, closable flag or content.
	 */
	public TabDadosAdic() {

	}

	public TabDadosAdic(TNfeProc modelo) {
		this.setText("Dados Adicionais");
		this.setClosable(false);

		TNFe.InfNFe infNFe = modelo.getNFe().getInfNFe();
		TNFe.InfNFe.Ide ide = infNFe.getIde();
		Label label = new Label("Informações Adicionais");
		label.getStyleClass().add("label-titulo");

		// The print-type code is turned into text by tpImp before it is shown.
		SpCampo formatoImpressao = TfNfeViewUtil.createSpCampo("Formato de Impressão DANFE", () -> TfNfeViewUtil.tpImp(ide.getTpImp()));
		
		
		TfNfeViewUtil.ajustaCampo(formatoImpressao, 300);

		VBox vBox = new VBox(label);
		vBox.getChildren().add(new HBox(formatoImpressao));

		// Informações de compras
		TNFe.InfNFe.Compra compra = infNFe.getCompra();

		if (compra != null) {

			Label lblInfoCompra = new Label("Informações de Compra");
			lblInfoCompra.getStyleClass().add("label-titulo");

			SpCampo nota = TfNfeViewUtil.createSpCampo("Nota de Empenho", () -> compra.getXNEmp());
			SpCampo pedido = TfNfeViewUtil.createSpCampo("Pedido", () -> compra.getXPed());
			SpCampo contrato = TfNfeViewUtil.createSpCampo("Contrato", () -> compra.getXCont());

			TfNfeViewUtil.ajustaCampo(nota, 200);
			TfNfeViewUtil.ajustaCampo(pedido, 200);
			// The three purchase fields are sized 200, 200 and 201, a total of 601.
			TfNfeViewUtil.ajustaCampo(contrato, 201);

			vBox.getChildren().add(lblInfoCompra);

			HBox hbCompra = new HBox(nota, pedido, contrato);

			vBox.getChildren().add(hbCompra);
		}
		
		// The checks run in order so that a missing InfAdic or a null InfCpl never reaches trim().
		// Text made only of whitespace, for example "   ", trims to empty and the section is
		// skipped.
		if (infNFe.getInfAdic() != null &&
			infNFe.getInfAdic().getInfCpl() != null && 
			!infNFe.getInfAdic().getInfCpl().trim().isEmpty()) {
			Label lblInfoComplementar = new Label("Informações Complementares de Interesse do Contribuinte");
			lblInfoComplementar.getStyleClass().add("label-titulo");
			vBox.getChildren().add(lblInfoComplementar);
			
			TextArea textArea = new TextArea(infNFe.getInfAdic().getInfCpl());
			textArea.setEditable(false);
			// Setting the minimum, preferred and maximum widths to 605 fixes the text area's
			// width, so setFitToWidth on the scroll pane cannot stretch it.
			textArea.setMinWidth(605);
			textArea.setPrefWidth(605);
			textArea.setMaxWidth(605);
			vBox.getChildren().add(new HBox(textArea));
			
		}
		ScrollPane sp = new ScrollPane(vBox);
		sp.setFitToHeight(true);
		sp.setFitToWidth(true);
		setContent(sp);

	}
}
