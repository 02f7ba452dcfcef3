/*
 * Builds the issuer tab from the Emit group and its address in a processed NF-e. The layout is
 * eight rows of two fields each, with every pair sized 301 and 302, inside a scroll pane. Unlike
 * the recipient tab, there is no null check on the group. emit is dereferenced at once to get the
 * address, and every supplier reads emit or enderEmit.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TEnderEmi;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNfeProc;

import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class TabEmitente extends Tab {
	public TabEmitente(TNfeProc modelo) {
		this.setText("Emitente");
		this.setClosable(false);

		TNFe.InfNFe.Emit emit = modelo.getNFe().getInfNFe().getEmit();
		// The address is read once here, and the address suppliers below capture this local.
		TEnderEmi enderEmit = emit.getEnderEmit();
		Label label = new Label("Dados do Emitente");
		label.getStyleClass().add("label-titulo");

		SpCampo razao = TfNfeViewUtil.createSpCampo("Nome / Razão Social", () -> emit.getXNome());
		SpCampo nome = TfNfeViewUtil.createSpCampo("Nome Fantasia", () -> emit.getXFant());
		SpCampo cnpjCpf = null;

		// CNPJ is preferred. Otherwise the CPF field is used whether or not a CPF is set, so there
		// is no blank third case. Both labels end with a space.
		if (emit.getCNPJ() != null) {
			cnpjCpf = TfNfeViewUtil.createSpCampo("CNPJ ", () -> TfNfeViewUtil.formatarCNPJ(emit.getCNPJ()));
		} else {
			cnpjCpf = TfNfeViewUtil.createSpCampo("CPF ", () -> TfNfeViewUtil.formatarCPF(emit.getCPF()));

		}
		SpCampo endereco = TfNfeViewUtil.createSpCampo("Endereço", () -> endereco(enderEmit));
		SpCampo bairro = TfNfeViewUtil.createSpCampo("Bairro / Distrito", () -> enderEmit.getXBairro());
		SpCampo cep = TfNfeViewUtil.createSpCampo("CEP", () -> enderEmit.getCEP());
		SpCampo municipio = TfNfeViewUtil.createSpCampo("Município", () -> enderEmit.getCMun() + " - " + enderEmit.getXMun());
		SpCampo telefone = TfNfeViewUtil.createSpCampo("Telefone", () -> enderEmit.getFone());
		SpCampo uf = TfNfeViewUtil.createSpCampo("UF", () -> enderEmit.getUF().value());
		SpCampo pais = TfNfeViewUtil.createSpCampo("País", () -> enderEmit.getCPais() + " - " + enderEmit.getXPais());
		SpCampo ie = TfNfeViewUtil.createSpCampo("Inscrição Estadual", () -> emit.getIE());
		SpCampo iest = TfNfeViewUtil.createSpCampo("Inscrição Estadual do Substituto Tributário", () -> emit.getIEST());
		SpCampo im = TfNfeViewUtil.createSpCampo("Inscrição Municipal", () -> emit.getIM());
		// The municipality of the taxable event comes from the Ide group, not Emit, so the
		// supplier goes back through modelo to reach it.
		SpCampo munOcFG = TfNfeViewUtil.createSpCampo("Município da Ocorrência do Fato Gerador do ICMS",
				() -> modelo.getNFe().getInfNFe().getIde().getCMunFG());
		SpCampo cnaeF = TfNfeViewUtil.createSpCampo("CNAE Fiscal", () -> emit.getCNAE());
		// The regime code is turned into text by crt before it is shown.
		SpCampo crt = TfNfeViewUtil.createSpCampo("Código de Regime Tributário", () -> TfNfeViewUtil.crt(emit.getCRT()));

		TfNfeViewUtil.ajustaCampo(razao, 301);
		TfNfeViewUtil.ajustaCampo(nome, 302);

		TfNfeViewUtil.ajustaCampo(cnpjCpf, 301);
		TfNfeViewUtil.ajustaCampo(endereco, 302);

		TfNfeViewUtil.ajustaCampo(bairro, 301);
		TfNfeViewUtil.ajustaCampo(cep, 302);

		TfNfeViewUtil.ajustaCampo(municipio, 301);
		TfNfeViewUtil.ajustaCampo(telefone, 302);

		TfNfeViewUtil.ajustaCampo(uf, 301);
		TfNfeViewUtil.ajustaCampo(pais, 302);

		TfNfeViewUtil.ajustaCampo(ie, 301);
		TfNfeViewUtil.ajustaCampo(iest, 302);

		TfNfeViewUtil.ajustaCampo(im, 301);
		TfNfeViewUtil.ajustaCampo(munOcFG, 302);

		TfNfeViewUtil.ajustaCampo(cnaeF, 301);
		TfNfeViewUtil.ajustaCampo(crt, 302);

		HBox hBox1 = new HBox(razao, nome);
		HBox hBox2 = new HBox(cnpjCpf, endereco);
		HBox hBox3 = new HBox(bairro, cep);
		HBox hBox4 = new HBox(municipio, telefone);
		HBox hBox5 = new HBox(uf, pais);

		HBox hBox6 = new HBox(ie, iest);
		HBox hBox7 = new HBox(im, munOcFG);
		HBox hBox8 = new HBox(cnaeF, crt);

		VBox vBox = new VBox(label, hBox1, hBox2, hBox3, hBox4, hBox5, hBox6, hBox7, hBox8);

		ScrollPane sp = new ScrollPane(vBox);
		sp.setFitToHeight(true);
		sp.setFitToWidth(true);
		this.setContent(sp);
	}

	/**
	 * Uses the same "street, number" format as TabDestinatario.endereco, but for the issuer's
	 * TEnderEmi type.
	 */
	public static String endereco(TEnderEmi enderEmit) {
		return enderEmit.getXLgr() + ", " + enderEmit.getNro();
	}
}
