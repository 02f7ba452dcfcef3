/*
 * Builds the recipient tab from the Dest group of a processed NF-e. Name, document, address and
 * registration fields are laid out in rows of fixed width inside a scroll pane. Every field gets a
 * supplier that reads from dest or its address. ajustaCampo sizes the fields so that each row
 * totals about 603 to 605. When the invoice has no recipient, the scroll pane holds an empty VBox
 * and the title label is left out.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TEndereco;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNfeProc;

import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class TabDestinatario extends Tab {

	public TabDestinatario(TNfeProc modelo) {
		this.setText("Destinatário");
		this.setClosable(false);
		
		TNFe.InfNFe.Dest dest = modelo.getNFe().getInfNFe().getDest();
		Label label = new Label("Dados do Destinatário");
		label.getStyleClass().add("label-titulo");
		
		VBox vBox = new VBox();
		if (dest != null) {
		
			SpCampo nome = TfNfeViewUtil.createSpCampo("Nome / Razão Social", () -> dest.getXNome());
			// CNPJ is preferred over CPF. When neither is present, a field labelled "CNPJ / CPF"
			// with an empty string keeps the row layout intact.
			SpCampo campoDoc = null;
			if (dest.getCNPJ() != null) 
				campoDoc = TfNfeViewUtil.createSpCampo("CNPJ", () -> TfNfeViewUtil.formatarCNPJ(dest.getCNPJ()));
			else if (dest.getCPF() != null) 
				campoDoc = TfNfeViewUtil.createSpCampo("CPF", () -> TfNfeViewUtil.formatarCPF(dest.getCPF()));
			else
				campoDoc = TfNfeViewUtil.createSpCampo("CNPJ / CPF", () -> "");
			SpCampo endereco = TfNfeViewUtil.createSpCampo("Endereço", () -> endereco(dest.getEnderDest()));
			SpCampo bairro = TfNfeViewUtil.createSpCampo("Bairro / Distrito", () -> dest.getEnderDest().getXBairro());
			SpCampo cep = TfNfeViewUtil.createSpCampo("CEP", () -> dest.getEnderDest().getCEP());
			SpCampo municipio = TfNfeViewUtil.createSpCampo("Município", () -> dest.getEnderDest().getCMun() + " - " + dest.getEnderDest().getXMun());
			SpCampo telefone = TfNfeViewUtil.createSpCampo("Telefone", () -> dest.getEnderDest().getFone());
			SpCampo uf = TfNfeViewUtil.createSpCampo("UF", () -> dest.getEnderDest().getUF().value());
			SpCampo pais = TfNfeViewUtil.createSpCampo("País", () -> dest.getEnderDest().getCPais() + " - " + dest.getEnderDest().getXPais());
			SpCampo iie = TfNfeViewUtil.createSpCampo("Indicador IE", () -> dest.getIndIEDest());
			SpCampo ie = TfNfeViewUtil.createSpCampo("Inscrição Estadual", () -> dest.getIE());
			SpCampo iSuframa = TfNfeViewUtil.createSpCampo("Inscrição SUFRAMA", () -> dest.getISUF());
			SpCampo im = TfNfeViewUtil.createSpCampo("IM", () -> dest.getIM());
			SpCampo email = TfNfeViewUtil.createSpCampo("E-mail", () -> dest.getEmail());

			// The name fills a row on its own at 605. Paired fields use 301 and 302, and the three
			// registration fields use 200, 200 and 201.
			TfNfeViewUtil.ajustaCampo(nome, 605);

			TfNfeViewUtil.ajustaCampo(campoDoc, 301);
			TfNfeViewUtil.ajustaCampo(endereco, 302);

			TfNfeViewUtil.ajustaCampo(bairro, 301);
			TfNfeViewUtil.ajustaCampo(cep, 302);

			TfNfeViewUtil.ajustaCampo(municipio, 301);
			TfNfeViewUtil.ajustaCampo(telefone, 302);

			TfNfeViewUtil.ajustaCampo(uf, 301);
			TfNfeViewUtil.ajustaCampo(pais, 302);

			TfNfeViewUtil.ajustaCampo(iie, 200);
			TfNfeViewUtil.ajustaCampo(ie, 200);
			TfNfeViewUtil.ajustaCampo(iSuframa, 201);

			TfNfeViewUtil.ajustaCampo(im, 301);
			TfNfeViewUtil.ajustaCampo(email, 302);

			HBox hBox1 = new HBox(nome);
			HBox hBox2 = new HBox(campoDoc, endereco);
			HBox hBox3 = new HBox(bairro, cep);
			HBox hBox4 = new HBox(municipio, telefone);
			HBox hBox5 = new HBox(uf, pais);

			HBox hBox6 = new HBox(iie, ie, iSuframa);
			HBox hBox7 = new HBox(im, email);

			// vBox is replaced only inside this branch, so the title label appears only when a
			// recipient exists.
			vBox = new VBox(label, hBox1, hBox2, hBox3, hBox4, hBox5, hBox6, hBox7);

		}
		
		ScrollPane sp = new ScrollPane(vBox);
		sp.setFitToHeight(true);
		sp.setFitToWidth(true);
		this.setContent(sp);
	}

	/**
	 * Joins the street and the number with ", ", so "Rua A" and "10" give "Rua A, 10". By Java
	 * string concatenation, a null part appears as "null".
	 */
	public static String endereco(TEndereco enderDest) {
		return enderDest.getXLgr() + ", " + enderDest.getNro();
	}
}
