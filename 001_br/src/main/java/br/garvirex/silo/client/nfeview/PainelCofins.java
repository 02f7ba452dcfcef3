/*
 * Shows the COFINS tax of one invoice item inside a titled pane. The constructor checks the Outr,
 * Aliq, NT and Qtde groups in that order and adds a block for every one that is non-null. Several
 * blocks therefore appear if several groups are set, and the pane stays empty if all are null.
 * Each helper builds a CST field showing the code, then " - " and formataCST's text for it, with
 * its group's value fields in a row below.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TNFe;

import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class PainelCofins extends VBox {
    
    public PainelCofins(TNFe.InfNFe.Det.Imposto.COFINS cofins) {
        
        // The pane is added to this VBox before content is filled; children added to content
        // afterwards still appear inside the pane.
        VBox content = new VBox();
        TitledPane titledPane = new TitledPane("COFINS", content);
        
        getChildren().add(titledPane);
        
        if (cofins.getCOFINSOutr() != null) {
            content.getChildren().add(cofinsOutros(cofins));
        }
        if (cofins.getCOFINSAliq() != null) {
            content.getChildren().add(cofinsAliq(cofins));
        }
        if (cofins.getCOFINSNT() != null) {
            content.getChildren().add(cofinsNT(cofins));
        }
        if (cofins.getCOFINSQtde() != null) {
            content.getChildren().add(confinsQtde(cofins));
        }
        
    }
    
    private VBox cofinsAliq(TNFe.InfNFe.Det.Imposto.COFINS cofins) {
        // For example, a CST of "01" shows as "01 - " followed by whatever formataCST returns for
        // "01".
        SpCampo spCampo1 = TfNfeViewUtil.createSpCampo("CST", () -> cofins.getCOFINSAliq().getCST() + " - " + TfNfeViewUtil.formataCST((cofins.getCOFINSAliq().getCST())));
        SpCampo spCampo2 = TfNfeViewUtil.createSpCampo("Valor da Base de Cálculo da COFINS", () -> cofins.getCOFINSAliq().getVBC());
        SpCampo spCampo3 = TfNfeViewUtil.createSpCampo("Alíquota (%)", () -> cofins.getCOFINSAliq().getPCOFINS());
        SpCampo spCampo4 = TfNfeViewUtil.createSpCampo("Valor", () -> cofins.getCOFINSAliq().getVCOFINS());
        
        HBox hBox1 = new HBox(spCampo2, spCampo3, spCampo4);
        VBox vBox = new VBox(spCampo1, hBox1);
        
        return vBox;
    }
    
    private VBox confinsQtde(TNFe.InfNFe.Det.Imposto.COFINS cofins) {
        SpCampo spCampo1 = TfNfeViewUtil.createSpCampo("CST", () -> cofins.getCOFINSQtde().getCST() + " - " + TfNfeViewUtil.formataCST((cofins.getCOFINSQtde().getCST())));
        SpCampo spCampo2 = TfNfeViewUtil.createSpCampo("Quantidade Vendida", () -> cofins.getCOFINSQtde().getQBCProd());
        SpCampo spCampo3 = TfNfeViewUtil.createSpCampo("Alíquota (R$)", () -> cofins.getCOFINSQtde().getVAliqProd());
        SpCampo spCampo4 = TfNfeViewUtil.createSpCampo("Valor", () -> cofins.getCOFINSQtde().getVCOFINS());
        
        HBox hBox1 = new HBox(spCampo2, spCampo3, spCampo4);
        VBox vBox = new VBox(spCampo1, hBox1);
        
        return vBox;
    }
    
    /**
     * The NT group has only a CST, so this returns a single field instead of a VBox; the
     * constructor adds it to content the same way.
     */
    private SpCampo cofinsNT(TNFe.InfNFe.Det.Imposto.COFINS cofins) {
        SpCampo spCampo1 = TfNfeViewUtil.createSpCampo("CST", () -> cofins.getCOFINSNT().getCST() + " - " + TfNfeViewUtil.formataCST((cofins.getCOFINSNT().getCST())));
        return spCampo1;
    }
    
    /**
     * The Outr group carries both percentage and per-quantity values, so all five value fields
     * share one row. Base and percentage come first, then quantity, per-unit rate and value.
     */
    private VBox cofinsOutros(TNFe.InfNFe.Det.Imposto.COFINS cofins) {
        SpCampo spCampo1 = TfNfeViewUtil.createSpCampo("CST", () -> cofins.getCOFINSOutr().getCST() + " - " + TfNfeViewUtil.formataCST((cofins.getCOFINSOutr().getCST())));
        SpCampo spCampo2 = TfNfeViewUtil.createSpCampo("Quantidade Vendida", () -> cofins.getCOFINSOutr().getQBCProd());
        SpCampo spCampo3 = TfNfeViewUtil.createSpCampo("Alíquota (R$)", () -> cofins.getCOFINSOutr().getVAliqProd());
        SpCampo spCampo4 = TfNfeViewUtil.createSpCampo("Valor", () -> cofins.getCOFINSOutr().getVCOFINS());
        SpCampo spCampo5 = TfNfeViewUtil.createSpCampo("Valor da Base de Cálculo da COFINS", () -> cofins.getCOFINSOutr().getVBC());
        SpCampo spCampo6 = TfNfeViewUtil.createSpCampo("Alíquota (%)", () -> cofins.getCOFINSOutr().getPCOFINS());
        
        HBox hBox1 = new HBox(spCampo5, spCampo6, spCampo2, spCampo3, spCampo4);
        VBox vBox = new VBox(spCampo1, hBox1);
        
        return vBox;
    }
}
