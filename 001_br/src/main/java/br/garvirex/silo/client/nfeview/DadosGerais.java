/*
 * Builds one row of three read-only fields from the TNfeProc model: the access key formatted by
 * formataChaveDeAcesso from infNFe's id, the nNF number and the XML version. ajustaCampo gives
 * each field a width value of 330, 135 and 136.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TNfeProc;

import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DadosGerais extends VBox {
    
    public DadosGerais(TNfeProc modelo) {
        
        SpCampo chave = TfNfeViewUtil.createSpCampo("Chave de Acesso",
                () -> TfNfeViewUtil.formataChaveDeAcesso(modelo.getNFe().getInfNFe().getId()));
        SpCampo numero = TfNfeViewUtil.createSpCampo("Número",
                () -> modelo.getNFe().getInfNFe().getIde().getNNF());
        // The version is read right away in the constructor, while the other two fields get
        // lambdas; a null NFe or infNFe makes this line throw.
        SpCampo versaoXML = TfNfeViewUtil.createSpCampo("Versão XML",
                modelo.getNFe().getInfNFe().getVersao());
        
        TfNfeViewUtil.ajustaCampo(chave, 330);
        TfNfeViewUtil.ajustaCampo(numero, 135);
        TfNfeViewUtil.ajustaCampo(versaoXML, 136);
        
        HBox campos = new HBox(chave, numero, versaoXML);
        
        HBox.getHgrow(campos);
        
        getChildren().add(campos);
    }
}
