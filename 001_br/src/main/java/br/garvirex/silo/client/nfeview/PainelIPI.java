/*
 * Shows the IPI data of one item in a titled pane, as four rows of read-only fields holding three,
 * three, three and two fields. The enquadramento, selo and CNPJ fields come straight from TIpi,
 * and the rest read the IPITrib group. Money values pass through dinheiro, while quantity and rate
 * are shown as given.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TIpi;

import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class PainelIPI extends VBox {
    
    public PainelIPI(TIpi ipi) {
        // This field always gets an empty value.
        SpCampo spCampo1 = TfNfeViewUtil.createSpCampo("Classe de Enquadramento", () -> "");
        SpCampo spCampo2 = TfNfeViewUtil.createSpCampo("Código de Enquadramento", () -> ipi.getCEnq());
        SpCampo spCampo3 = TfNfeViewUtil.createSpCampo("Código do Selo", () -> ipi.getCSelo());
        SpCampo spCampo4 = TfNfeViewUtil.createSpCampo("CNPJ do Produtor", () -> ipi.getCNPJProd());
        SpCampo spCampo5 = TfNfeViewUtil.createSpCampo("Qtd. Selo", () -> ipi.getQSelo());
        // The CST comes from IPITrib when it is present, otherwise from IPINT.
        SpCampo spCampo6 = TfNfeViewUtil.createSpCampo("CST", () -> ipi.getIPITrib() != null ? ipi.getIPITrib().getCST() : ipi.getIPINT().getCST());
        
        SpCampo spCampo7 = TfNfeViewUtil.createSpCampo("Qtd Total Unidade Padrão", () -> ipi.getIPITrib().getQUnid());
        SpCampo spCampo8 = TfNfeViewUtil.createSpCampo("Valor por Unidade", () -> TfNfeViewUtil.dinheiro(ipi.getIPITrib().getVUnid()));
        SpCampo spCampo9 = TfNfeViewUtil.createSpCampo("Valor IPI", () -> TfNfeViewUtil.dinheiro(ipi.getIPITrib().getVIPI()));
        
        SpCampo spCampo10 = TfNfeViewUtil.createSpCampo("Base de Cálculo", () -> TfNfeViewUtil.dinheiro(ipi.getIPITrib().getVBC()));
        SpCampo spCampo11 = TfNfeViewUtil.createSpCampo("Alíquota", () -> ipi.getIPITrib().getPIPI());
        
        // The row order sets the layout: enquadramento codes, then CNPJ, selo quantity and CST,
        // then the unit fields, then base and rate.
        HBox hBox1 = new HBox(spCampo1, spCampo2, spCampo3);
        HBox hBox2 = new HBox(spCampo4, spCampo5, spCampo6);
        HBox hBox3 = new HBox(spCampo7, spCampo8, spCampo9);
        HBox hBox4 = new HBox(spCampo10, spCampo11);
        
        VBox vbox = new VBox(hBox1, hBox2, hBox3, hBox4);
        
        TitledPane titledPane = new TitledPane("Imposto Sobre Produtos Industrializados", vbox);
        
        getChildren().add(titledPane);
        
    }
    
}
