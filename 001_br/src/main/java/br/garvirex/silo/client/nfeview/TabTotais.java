/*
 * Builds the non-closable "Totais" tab: a title label above five rows of fields read from the
 * note's ICMSTot group, with four fields per row and three in the last, each formatted as money by
 * dinheiro. The content is wrapped in a ScrollPane that fits the tab's width and height.
 */
package br.garvirex.silo.client.nfeview;

import static br.garvirex.silo.client.nfeview.TfNfeViewUtil.dinheiro;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNfeProc;

import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class TabTotais extends Tab {

	public TabTotais(TNfeProc modelo) {
		this.setText("Totais");
		this.setClosable(false);
		// The total group is fetched once and captured by every field lambda below, and each
		// lambda reads one value from its ICMSTot group.
		final TNFe.InfNFe.Total total = modelo.getNFe().getInfNFe().getTotal();
		final Label label = new Label("Totais/ICMS");
		label.getStyleClass().add("label-titulo");
		
		final SpCampo campo1= TfNfeViewUtil.createSpCampo("Base de Cálculo ICMS", () -> dinheiro(total.getICMSTot().getVBC())); 
		final SpCampo campo2= TfNfeViewUtil.createSpCampo("Valor do ICMS", () -> dinheiro(total.getICMSTot().getVICMS())); 
		final SpCampo campo3= TfNfeViewUtil.createSpCampo("Valor do ICMS Desonerado", () -> dinheiro(total.getICMSTot().getVICMSDeson())); 
		final SpCampo campo4= TfNfeViewUtil.createSpCampo("Base de Cálculo ICMS ST", () -> dinheiro(total.getICMSTot().getVBCST())); 
				
		final SpCampo campo5= TfNfeViewUtil.createSpCampo("Valor ICMS Substituição", () -> dinheiro(total.getICMSTot().getVST())); 
		final SpCampo campo6= TfNfeViewUtil.createSpCampo("Valor Total dos Produtos", () -> dinheiro(total.getICMSTot().getVProd())); 
		final SpCampo campo7= TfNfeViewUtil.createSpCampo("Valor do Frete", () -> dinheiro(total.getICMSTot().getVFrete())); 
		final SpCampo campo8= TfNfeViewUtil.createSpCampo("Valor do Seguro", () -> dinheiro(total.getICMSTot().getVSeg())); 
		
		final SpCampo campo9= TfNfeViewUtil.createSpCampo("Outras Despesas Acessórias", () -> dinheiro(total.getICMSTot().getVOutro()));
		final SpCampo campo10= TfNfeViewUtil.createSpCampo("Valor Total do IPI", () -> dinheiro(total.getICMSTot().getVIPI()));
		final SpCampo campo11= TfNfeViewUtil.createSpCampo("Valor Total da NFe", () -> dinheiro(total.getICMSTot().getVNF()));
		final SpCampo campo12= TfNfeViewUtil.createSpCampo("Valor Total dos Descontos", () -> dinheiro(total.getICMSTot().getVDesc()));
		
		final SpCampo campo13= TfNfeViewUtil.createSpCampo("Valor Total do II", () -> dinheiro(total.getICMSTot().getVII()));
		final SpCampo campo14= TfNfeViewUtil.createSpCampo("Valor do PIS", () -> dinheiro(total.getICMSTot().getVPIS()));
		final SpCampo campo15= TfNfeViewUtil.createSpCampo("Valor da COFINS", () -> dinheiro(total.getICMSTot().getVCOFINS()));
		final SpCampo campo16= TfNfeViewUtil.createSpCampo("Valor Aproximado dos Tributos", () -> dinheiro(total.getICMSTot().getVTotTrib()));
		
		// The three FCP totals form the shorter fifth row.
		final SpCampo campo17= TfNfeViewUtil.createSpCampo("Valor Total ICMS FCP", () -> dinheiro(total.getICMSTot().getVFCP()));
		final SpCampo campo18= TfNfeViewUtil.createSpCampo("Valor Total do FCP ret. ST", () -> dinheiro(total.getICMSTot().getVFCPST()));
		final SpCampo campo19= TfNfeViewUtil.createSpCampo("Valor Total FCP ret. ant. ST", () -> dinheiro(total.getICMSTot().getVFCPSTRet()));

		// Row contents follow the variable numbering in order, 1–4, 5–8, 9–12, 13–16 and 17–19, so
		// a field's row is decided here and not by where it is created.
		final HBox hBox1 = new HBox(campo1, campo2, campo3, campo4);
		final HBox hBox2 = new HBox(campo5, campo6, campo7, campo8);
		final HBox hBox3 = new HBox(campo9, campo10, campo11, campo12);
		final HBox hBox4 = new HBox(campo13, campo14, campo15, campo16);
		final HBox hBox5 = new HBox(campo17, campo18, campo19);

		final VBox vBox = new VBox(label, hBox1, hBox2, hBox3, hBox4, hBox5);
		// Fitting both dimensions stretches the VBox to the viewport when the content is smaller,
		// and scroll bars are needed only when the content is larger.
		final ScrollPane sp = new ScrollPane(vBox);
		sp.setFitToHeight(true);
		sp.setFitToWidth(true);
		this.setContent(sp);
	}

}
