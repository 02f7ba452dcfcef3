/*
 * Builds a titled JavaFX panel that shows the PIS tax group of one invoice item. montaPis checks
 * the PIS variants in a fixed order (PISOutr, PISAliq, PISNT, PISQtde), and the first one that is
 * non-null sets the layout. Each layout puts a CST line above a row of value fields. If no variant
 * is set, montaPis returns null and the TitledPane is built with no content.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TNFe;

import javafx.scene.Node;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class PainelPIS extends VBox {

	public PainelPIS(TNFe.InfNFe.Det.Imposto.PIS pis) {
		super();
		TitledPane titledPane = new TitledPane("PIS", montaPis(pis));
		this.getChildren().add(titledPane);
	}

	private Node montaPis(TNFe.InfNFe.Det.Imposto.PIS pis) {
		// PISOutr can carry both the percentage fields (base, %) and the quantity fields
		// (quantity, R$ rate), so all of them go in one row.
		if (pis.getPISOutr() != null) {
			// Each supplier calls pis.getPISOutr() again instead of capturing a local, so it reads
			// the group from the pis object it was given.
			SpCampo cst = TfNfeViewUtil.createSpCampo("CST", () -> pis.getPISOutr().getCST() + " - " + TfNfeViewUtil.formataCST(pis.getPISOutr().getCST()));
			SpCampo bc = TfNfeViewUtil.createSpCampo("Quantidade Vendida", () -> pis.getPISOutr().getQBCProd());
			SpCampo aliq = TfNfeViewUtil.createSpCampo("Alíquota (R$)", () -> pis.getPISOutr().getVAliqProd());
			SpCampo vlr = TfNfeViewUtil.createSpCampo("Valor do PIS", () -> pis.getPISOutr().getVPIS());
			SpCampo vbc = TfNfeViewUtil.createSpCampo("Base de Cálculo", () -> pis.getPISOutr().getVBC());
			SpCampo ppis = TfNfeViewUtil.createSpCampo("Alíquota (%)", () -> pis.getPISOutr().getPPIS());
			// The row order (base, %, quantity, R$ rate, value) differs from the declaration
			// order, and this row order is what the user sees.
			return new VBox(cst, new HBox(vbc, ppis, bc, aliq, vlr));
		} else if (pis.getPISAliq() != null) {
			SpCampo cst = TfNfeViewUtil.createSpCampo("CST", () -> pis.getPISAliq().getCST() + " - " + TfNfeViewUtil.formataCST(pis.getPISAliq().getCST()));
			SpCampo bc = TfNfeViewUtil.createSpCampo("Base de Cálculo", () -> pis.getPISAliq().getVBC());
			SpCampo aliq = TfNfeViewUtil.createSpCampo("Alíquota (R$)", () -> pis.getPISAliq().getPPIS());
			SpCampo vlr = TfNfeViewUtil.createSpCampo("Valor", () -> pis.getPISAliq().getVPIS());
			return new VBox(cst, new HBox(bc, aliq, vlr));
		} else if (pis.getPISNT() != null) {
			// The non-taxed variant shows only its CST, so the field itself is returned instead of
			// a VBox.
			SpCampo cst = TfNfeViewUtil.createSpCampo("CST",
					() -> pis.getPISNT().getCST() + " - " + TfNfeViewUtil.formataCST(pis.getPISNT().getCST()));
			return cst;
		} else if (pis.getPISQtde() != null) {
			SpCampo cst = TfNfeViewUtil.createSpCampo("CST", () -> pis.getPISQtde().getCST() + " - " + TfNfeViewUtil.formataCST(pis.getPISQtde().getCST()));
			SpCampo bc = TfNfeViewUtil.createSpCampo("Quantidade Vendida", () -> pis.getPISQtde().getQBCProd());
			SpCampo aliq = TfNfeViewUtil.createSpCampo("Alíquota (R$)", () -> pis.getPISQtde().getVAliqProd());
			SpCampo vlr = TfNfeViewUtil.createSpCampo("Valor do PIS", () -> pis.getPISQtde().getVPIS());
			return new VBox(cst, new HBox(bc, aliq, vlr));
		}
		return null;
	}

}
