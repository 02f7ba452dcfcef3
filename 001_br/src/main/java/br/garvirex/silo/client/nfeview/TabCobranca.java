/*
 * Builds a tab that cannot be closed, showing an invoice's billing data and then its payment
 * methods, read from a processed NF-e. The constructor reads the Cobr and Pag groups once and
 * fills two VBoxes, each headed by a styled title label. It then stacks them inside a scroll pane.
 * getPanelDuplicatas builds one row per installment, and getPanelFaturas builds the single
 * invoice-summary row. Both headings are added even when their section has no data.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNfeProc;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class TabCobranca extends Tab {

	public TabCobranca(TNfeProc modelo) {
		this.setText("Cobrança");
		this.setClosable(false);

		TNFe.InfNFe.Cobr cobr = modelo.getNFe().getInfNFe().getCobr();
		TNFe.InfNFe.Pag pag = modelo.getNFe().getInfNFe().getPag();

		Label label = new Label("Dados de Cobrança");
		label.getStyleClass().add("label-titulo");

		VBox vBox = new VBox(label);
		
		
		Label labelFormaPgto = new Label("Formas de Pagamento");
		labelFormaPgto.getStyleClass().add("label-titulo");

		VBox vBoxForma = new VBox(labelFormaPgto);

		TNFe.InfNFe infNFe = modelo.getNFe().getInfNFe();
		
		// Without a Cobr group, the billing section shows only its heading.
		if (cobr != null) {

			// Installments are added before the Fat summary, so they appear above it. The isEmpty
			// check keeps an empty list from adding an empty VBox.
			if (cobr.getDup() != null && !cobr.getDup().isEmpty()) 
				vBox.getChildren().add(getPanelDuplicatas(cobr));
			if (cobr.getFat() != null)
				vBox.getChildren().add(getPanelFaturas(cobr.getFat()));

		}
		
		// Payment rows are shown only when Pag exists and isNfe4_00 accepts the model. Otherwise
		// the payment section shows only its "Formas de Pagamento" heading.
		if (pag != null && TfNfeViewUtil.isNfe4_00(modelo)) {
			for (TNFe.InfNFe.Pag.DetPag detPag : pag.getDetPag()) {

				HBox hBoxFormaPgtoDet = new HBox();
				
				// Each iteration copies the values into its own final locals, so each row's
				// suppliers read that row's payment.
				final String tPag = detPag.getTPag();
				final String vPag = detPag.getVPag();
				
				// Each payment gets its own HBox, with the type formatted by indPag400 and the
				// amount by dinheiro.
				SpCampo campo1 = TfNfeViewUtil.createSpCampo("Forma de Pagamento", () -> TfNfeViewUtil.indPag400(tPag));
				SpCampo campo2 = TfNfeViewUtil.createSpCampo("Valor do Pagamento", () -> TfNfeViewUtil.dinheiro(vPag));
				hBoxFormaPgtoDet.getChildren().add(campo1);
				hBoxFormaPgtoDet.getChildren().add(campo2);
				vBoxForma.getChildren().add(hBoxFormaPgtoDet);
			}
			
			// Change (troco) is a single field added once after all payment rows, not once for
			// each payment.
			SpCampo campo3 = TfNfeViewUtil.createSpCampo("Troco", () -> TfNfeViewUtil.dinheiro(pag.getVTroco()));
			vBoxForma.getChildren().add(campo3);
		}

		VBox vBox2 = new VBox(vBox, vBoxForma);

		ScrollPane sp = new ScrollPane(vBox2);
		sp.setFitToHeight(true);
		sp.setFitToWidth(true);

		setContent(sp);

	}

	private Node getPanelFaturas(TNFe.InfNFe.Cobr.Fat fat) {
		
		SpCampo numero = TfNfeViewUtil.createSpCampo("Número",() -> fat.getNFat());
		SpCampo valorLiq = TfNfeViewUtil.createSpCampo("Valor liquído",() -> TfNfeViewUtil.dinheiro(fat.getVLiq()));
		SpCampo valorOrig = TfNfeViewUtil.createSpCampo("Valor origem", () -> TfNfeViewUtil.dinheiro(fat.getVOrig()));
		SpCampo valorDesc = TfNfeViewUtil.createSpCampo("Valor desconto", () -> TfNfeViewUtil.dinheiro(fat.getVDesc()));
		
		HBox hBox = new HBox(numero, valorLiq, valorOrig, valorDesc);
		
		return hBox;
	}

	/**
	 * Builds one HBox per installment with its number, due date and value. The rows keep the
	 * list's order.
	 */
	private Node getPanelDuplicatas(TNFe.InfNFe.Cobr cobr) {
		

		List<TNFe.InfNFe.Cobr.Dup> dup = cobr.getDup();

		VBox duplicatas = new VBox();
		
		for (TNFe.InfNFe.Cobr.Dup duplicata : dup) {
			
			SpCampo numero = TfNfeViewUtil.createSpCampo("Número", () -> duplicata.getNDup());
			// The due date goes through createSpCampoDH, and the getter is passed as a method
			// reference rather than a lambda.
			SpCampo vencimento = TfNfeViewUtil.createSpCampoDH("Vencimento", duplicata::getDVenc);
			SpCampo valor = TfNfeViewUtil.createSpCampo("Valor", () -> TfNfeViewUtil.dinheiro(duplicata.getVDup()));
			
			HBox hBox = new HBox(numero, vencimento, valor);
			
			duplicatas.getChildren().add(hBox);
		}
		
		
		return duplicatas;
	}
}
