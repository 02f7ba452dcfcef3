/*
 * Builds a read-only JavaFX tab titled Transporte from a processed NF-e. The constructor reads the
 * invoice version and the transport group and always shows the freight mode. It then adds
 * transporter, vehicle and volume sections only when the model carries them. Each field is made
 * through TfNfeViewUtil.createSpCampo with a supplier, so a getter that throws gives an empty
 * field instead of stopping the tab. The whole column sits in a scroll pane that stretches it to
 * the viewport.
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNfeProc;
import br.garvirex.nfe4.TVeiculo;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class TabTransprte extends Tab {

	/**
	 * Leaves the tab with no text and no content; only the model constructor fills it.
	 */
	public TabTransprte() {
		
	}
	
	public TabTransprte(final TNfeProc modelo) {
		setText("Transporte");
		setClosable(false);
		
		// The transport group is read here directly, not inside a supplier, so the model must have
		// NFe, infNFe and transp present or the constructor throws.
		final String versaoNFe = modelo.getNFe().getInfNFe().getVersao();
		final TNFe.InfNFe.Transp transp = modelo.getNFe().getInfNFe().getTransp();
		
		final TNFe.InfNFe.Transp.Transporta transportadora = transp.getTransporta();
		
		final TVeiculo veicTransp = transp.getVeicTransp();
		
		final Label lblDadosTransp = new Label("Dados do Transporte");
		lblDadosTransp.getStyleClass().add("label-titulo");
		
		// The version string picks the freight-mode table: exactly "4.00" uses the 4.00 codes, and
		// any other value, null included, uses the 3.10 codes.
		final SpCampo modFrete = TfNfeViewUtil.createSpCampo("Modalidade do Frete", () -> TfNfeViewUtil.modFrete(transp.getModFrete(), versaoNFe) );
		
		// Sections are added in a fixed order (transporter, vehicle, volumes), and a missing one
		// is skipped without leaving a gap.
		final VBox vBox = new VBox(lblDadosTransp, modFrete);
		if (transportadora != null)
			vBox.getChildren().add(getTransportador(transportadora));
		if (veicTransp != null)
			vBox.getChildren().add(getVeiculo(veicTransp));
		// An empty volume list is treated like a missing one, so no bare Volumes heading appears.
		if (transp.getVol() != null && !transp.getVol().isEmpty())
			vBox.getChildren().add(getVolumes(transp.getVol()));
	
		final ScrollPane sp = new ScrollPane(vBox);
		// Fitting both ways makes the column fill the tab instead of keeping its preferred size.
		sp.setFitToHeight(true);
		sp.setFitToWidth(true);
		
		setContent(sp);
		
	}

	/**
	 * Lays out each volume as a two-row titled pane numbered from 1 in list order, e.g. the third
	 * entry is titled Volume 3.
	 */
	private Node getVolumes(final List<TNFe.InfNFe.Transp.Vol> vol) {
		final Label lblVeiculo = new Label("Volumes");
		lblVeiculo.getStyleClass().add("label-titulo");
		final VBox vBox = new VBox(lblVeiculo);
		
		for (int i = 0; i < vol.size(); i++) {
			// Each iteration captures its own final volume, and createSpCampo calls the suppliers
			// at once, so the text is fixed when the pane is built.
			final TNFe.InfNFe.Transp.Vol volume = vol.get(i);
			final SpCampo qtde = TfNfeViewUtil.createSpCampo("Quantidade", () -> volume.getQVol());
			final SpCampo especie = TfNfeViewUtil.createSpCampo("Espécie", () -> volume.getEsp());
			final SpCampo marVol= TfNfeViewUtil.createSpCampo("Marca dos Volumes", ()-> volume.getMarca());
			final SpCampo nume = TfNfeViewUtil.createSpCampo("Numeração", () -> volume.getNVol());
			final SpCampo pesoLiq = TfNfeViewUtil.createSpCampo("Peso Líquido", () -> volume.getPesoL());
			final SpCampo pesoBruto = TfNfeViewUtil.createSpCampo("Peso Bruto", () -> volume.getPesoB());
			
			final HBox hBox1 = new HBox(qtde, especie, marVol);
			final HBox hBox2 = new HBox(nume, pesoLiq, pesoBruto);
			
			final VBox conteudo = new VBox(hBox1, hBox2);
			final TitledPane titledPane = new TitledPane("Volume " + (i + 1), conteudo);
			titledPane.setExpanded(true);
			
			vBox.getChildren().add(titledPane);
		}
		
		return vBox;
	}

	private Node getVeiculo(TVeiculo veicTransp) {
		final Label lblVeiculo = new Label("Veículo");
		lblVeiculo.getStyleClass().add("label-titulo");
		
		final SpCampo placa = TfNfeViewUtil.createSpCampo("Placa", () -> veicTransp.getPlaca());
		// If the vehicle has no UF, the value() call throws inside the supplier and the field
		// shows empty.
		final SpCampo uf = TfNfeViewUtil.createSpCampo("UF", () -> veicTransp.getUF().value());
		final SpCampo rntrc = TfNfeViewUtil.createSpCampo("RNTRC", () -> veicTransp.getRNTC());
		
		return new VBox(lblVeiculo, new HBox(placa, uf, rntrc));
	}

	private Node getTransportador(final TNFe.InfNFe.Transp.Transporta transportadora) {
		final Label lblTransportador = new Label("Transportador");
		lblTransportador.getStyleClass().add("label-titulo");
		
		// The raw CNPJ digits pass through the CNPJ mask before display.
		final SpCampo cnpj = TfNfeViewUtil.createSpCampo("CNPJ", () -> TfNfeViewUtil.formatarCNPJ(transportadora.getCNPJ()));

		final SpCampo razao = TfNfeViewUtil.createSpCampo("Razão Social / Nome", () -> transportadora.getXNome());

		final SpCampo ie = TfNfeViewUtil.createSpCampo("Inscrição Estadual", () -> transportadora.getIE());

		final SpCampo endereco = TfNfeViewUtil.createSpCampo("Endereço Completo", () -> transportadora.getXEnder());

		final SpCampo mun = TfNfeViewUtil.createSpCampo("Município", () -> transportadora.getXMun());

		final SpCampo uf = TfNfeViewUtil.createSpCampo("UF", () -> transportadora.getUF().value());
		
		final HBox hBox1 = new HBox(cnpj, razao);
		final HBox hBox2 = new HBox(ie, endereco, mun);
		final HBox hBox3 = new HBox(uf);
		
		
		return new VBox(lblTransportador, hBox1, hBox2, hBox3);
	}

	
}
