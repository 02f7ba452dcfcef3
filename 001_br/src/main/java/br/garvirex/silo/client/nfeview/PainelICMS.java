/*
 * Shows the ICMS tax group of one NF-e item as a form of labelled fields inside a collapsible
 * titled section. The constructor hands the item's ICMS object to montaICMS, which checks the
 * sub-groups in a fixed order and passes the first one present to the builder method for that
 * variant. Each builder creates one SpCampo per shown attribute through
 * TfNfeViewUtil.createSpCampo, giving it a label and a lambda that reads the value from the
 * sub-group. Codes such as origin, CST, CSOSN and base-calculation modality go through
 * TfNfeViewUtil formatters, while amounts and rates are passed as the getters return them. The
 * builder arranges the fields in HBox rows stacked in a VBox, and that node becomes the content of
 * the TitledPane; the class keeps no fields, so each instance reflects only the object given to
 * its constructor.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TNFe;

import javafx.scene.Node;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Extends VBox so the panel is itself a node that can be placed in any JavaFX parent; after
 * construction its only child is the TitledPane built in the constructor.
 */
public class PainelICMS extends VBox {

    /**
     * Decides the layout once, at construction: which builder runs depends only on which sub-group
     * of atrib is set at that moment, so a different ICMS group needs a new PainelICMS. A null
     * atrib fails with NullPointerException in montaICMS at the first getter call.
     */
    public PainelICMS(TNFe.InfNFe.Det.Imposto.ICMS atrib) {
        // montaICMS returns null when no sub-group is set; that null is passed on unchanged as the
        // TitledPane content.
        Node icms = montaICMS(atrib);
        // The heading is the same for every variant, including the ICMSSN ones that show a CSOSN
        // instead of a CST.
        TitledPane tpIcms = new TitledPane("ICMS Normal e ST", icms);
        getChildren().add(tpIcms);
    }

    /**
     * Tests the sub-group getters one after another and returns the node from the builder for the
     * first non-null one, so the order of these checks decides the result when more than one is
     * set: an object with both ICMS00 and ICMSSN102 filled renders only the ICMS00 layout. Only
     * the sub-group object is passed on, so no builder sees any other part of atrib.
     */
    private Node montaICMS(TNFe.InfNFe.Det.Imposto.ICMS atrib) {
        // The checks run ICMS00 through ICMS90, then ICMSPart, then ICMSSN101 through ICMSSN900,
        // then ICMSST; the ICMSSN builders show a CSOSN field where all the others show a CST
        // field.
        if (atrib.getICMS00()!=null) return icms00(atrib.getICMS00());
        if (atrib.getICMS10()!=null) return icms10(atrib.getICMS10());
        if (atrib.getICMS20()!=null) return icms20(atrib.getICMS20());
        if (atrib.getICMS30()!=null) return icms30(atrib.getICMS30());
        if (atrib.getICMS40()!=null) return icms40(atrib.getICMS40());
        if (atrib.getICMS51()!=null) return icms51(atrib.getICMS51());
        if (atrib.getICMS60()!=null) return icms60(atrib.getICMS60());
        if (atrib.getICMS70()!=null) return icms70(atrib.getICMS70());
        if (atrib.getICMS90()!=null) return icms90(atrib.getICMS90());
        if (atrib.getICMSPart()!=null) return icmsPart(atrib.getICMSPart());
        if (atrib.getICMSSN101()!=null) return icmsSN101(atrib.getICMSSN101());
        if (atrib.getICMSSN102()!=null) return icmsSN102(atrib.getICMSSN102());
        if (atrib.getICMSSN201()!=null) return icmsSN201(atrib.getICMSSN201());
        if (atrib.getICMSSN202()!=null) return icmsSN202(atrib.getICMSSN202());
        if (atrib.getICMSSN500()!=null) return icmsSN500(atrib.getICMSSN500());
        if (atrib.getICMSSN900()!=null) return icmsSN900(atrib.getICMSSN900());
        // ICMSST is the last group tried; its builder is named imcsST.
        if (atrib.getICMSST()!=null) return imcsST(atrib.getICMSST());
        // Reached only when every getter above returns null, for example for an ICMS object with
        // no sub-group filled; the caller then gets null instead of a node.
        return null;
    }

