/*
 * Builds a non-closable JavaFX tab titled "NFe" that shows a read-only summary of a processed NF-e
 * document (TNfeProc). The constructor stacks four sections in a VBox inside a ScrollPane: general
 * invoice data, issuer, recipient and issuance details. Each section is a titled VBox holding HBox
 * rows of SpCampo fields. Each field is made by TfNfeViewUtil.createSpCampo from a caption and a
 * value supplier, then sized with ajustaCampo. The tab keeps no fields; it only reads the model
 * passed to the constructor.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TEnderEmi;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNfeProc;

import java.util.Base64;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class TabNfe extends Tab{

    /**
     * The order of the add calls sets the top-to-bottom order of the sections; each builder reads
     * its own path into the same model.
     */
    public TabNfe(TNfeProc modelo) {
        VBox box = new VBox();
        box.getChildren().add(dadosNFe(modelo));
        box.getChildren().add(resEmitente(modelo));
        box.getChildren().add(resDestinatario(modelo));
        box.getChildren().add(resEmissao(modelo));
        
        ScrollPane sp = new ScrollPane(box);
        // Fitting both axes stretches the section box to the viewport, so scrollbars appear only
        // when the content is larger than the tab.
        sp.setFitToHeight(true);
        sp.setFitToWidth(true);
        setContent(sp);
        setText("NFe");
        setClosable(false);
    }

    /**
     * The chain to ide is evaluated here, not inside a supplier, so a model without NFe or infNFe
     * fails while the tab is being built.
     */
    public VBox dadosNFe(TNfeProc modelo){
        TNFe.InfNFe.Ide ide = modelo.getNFe().getInfNFe().getIde(); 
        Label label = new Label("Dados da NF-e");
        label.getStyleClass().add("label-titulo");
        SpCampo modeloNfe = TfNfeViewUtil.createSpCampo("Modelo", ide::getMod);
        SpCampo serie = TfNfeViewUtil.createSpCampo("Série",ide::getSerie);
        SpCampo numero = TfNfeViewUtil.createSpCampo("Número", ide::getNNF);
        SpCampo dataEmissao = TfNfeViewUtil.createSpCampoDH("Data Emissão", ide::getDhEmi);
        SpCampo dataSaida = TfNfeViewUtil.createSpCampoDH("Data Saída/Entrada", ide::getDhSaiEnt);
        
        // The total comes from ICMSTot.vNF, formatted by dinheiro; the caption keeps its trailing
        // spaces.
        SpCampo valorTotal = TfNfeViewUtil.createSpCampo("Valor Total da Nota Fiscal  "
                        ,()->TfNfeViewUtil.dinheiro(modelo.getNFe()
                        .getInfNFe()
                        .getTotal()
                        .getICMSTot()
                        .getVNF()
                )
        );
        // valorTotal is the only field in this row that gets no ajustaCampo call, so its width is
        // left to createSpCampo and the HBox.
        HBox hBox = new HBox(modeloNfe, serie, numero, dataEmissao,dataSaida,valorTotal );
        VBox   vBox = new VBox(label, hBox); 
        TfNfeViewUtil.ajustaCampo(modeloNfe, 50);
        TfNfeViewUtil.ajustaCampo(serie, 50);
        TfNfeViewUtil.ajustaCampo(numero, 100);
        TfNfeViewUtil.ajustaCampo(dataEmissao, 105);
        TfNfeViewUtil.ajustaCampo(dataSaida, 140);
        
        return vBox;
    }

    /**
     * The issuer is always present in this model, so unlike the recipient section no null check is
     * made on emit.
     */
    private Node resEmitente(TNfeProc modelo) {
        TNFe.InfNFe infNFe = modelo.getNFe().getInfNFe();
        Label label = new Label("Emitente");
        label.getStyleClass().add("label-titulo");
        TNFe.InfNFe.Emit emit = infNFe.getEmit();
        TEnderEmi enderEmit = emit.getEnderEmit();
        SpCampo cnpjCpf = null; 
        // The issuer is shown by CNPJ when that field is set, otherwise the field is labelled CPF
        // and shows the formatted CPF.
        if(emit.getCNPJ()!=null){
            cnpjCpf = TfNfeViewUtil.createSpCampo("CNPJ ", 
                () -> TfNfeViewUtil.formatarCNPJ(emit.getCNPJ())
            );
        }else{
            cnpjCpf = TfNfeViewUtil.createSpCampo("CPF ", 
                () -> TfNfeViewUtil.formatarCPF(emit.getCPF())
            );
        }
        SpCampo razao = TfNfeViewUtil.createSpCampo("Nome / Razão Social", emit::getXNome );
        SpCampo ie = TfNfeViewUtil.createSpCampo("Inscrição Estadual",emit::getIE);
        // enderEmit is taken eagerly above; the UF enum's value() gives the state code text shown.
        SpCampo uf = TfNfeViewUtil.createSpCampo("UF",()->enderEmit.getUF().value());
        
        // Widths 120 + 280 + 120 + 79 add up to 599, matching the recipient's first row so the
        // columns line up.
        TfNfeViewUtil.ajustaCampo(cnpjCpf, 120);
        TfNfeViewUtil.ajustaCampo(razao, 280);
        TfNfeViewUtil.ajustaCampo(ie, 120);
        TfNfeViewUtil.ajustaCampo(uf, 79);
        HBox hBox = new HBox(cnpjCpf, razao, ie, uf);
        VBox vBox = new VBox(label, hBox);
        return vBox;
    }
    
    
    /**
     * The recipient group is optional, so every value path first checks getDest() for null.
     */
    private Node resDestinatario(TNfeProc modelo) {
        Label label = new Label("Destinatário");
        label.getStyleClass().add("label-titulo");
        TNFe.InfNFe infNFe = modelo.getNFe().getInfNFe();
        
        SpCampo ideDest = null;
        // With no recipient, the field keeps the CNPJ caption and shows an empty value. The same
        // happens below when a recipient has neither CNPJ nor CPF.
        if(infNFe.getDest()==null){
            ideDest = TfNfeViewUtil.createSpCampo("CNPJ", ()->"");
        }else if(infNFe.getDest().getCNPJ()!=null){
            ideDest = TfNfeViewUtil.createSpCampo("CNPJ", 
                    ()-> TfNfeViewUtil.formatarCNPJ(
                            infNFe.getDest().getCNPJ()
                    )
            );
        }else if(infNFe.getDest().getCPF()!=null){
            ideDest = TfNfeViewUtil.createSpCampo("CPF", 
                    ()-> TfNfeViewUtil.formatarCPF(
                            infNFe.getDest().getCPF()
                    )
            );            
        }else{
            ideDest = TfNfeViewUtil.createSpCampo("CNPJ", ()->"");
        }
        
        // The null test sits inside each supplier, so any evaluation of the value re-reads
        // getDest() instead of using a captured object.
        SpCampo razao = TfNfeViewUtil.createSpCampo("Nome / Razão Social", 
                ()->infNFe.getDest()==null ? "" : infNFe.getDest().getXNome() ); 
        SpCampo ie = TfNfeViewUtil.createSpCampo("Inscrição Estadual",
                ()->infNFe.getDest()==null ? "" : infNFe.getDest().getIE());
        SpCampo uf = TfNfeViewUtil.createSpCampo("UF",
                ()->infNFe.getDest()==null ? "" : infNFe.getDest().getEnderDest().getUF().value());
        // These three values come from ide, not dest, so they are filled even when there is no
        // recipient.
        SpCampo desOper = TfNfeViewUtil.createSpCampo("Destino da operação",
                ()->TfNfeViewUtil.idDest(infNFe.getIde().getIdDest())
        );
        SpCampo consFinal = TfNfeViewUtil.createSpCampo("Consumidor final",
                ()->TfNfeViewUtil.indFinal(infNFe.getIde().getIndFinal())
        );
        SpCampo presComp = TfNfeViewUtil.createSpCampo("Presença do Comprador",
                ()->TfNfeViewUtil.indPres(infNFe.getIde().getIndPres())
        );
        
        TfNfeViewUtil.ajustaCampo(ideDest, 120);
        TfNfeViewUtil.ajustaCampo(razao, 280);
        TfNfeViewUtil.ajustaCampo(ie, 120);
        TfNfeViewUtil.ajustaCampo(uf, 79);
        
        TfNfeViewUtil.ajustaCampo(desOper, 120);
        TfNfeViewUtil.ajustaCampo(consFinal, 120);
        // The second row sums to 120 + 120 + 361 = 601, roughly the 599 of the first row.
        TfNfeViewUtil.ajustaCampo(presComp, 361);
        
        HBox hBox1 = new HBox(ideDest, razao, ie, uf);
        HBox hBox2 = new HBox(desOper, consFinal, presComp);
        
        VBox vBox = new VBox(label, hBox1, hBox2);
        return vBox;
    }

    private Node resEmissao(TNfeProc modelo){
        Label label = new Label("Emissão");
        label.getStyleClass().add("label-titulo");
        TNFe.InfNFe.Ide ide = modelo.getNFe().getInfNFe().getIde();
        TNFe.InfNFe.Pag pag = modelo.getNFe().getInfNFe().getPag();
        // Only the first payment entry is used. For example, detPag entries with tPag "01" then
        // "03" give "01". A missing pag group or an empty list gives null.
        String tPag = pag == null || pag.getDetPag().isEmpty() ? null : pag.getDetPag().get(0).getTPag();
        

        SpCampo processo = TfNfeViewUtil.createSpCampo("Processo", 
                ()->TfNfeViewUtil.procEmi(ide.getProcEmi())
        );
        SpCampo versaoProcesso = TfNfeViewUtil.createSpCampo("Versão do Processo", 
                ()->ide.getVerProc()
        );
        SpCampo tipoEmissao = TfNfeViewUtil.createSpCampo("Tipo de Emissão", 
                ()->TfNfeViewUtil.tpEmis(ide.getTpEmis())
        );
        SpCampo finalidade = TfNfeViewUtil.createSpCampo("Finalidade", 
                ()->TfNfeViewUtil.finNFe(ide.getFinNFe())
        );
        SpCampo naturezaOperacao = TfNfeViewUtil.createSpCampo("Natureza da Operação", 
                ()->ide.getNatOp()
        );
        SpCampo tipoOperacao = TfNfeViewUtil.createSpCampo("Tipo da Operação", 
                ()->TfNfeViewUtil.tpNF(ide.getTpNF())
        );
        // indPag receives both the payment type and the document version, so the text it shows can
        // depend on the layout version.
        SpCampo formaPagamento = TfNfeViewUtil.createSpCampo("Forma de Pagamento", 
                ()->TfNfeViewUtil.indPag(tPag, modelo.getVersao())
        );
        // The signature's raw digest bytes are turned into Base64 text. Base64 output is ASCII, so
        // decoding it with the default charset in new String keeps it intact.
        SpCampo digestValue = TfNfeViewUtil.createSpCampo("Digest Value da NF-e", ()->
            new String(
                Base64.getEncoder()
                .encode( modelo.getNFe()
                        .getSignature()
                        .getSignedInfo()
                        .getReference()
                        .getDigestValue())
            )
        );

        
        // The first row sums to 195 + 110 + 195 + 99 = 599 and the second to 195 + 100 + 125 + 179
        // = 599, so both rows end at the same width.
        TfNfeViewUtil.ajustaCampo(processo, 195);
        TfNfeViewUtil.ajustaCampo(versaoProcesso, 110);
        TfNfeViewUtil.ajustaCampo(tipoEmissao, 195);
        TfNfeViewUtil.ajustaCampo(finalidade, 99);
        
        TfNfeViewUtil.ajustaCampo(naturezaOperacao, 195);
        TfNfeViewUtil.ajustaCampo(tipoOperacao,100);
        TfNfeViewUtil.ajustaCampo(formaPagamento,125);
        TfNfeViewUtil.ajustaCampo(digestValue,179);
        
        HBox hBox1 = new HBox(processo, versaoProcesso, tipoEmissao, finalidade);
        HBox hBox2  = new HBox(naturezaOperacao,tipoOperacao, formaPagamento, digestValue);
        
        VBox vBox = new VBox(label, hBox1, hBox2);
        return vBox;
    }
}