    /**
     * Lays out the ICMS30 group in 11 fields over four rows: origin, CST and modality; the ST
     * margin, ST base reduction and ST base; the ST rate and ST value; and the three FCP ST
     * fields. It shows no own-operation base, rate or ICMS value, unlike icms10 or icms70.
     */
    private Node icms30(TNFe.InfNFe.Det.Imposto.ICMS.ICMS30 atrib) {
        // Origin and CST are given as lambdas that call the TfNfeViewUtil formatters, so the raw
        // codes from getOrig and getCST reach the field only through those formatters; every
        // builder in the class opens with the same pair, with CSOSN in place of CST for the ICMSSN
        // groups.
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS",
                () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBCST()));
        // Percentages and amounts are handed over exactly as the getters return them; this class
        // formats no number except the rate in icms00.
        SpCampo pMVAST = TfNfeViewUtil.createSpCampo("Percentual da margem de valor Adicionado do ICMS ST",
                () -> atrib.getPMVAST());
        SpCampo pRedBCST = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC do ICMS ST",
                () -> atrib.getPRedBCST());
        SpCampo vBCST = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST",
                () -> atrib.getVBCST());
        SpCampo pICMSST = TfNfeViewUtil.createSpCampo("Alíquota do imposto do ICMS ST",
                () -> atrib.getPICMSST());
        SpCampo vICMSST = TfNfeViewUtil.createSpCampo("Valor do ICMS ST",
                () -> atrib.getVICMSST());
        SpCampo pFCPST = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST",
                () -> atrib.getPFCPST());
        SpCampo vBCFCPST = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPST());
        SpCampo vFCPST = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPST());
        // Each HBox places its fields left to right in argument order and the VBox stacks the rows
        // top to bottom, so moving a field only means moving it among these constructor arguments.
        // Each field must go into exactly one row, since a JavaFX node can have only one parent at
        // a time.
        HBox row1 = new HBox(origem,cst,modBC);
        HBox row2 = new HBox(pMVAST,pRedBCST,vBCST);
        HBox row3 = new HBox(pICMSST,vICMSST);
        HBox row4 = new HBox(pFCPST,vBCFCPST,vFCPST);
        return new VBox(row1,row2,row3,row4);
    }

    /**
     * Builds the smallest CST-based layout: origin and CST side by side and the ICMS desoneração
     * value below them, three fields in all.
     */
    private Node icms40(TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo vICMSDeson = TfNfeViewUtil.createSpCampo("Valor ICMS desoneração",
                () -> atrib.getVICMSDeson());
        HBox row1 = new HBox(origem,cst);
        // vICMSDeson goes straight into the VBox without an HBox, so it takes a line of its own
        // under the first row; a VBox accepts any Node, so one field needs no row wrapper.
        return new VBox(row1,vICMSDeson);
    }

    /**
     * Shows the ICMS51 group in 13 fields over five rows: origin and CST; modality, base reduction
     * and base; rate, ICMS value and operation ICMS value; deferral percentage and deferred value;
     * and the three FCP fields. It shows no ST fields.
     */
    private Node icms51(TNFe.InfNFe.Det.Imposto.ICMS.ICMS51 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS",
                () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBC()));
        SpCampo pRedBC = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC",
                () -> atrib.getPRedBC());
        SpCampo vBC = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS",
                () -> atrib.getVBC());
        SpCampo pIcms = TfNfeViewUtil.createSpCampo("Alíquota do imposto",
                () -> atrib.getPICMS());
        SpCampo vlIcms = TfNfeViewUtil.createSpCampo("Valor do ICMS",
                () -> atrib.getVICMS());
        // The operation ICMS value, the deferral percentage and the deferred amount appear only in
        // this builder.
        SpCampo vlIcmsOp = TfNfeViewUtil.createSpCampo("Valor do ICMS da Operação",
                () -> atrib.getVICMSOp());
        SpCampo pDif = TfNfeViewUtil.createSpCampo("Percentual do Diferimento",
                () -> atrib.getPDif());
        SpCampo vDif = TfNfeViewUtil.createSpCampo("Valor do ICMS Diferido",
                () -> atrib.getVICMSDif());
        SpCampo pFCP = TfNfeViewUtil.createSpCampo("Alíquota do FCP",
                () -> atrib.getPFCP());
        SpCampo vBCFCP = TfNfeViewUtil.createSpCampo("Valor da base de cál. FCP",
                () -> atrib.getVBCFCP());
        SpCampo vFCP = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP",
                () -> atrib.getVFCP());
        HBox row1 = new HBox(origem,cst);
        HBox row2 = new HBox(modBC,pRedBC,vBC);
        HBox row3 = new HBox(pIcms,vlIcms,vlIcmsOp);
        HBox row4 = new HBox(pDif,vDif);
        HBox row5 = new HBox(pFCP,vBCFCP,vFCP);
        return new VBox(row1,row2,row3,row4,row5);
    }

    /**
     * Shows the retained ST values: origin and CST, then the retained ST base and ICMS, then the
     * retained FCP ST base, rate and value, seven fields over three rows. Fields, labels and rows
     * match icmsSN500 except that CST stands where that builder has CSOSN, so keeping the two
     * views alike means editing both.
     */
    private Node icms60(TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo vBCSTRet = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST retido",
                () -> atrib.getVBCSTRet());
        SpCampo vlIcmsRet = TfNfeViewUtil.createSpCampo("Valor do ICMS ST retido",
                () -> atrib.getVICMSSTRet());
        SpCampo vBCFCPSTRet = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPSTRet());
        SpCampo pFCPSTRet = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST Retido",
                () -> atrib.getPFCPSTRet());
        SpCampo vFCPSTRet = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPSTRet());
        HBox row1 = new HBox(origem,cst);
        HBox row2 = new HBox(vBCSTRet,vlIcmsRet);
        HBox row3 = new HBox(vBCFCPSTRet,pFCPSTRet,vFCPSTRet);
        return new VBox(row1,row2,row3);
    }

    /**
     * The largest CST-based layout, 19 fields over six rows: the own-operation base with its
     * reduction and ICMS value, the full ST block, and the FCP and FCP ST triples. icms90 builds
     * the same 19 fields with the same labels, differing only in the order of its second row.
     */
    private Node icms70(TNFe.InfNFe.Det.Imposto.ICMS.ICMS70 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS",
                () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBC()));
        SpCampo pRedBC = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC",
                () -> atrib.getPRedBC());
        SpCampo vBC = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS",
                () -> atrib.getVBC());
        SpCampo pIcms = TfNfeViewUtil.createSpCampo("Alíquota do imposto",
                () -> atrib.getPICMS());
        SpCampo vlIcms = TfNfeViewUtil.createSpCampo("Valor do ICMS",
                () -> atrib.getVICMS());
        // Unlike the first modality field, this one goes through formatarModalidadeBCICMSST, the
        // separate formatter used for every ST modality field in the class.
        SpCampo modBCST = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS ST",
                () -> TfNfeViewUtil.formatarModalidadeBCICMSST(atrib.getModBCST()));
        SpCampo pMVAST = TfNfeViewUtil.createSpCampo("Percentual da margem de valor Adicionado do ICMS ST",
                () -> atrib.getPMVAST());
        SpCampo pRedBCST = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC do ICMS ST",
                () -> atrib.getPRedBCST());
        SpCampo vBCST = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST",
                () -> atrib.getVBCST());
        SpCampo pIcmsST = TfNfeViewUtil.createSpCampo("Alíquota do imposto do ICMS ST",
                () -> atrib.getPICMSST());
        SpCampo vIcmsST = TfNfeViewUtil.createSpCampo("Valor do ICMS ST",
                () -> atrib.getVICMSST());
        SpCampo pFCP = TfNfeViewUtil.createSpCampo("Alíquota do FCP",
                () -> atrib.getPFCP());
        SpCampo vBCFCP = TfNfeViewUtil.createSpCampo("Valor da base de cál. FCP",
                () -> atrib.getVBCFCP());
        SpCampo vFCP = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP",
                () -> atrib.getVFCP());
        SpCampo pFCPST = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST",
                () -> atrib.getPFCPST());
        SpCampo vBCFCPST = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPST());
        SpCampo vFCPST = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPST());
        // Row 4 is the only row here with four fields, the ST reduction, base, rate and value; the
        // other five rows hold three.
        HBox row1 = new HBox(origem,cst,modBC);
        HBox row2 = new HBox(pRedBC,vBC,pIcms);
        HBox row3 = new HBox(vlIcms,modBCST,pMVAST);
        HBox row4 = new HBox(pRedBCST,vBCST,pIcmsST,vIcmsST);
        HBox row5 = new HBox(pFCP,vBCFCP,vFCP);
        HBox row6 = new HBox(pFCPST,vBCFCPST,vFCPST);
        return new VBox(row1,row2,row3,row4,row5,row6);
    }

    /**
     * Builds the ICMS90 layout with the same fields and labels as icms70; each builder creates its
     * own SpCampo instances and label text, so a label changed here is not picked up by icms70 or
     * any other builder.
     */
    private Node icms90(TNFe.InfNFe.Det.Imposto.ICMS.ICMS90 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS",
                () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBC()));
        SpCampo vBC = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS",
                () -> atrib.getVBC());
        SpCampo pRedBC = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC",
                () -> atrib.getPRedBC());
        SpCampo pIcms = TfNfeViewUtil.createSpCampo("Alíquota do imposto",
                () -> atrib.getPICMS());
        SpCampo vlIcms = TfNfeViewUtil.createSpCampo("Valor do ICMS",
                () -> atrib.getVICMS());
        SpCampo modBCST = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS ST",
                () -> TfNfeViewUtil.formatarModalidadeBCICMSST(atrib.getModBCST()));
        SpCampo pMVAST = TfNfeViewUtil.createSpCampo("Percentual da margem de valor Adicionado do ICMS ST",
                () -> atrib.getPMVAST());
        SpCampo pRedBCST = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC do ICMS ST",
                () -> atrib.getPRedBCST());
        SpCampo vBCST = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST",
                () -> atrib.getVBCST());
        SpCampo pIcmsST = TfNfeViewUtil.createSpCampo("Alíquota do imposto do ICMS ST",
                () -> atrib.getPICMSST());
        SpCampo vIcmsST = TfNfeViewUtil.createSpCampo("Valor do ICMS ST",
                () -> atrib.getVICMSST());
        SpCampo pFCP = TfNfeViewUtil.createSpCampo("Alíquota do FCP",
                () -> atrib.getPFCP());
        SpCampo vBCFCP = TfNfeViewUtil.createSpCampo("Valor da base de cál. FCP",
                () -> atrib.getVBCFCP());
        SpCampo vFCP = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP",
                () -> atrib.getVFCP());
        SpCampo pFCPST = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST",
                () -> atrib.getPFCPST());
        SpCampo vBCFCPST = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPST());
        SpCampo vFCPST = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPST());
        HBox row1 = new HBox(origem,cst,modBC);
        // Here vBC comes before pRedBC, the reverse of the second row in icms70.
        HBox row2 = new HBox(vBC,pRedBC,pIcms);
        HBox row3 = new HBox(vlIcms,modBCST,pMVAST);
        HBox row4 = new HBox(pRedBCST,vBCST,pIcmsST,vIcmsST);
        HBox row5 = new HBox(pFCP,vBCFCP,vFCP);
        HBox row6 = new HBox(pFCPST,vBCFCPST,vFCPST);
        return new VBox(row1,row2,row3,row4,row5,row6);
    }

    /**
     * Shows ICMSPart in 15 fields over five rows of three: the own-operation block, the ST block
     * and, last, the own-operation base percentage and the UF to which ST is owed. It has no FCP
     * fields.
     */
    private Node icmsPart(TNFe.InfNFe.Det.Imposto.ICMS.ICMSPart atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS",
                () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBC()));
        SpCampo vBC = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS",
                () -> atrib.getVBC());
        SpCampo pRedBC = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC",
                () -> atrib.getPRedBC());
        SpCampo pIcms = TfNfeViewUtil.createSpCampo("Alíquota do imposto",
                () -> atrib.getPICMS());
        SpCampo vlIcms = TfNfeViewUtil.createSpCampo("Valor do ICMS",
                () -> atrib.getVICMS());
        SpCampo modBCST = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS ST",
                () -> TfNfeViewUtil.formatarModalidadeBCICMSST(atrib.getModBCST()));
        SpCampo pMVAST = TfNfeViewUtil.createSpCampo("Percentual da margem de valor Adicionado do ICMS ST",
                () -> atrib.getPMVAST());
        SpCampo pRedBCST = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC do ICMS ST",
                () -> atrib.getPRedBCST());
        SpCampo vBCST = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST",
                () -> atrib.getVBCST());
        SpCampo pIcmsST = TfNfeViewUtil.createSpCampo("Alíquota do imposto do ICMS ST",
                () -> atrib.getPICMSST());
        SpCampo vIcmsST = TfNfeViewUtil.createSpCampo("Valor do ICMS ST",
                () -> atrib.getVICMSST());
        SpCampo pPBCOP = TfNfeViewUtil.createSpCampo("Percentual da BC operação própria",
                () -> atrib.getPBCOp());
        SpCampo ufST = TfNfeViewUtil.createSpCampo("UF para qual é devido o ICMS ST",
                () -> atrib.getUFST().value());
        // The ST value starts row 5, so the ST block spans from the end of row 3 into row 5.
        HBox row1 = new HBox(origem,cst,modBC);
        HBox row2 = new HBox(vBC,pRedBC,pIcms);
        HBox row3 = new HBox(vlIcms,modBCST,pMVAST);
        HBox row4 = new HBox(pRedBCST,vBCST,pIcmsST);
        HBox row5 = new HBox(vIcmsST,pPBCOP,ufST);
        return new VBox(row1,row2,row3,row4,row5);
    }

    /**
     * The first ICMSSN builder: origin and CSOSN, the CSOSN formatted by
     * formatarCSOSimplesNacional, then the credit rate and credit value, four fields in two rows.
     */
    private Node icmsSN101(TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo csosn = TfNfeViewUtil.createSpCampo("Código de Situação da Operação – Simples Nacional",
                () -> TfNfeViewUtil.formatarCSOSimplesNacional(atrib.getCSOSN()));
        SpCampo pCred = TfNfeViewUtil.createSpCampo("Alíquota aplicável de cálculo do crédito (Simples Nacional)",
                () -> atrib.getPCredSN());
        SpCampo vCred = TfNfeViewUtil.createSpCampo("Valor crédito do ICMS que pode ser aproveitado nos termos do art. 23 da LC 123 (Simples Nacional)",
                () -> atrib.getVCredICMSSN());
        HBox row1 = new HBox(origem,csosn);
        HBox row2 = new HBox(pCred,vCred);
        return new VBox(row1,row2);
    }

    /**
     * Shows only origin and CSOSN, the smallest layout in the class.
     */
    private Node icmsSN102(TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo csosn = TfNfeViewUtil.createSpCampo("Código de Situação da Operação – Simples Nacional",
                () -> TfNfeViewUtil.formatarCSOSimplesNacional(atrib.getCSOSN()));
        // Returns the HBox itself rather than a VBox of rows, since there is only one row; the
        // TitledPane accepts any Node as content.
        return new HBox(origem,csosn);
    }

    /**
     * Shows ICMSSN201 in 13 fields over five rows: origin and CSOSN; ST modality, margin and
     * reduction; ST base, rate and value; the two credit fields; and the FCP ST triple. Its credit
     * labels are worded differently from those in icmsSN101 though both read getPCredSN and
     * getVCredICMSSN.
     */
    private Node icmsSN201(TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo csosn = TfNfeViewUtil.createSpCampo("Código de Situação da Operação – Simples Nacional",
                () -> TfNfeViewUtil.formatarCSOSimplesNacional(atrib.getCSOSN()));
        SpCampo modBCST = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS ST",
                () -> TfNfeViewUtil.formatarModalidadeBCICMSST(atrib.getModBCST()));
        SpCampo pMVAST = TfNfeViewUtil.createSpCampo("Percentual da margem de valor Adicionado do ICMS ST",
                () -> atrib.getPMVAST());
        SpCampo pRedBCST = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC do ICMS ST",
                () -> atrib.getPRedBCST());
        SpCampo vBCST = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST",
                () -> atrib.getVBCST());
        SpCampo pIcmsST = TfNfeViewUtil.createSpCampo("Alíquota do imposto do ICMS ST",
                () -> atrib.getPICMSST());
        SpCampo vIcmsST = TfNfeViewUtil.createSpCampo("Valor do ICMS ST",
                () -> atrib.getVICMSST());
        SpCampo pCredSN = TfNfeViewUtil.createSpCampo("Alíquota aplicável de cálculo do crédito (SIMPLES NACIONAL).",
                () -> atrib.getPCredSN());
        SpCampo vCredICMSSN = TfNfeViewUtil.createSpCampo("Valor crédito do ICMS se enquadra no SIMPLES NACIONAL",
                () -> atrib.getVCredICMSSN());
        SpCampo pFCPST = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST",
                () -> atrib.getPFCPST());
        SpCampo vBCFCPST = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPST());
        SpCampo vFCPST = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPST());
        // Row 1 holds only two fields, so the ST block starts on its own line in row 2.
        HBox row1 = new HBox(origem,csosn);
        HBox row2 = new HBox(modBCST,pMVAST,pRedBCST);
        HBox row3 = new HBox(vBCST,pIcmsST,vIcmsST);
        HBox row4 = new HBox(pCredSN,vCredICMSSN);
        HBox row5 = new HBox(pFCPST,vBCFCPST,vFCPST);
        return new VBox(row1,row2,row3,row4,row5);
    }

    /**
     * The same layout as icmsSN201 without the two credit fields: 11 fields over four rows.
     */
    private Node icmsSN202(TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo csosn = TfNfeViewUtil.createSpCampo("Código de Situação da Operação – Simples Nacional",
                () -> TfNfeViewUtil.formatarCSOSimplesNacional(atrib.getCSOSN()));
        SpCampo modBCST = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS ST",
                () -> TfNfeViewUtil.formatarModalidadeBCICMSST(atrib.getModBCST()));
        SpCampo pMVAST = TfNfeViewUtil.createSpCampo("Percentual da margem de valor Adicionado do ICMS ST",
                () -> atrib.getPMVAST());
        SpCampo pRedBCST = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC do ICMS ST",
                () -> atrib.getPRedBCST());
        SpCampo vBCST = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST",
                () -> atrib.getVBCST());
        SpCampo pIcmsST = TfNfeViewUtil.createSpCampo("Alíquota do imposto do ICMS ST",
                () -> atrib.getPICMSST());
        SpCampo vIcmsST = TfNfeViewUtil.createSpCampo("Valor do ICMS ST",
                () -> atrib.getVICMSST());
        SpCampo pFCPST = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST",
                () -> atrib.getPFCPST());
        SpCampo vBCFCPST = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPST());
        SpCampo vFCPST = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPST());
        HBox row1 = new HBox(origem,csosn);
        HBox row2 = new HBox(modBCST,pMVAST,pRedBCST);
        HBox row3 = new HBox(vBCST,pIcmsST,vIcmsST);
        // Named row6, it is the fourth and last row; only its position in the VBox constructor
        // decides where it appears.
        HBox row6 = new HBox(pFCPST,vBCFCPST,vFCPST);
        return new VBox(row1,row2,row3,row6);
    }

    /**
     * Retained ST layout for a CSOSN group: the same seven fields and three rows as icms60, with
     * CSOSN in place of CST.
     */
    private Node icmsSN500(TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo csosn = TfNfeViewUtil.createSpCampo("Código de Situação da Operação – Simples Nacional",
                () -> TfNfeViewUtil.formatarCSOSimplesNacional(atrib.getCSOSN()));
        SpCampo vBCSTRet = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST retido",
                () -> atrib.getVBCSTRet());
        SpCampo vIcmsSTRet = TfNfeViewUtil.createSpCampo("Valor do ICMS ST retido",
                () -> atrib.getVICMSSTRet());
        SpCampo vBCFCPSTRet = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPSTRet());
        SpCampo pFCPSTRet = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST Retido",
                () -> atrib.getPFCPSTRet());
        SpCampo vFCPSTRet = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPSTRet());
        HBox row1 = new HBox(origem,csosn);
        HBox row2 = new HBox(vBCSTRet,vIcmsSTRet);
        HBox row3 = new HBox(vBCFCPSTRet,pFCPSTRet,vFCPSTRet);
        return new VBox(row1,row2,row3);
    }

    /**
     * Shows ICMSSN900 in 18 fields over eight rows; it is the only ICMSSN builder with
     * own-operation modality, base, reduction, rate and ICMS value, shown together with the ST
     * block, the credit fields and the FCP ST triple. It has no plain FCP fields.
     */
    private Node icmsSN900(TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo csosn = TfNfeViewUtil.createSpCampo("Código de Situação da Operação – Simples Nacional",
                () -> TfNfeViewUtil.formatarCSOSimplesNacional(atrib.getCSOSN()));
        SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS",
                () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBC()));
        SpCampo vBC = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS",
                () -> atrib.getVBC());
        SpCampo pRedBC = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC",
                () -> atrib.getPRedBC());
        SpCampo pIcms = TfNfeViewUtil.createSpCampo("Alíquota do imposto",
                () -> atrib.getPICMS());
        SpCampo vlIcms = TfNfeViewUtil.createSpCampo("Valor do ICMS",
                () -> atrib.getVICMS());
        SpCampo modBCST = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS ST",
                () -> TfNfeViewUtil.formatarModalidadeBCICMSST(atrib.getModBCST()));
        SpCampo pMVAST = TfNfeViewUtil.createSpCampo("Percentual da margem de valor Adicionado do ICMS ST",
                () -> atrib.getPMVAST());
        SpCampo pRedBCST = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC do ICMS ST",
                () -> atrib.getPRedBCST());
        SpCampo vBCST = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST",
                () -> atrib.getVBCST());
        SpCampo pIcmsST = TfNfeViewUtil.createSpCampo("Alíquota do imposto do ICMS ST",
                () -> atrib.getPICMSST());
        SpCampo vIcmsST = TfNfeViewUtil.createSpCampo("Valor do ICMS ST",
                () -> atrib.getVICMSST());
        SpCampo pCredSN = TfNfeViewUtil.createSpCampo("Alíquota aplicável de cálculo do crédito (SIMPLES NACIONAL).",
                () -> atrib.getPCredSN());
        SpCampo vCredICMSSN = TfNfeViewUtil.createSpCampo("Valor crédito do ICMS que pode ser aproveitado nos termos do art. 23 da LC 123 (SIMPLES NACIONAL)",
                () -> atrib.getVCredICMSSN());
        SpCampo pFCPST = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST",
                () -> atrib.getPFCPST());
        SpCampo vBCFCPST = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPST());
        SpCampo vFCPST = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPST());
        HBox row1 = new HBox(origem,csosn);
        // From here the fields fill rows in order, three at a time, so the own-operation block
        // ends partway through row 3 and the ST modality follows it there.
        HBox row2 = new HBox(modBC,vBC,pRedBC);
        HBox row3 = new HBox(pIcms,vlIcms,modBCST);
        HBox row4 = new HBox(pMVAST,pRedBCST,vBCST);
        HBox row5 = new HBox(pIcmsST,vIcmsST);
        // pCredSN and vCredICMSSN each get a one-field row, so neither shares a line with another
        // field; rows 5 to 7 therefore hold fewer fields than the rows around them.
        HBox row6 = new HBox(pCredSN);
        HBox row7 = new HBox(vCredICMSSN);
        HBox row8 = new HBox(pFCPST,vBCFCPST,vFCPST);
        return new VBox(row1,row2,row3,row4,row5,row6,row7,row8);
    }

    /**
     * Shows ICMSST in six fields over two rows of three: origin and CST, the ST base and value
     * retained in the sender UF, and the ST base and value for the destination UF.
     */
    private Node imcsST(TNFe.InfNFe.Det.Imposto.ICMS.ICMSST atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo vBCSTRet = TfNfeViewUtil.createSpCampo("Valor do BC do ICMS ST retido na UF remetente",
                () -> atrib.getVBCSTRet());
        SpCampo vICMSSTRet = TfNfeViewUtil.createSpCampo("Valor do ICMS ST retido na UF remetente",
                () -> atrib.getVICMSSTRet());
        SpCampo vBCSTDest = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST da UF destino",
                () -> atrib.getVBCSTDest());
        SpCampo vICMSSTDest = TfNfeViewUtil.createSpCampo("Valor do ICMS ST da UF destino",
                () -> atrib.getVICMSSTDest());
        HBox row1 = new HBox(origem,cst,vBCSTRet);
        HBox row2 = new HBox(vICMSSTRet,vBCSTDest,vICMSSTDest);
        return new VBox(row1,row2);
    }

    /**
     * Shows ICMS20 in 10 fields over four rows: origin, CST and modality; base reduction and base;
     * rate and ICMS value; and the FCP triple. It has no ST fields.
     */
    private Node icms20(TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS",
                () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBC()));
        SpCampo pRedBC = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC",
                () -> atrib.getPRedBC());
        SpCampo vBC = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS",
                () -> atrib.getVBC());
        SpCampo pIcms = TfNfeViewUtil.createSpCampo("Alíquota do imposto",
                () -> atrib.getPICMS());
        SpCampo vlIcms = TfNfeViewUtil.createSpCampo("Valor do ICMS",
                () -> atrib.getVICMS());
        SpCampo pFCP = TfNfeViewUtil.createSpCampo("Alíquota do FCP",
                () -> atrib.getPFCP());
        SpCampo vBCFCP = TfNfeViewUtil.createSpCampo("Valor da base de cál. FCP",
                () -> atrib.getVBCFCP());
        SpCampo vFCP = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP",
                () -> atrib.getVFCP());
        HBox row1 = new HBox(origem,cst,modBC);
        HBox row2 = new HBox(pRedBC,vBC);
        HBox row3 = new HBox(pIcms,vlIcms);
        HBox row4 = new HBox(pFCP,vBCFCP,vFCP);
        return new VBox(row1,row2,row3,row4);
    }

    /**
     * Shows ICMS10 in 18 fields over six rows of three: own-operation modality, base, rate and
     * value, the ST block from modality to value, then the FCP and FCP ST triples. The fields are
     * those of icms70 without the base reduction pRedBC.
     */
    private Node icms10(TNFe.InfNFe.Det.Imposto.ICMS.ICMS10 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
        SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS",
                () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBC()));
        SpCampo vBC = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS",
                () -> atrib.getVBC());
        SpCampo pIcms = TfNfeViewUtil.createSpCampo("Alíquota do imposto",
                () -> atrib.getPICMS());
        SpCampo vlIcms = TfNfeViewUtil.createSpCampo("Valor do ICMS",
                () -> atrib.getVICMS());
        SpCampo modBCST = TfNfeViewUtil.createSpCampo("Modalidade de determinação da BC do ICMS ST",
                () -> TfNfeViewUtil.formatarModalidadeBCICMSST(atrib.getModBCST()));
        SpCampo pMVAST = TfNfeViewUtil.createSpCampo("Percentual da margem de valor Adicionado do ICMS ST",
                () -> atrib.getPMVAST());
        SpCampo pRedBCST = TfNfeViewUtil.createSpCampo("Percentual da Redução de BC do ICMS ST",
                () -> atrib.getPRedBCST());
        SpCampo vBCST = TfNfeViewUtil.createSpCampo("Valor da BC do ICMS ST",
                () -> atrib.getVBCST());
        SpCampo pIcmsST = TfNfeViewUtil.createSpCampo("Alíquota do imposto do ICMS ST",
                () -> atrib.getPICMSST());
        SpCampo vIcmsST = TfNfeViewUtil.createSpCampo("Valor do ICMS ST",
                () -> atrib.getVICMSST());
        SpCampo pFCP = TfNfeViewUtil.createSpCampo("Alíquota do FCP",
                () -> atrib.getPFCP());
        SpCampo vBCFCP = TfNfeViewUtil.createSpCampo("Valor da base de cál. FCP",
                () -> atrib.getVBCFCP());
        SpCampo vFCP = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP",
                () -> atrib.getVFCP());
        SpCampo pFCPST = TfNfeViewUtil.createSpCampo("Alíquota do FCP ST",
                () -> atrib.getPFCPST());
        SpCampo vBCFCPST = TfNfeViewUtil.createSpCampo("Base de cál. ICMS FCP ST Ret.",
                () -> atrib.getVBCFCPST());
        SpCampo vFCPST = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP Retido",
                () -> atrib.getVFCPST());

        // Without pRedBC every row holds three fields: the own-operation base, rate and value
        // share row 2 and the ST block fills rows 3 and 4 evenly.
        HBox row1 = new HBox(origem,cst,modBC);
        HBox row2 = new HBox(vBC,pIcms,vlIcms);
        HBox row3 = new HBox(modBCST,pMVAST,pRedBCST);
        HBox row4 = new HBox(vBCST,pIcmsST,vIcmsST);
        HBox row5 = new HBox(pFCP,vBCFCP,vFCP);
        HBox row6 = new HBox(pFCPST,vBCFCPST,vFCPST);
        return new VBox(row1,row2,row3,row4,row5,row6);
    }

    /**
     * Shows ICMS00 in eight fields over three rows. Its modality, base, rate and value labels
     * differ from the other builders, and it shows the FCP rate and value without the FCP base.
     */
    private Node icms00(TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 atrib) {
        SpCampo origem = TfNfeViewUtil.createSpCampo("Origem da Mercadoria",
                () -> TfNfeViewUtil.formataIcmsOrigem(atrib.getOrig()));
        SpCampo cst = TfNfeViewUtil.createSpCampo("Tributação do ICMS",
                () -> TfNfeViewUtil.formataIcmsCst(atrib.getCST()));
                SpCampo modBC = TfNfeViewUtil.createSpCampo("Modalidade Definição da BC ICMS NORMAL",
                        () -> TfNfeViewUtil.formatarModalidadeBCICMS(atrib.getModBC()));
        SpCampo vBC = TfNfeViewUtil.createSpCampo("Base de Cálculo do ICMS Normal",
                () -> atrib.getVBC());
        // The only value this class changes: each "." becomes ",", turning a rate string such as
        // "18.00" into "18,00", while the other rates, pFCP among them, are shown as returned. If
        // getPICMS returns null, this lambda throws NullPointerException when invoked.
        SpCampo pIcms = TfNfeViewUtil.createSpCampo("Alíquota do ICMS Normal",
                () -> atrib.getPICMS().replace(".", ","));
        SpCampo vlIcms = TfNfeViewUtil.createSpCampo("Valor ICMS",
                () -> atrib.getVICMS());
        SpCampo pFCP = TfNfeViewUtil.createSpCampo("Alíquota do FCP",
                () -> atrib.getPFCP());
        SpCampo vFCP = TfNfeViewUtil.createSpCampo("Valor do ICMS FCP",
                () -> atrib.getVFCP());
        // Three rows: the codes, then base, rate and value, then the two FCP fields.
        HBox row1 = new HBox(origem,cst,modBC);
        HBox row2 = new HBox(vBC,pIcms,vlIcms);
        HBox row3 = new HBox(pFCP,vFCP);
        return new VBox(row1,row2,row3);
    }
}
