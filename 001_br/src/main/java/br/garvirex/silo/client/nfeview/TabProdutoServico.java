/*
 * Builds the read-only "Produtos e Serviços" tab of an NF-e viewer, with one Pagination page for
 * each item (Det) of the note, created on demand by the page factory. Each page stacks the item's
 * headline row, its manufacturer row and a detail panel. The detail panel holds the product
 * fields, optional additional info, lot or medicine data chosen by layout version, and one tax
 * panel for each ICMS, IPI, PIS and COFINS element found in the item's tax content. Field widgets
 * come from TfNfeViewUtil helpers, mostly given lambdas over the JAXB model.
 */
package br.garvirex.silo.client.nfeview;

import static br.garvirex.silo.client.nfeview.TfNfeViewUtil.ajustaCampo;
import static br.garvirex.silo.client.nfeview.TfNfeViewUtil.createSpCampo;
import static br.garvirex.silo.client.nfeview.TfNfeViewUtil.createSpCampoDH;
import static br.garvirex.silo.client.nfeview.TfNfeViewUtil.dinheiro;
import static br.garvirex.silo.client.nfeview.TfNfeViewUtil.formataIndTot;
import static br.garvirex.silo.client.nfeview.TfNfeViewUtil.isNfe4_00;

import br.sg3.gui.comps.container.SpCampo;
import br.garvirex.nfe4.TIpi;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNFe.InfNFe.Det;
import br.garvirex.nfe4.TNFe.InfNFe.Det.Prod.Rastro;
import br.garvirex.nfe4.TNfeProc;
import br.garvirex.silo.client.componente.Painel;

import java.util.Iterator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import javax.xml.bind.JAXBElement;

/**
 * A non-closable Tab whose whole content is built in the constructor from the given processed
 * NF-e; it keeps no state in fields.
 */
public class TabProdutoServico extends Tab {
	
	public TabProdutoServico(TNfeProc modelo) {
		setText("Produtos e Serviços");
		setClosable(false);
		
		final TNFe.InfNFe infNFe = modelo.getNFe().getInfNFe();
		final List<Det> detalhamento = infNFe.getDet();
		
		// The page count equals the number of items, and with one item per page page i shows
		// det.get(i); for example a note with 3 items gives pages 0, 1 and 2.
		Pagination pagination = new Pagination(detalhamento.size(), 0);
		// The factory runs when a page is shown, and the Integer it receives is the page index
		// Pagination asks for, passed straight to createPage.
		pagination.setPageFactory(new Callback<Integer, Node>() {
			@Override
			public Node call(Integer totalItens) {
				return createPage(totalItens, modelo, detalhamento);
			}
		});
		
		AnchorPane anchor = new AnchorPane();
		anchor.getChildren().addAll(pagination);
		// Only the top anchor is set, which leaves a 10-pixel gap above the pagination control;
		// the ScrollPane below fits both width and height so the anchor pane follows the tab's
		// size.
		AnchorPane.setTopAnchor(pagination, 10.0);
		
		ScrollPane value = new ScrollPane(anchor);
		value.setFitToHeight(true);
		value.setFitToWidth(true);
		this.setContent(value);
	}

	/**
	 * createPage derives its index range from this value, while the page count set in the
	 * constructor assumes one item per page.
	 */
	public int itemsPerPage() {
		return 1;
	}

	/**
	 * Adds the items from pageIndex * itemsPerPage() up to, but not including, the next page's
	 * start, and passes modelo through for the version-dependent panels; det.get throws
	 * IndexOutOfBoundsException if that range passes the end of the list.
	 */
	public VBox createPage(int pageIndex, TNfeProc modelo, List<Det> det) {
		Label lblTitulo = new Label("Dados dos Produtos e Serviços");
		lblTitulo.getStyleClass().add("label-titulo");
		new VBox(lblTitulo);
		VBox box = new VBox();
		int x = itemsPerPage();
		int page = pageIndex * x;
		for (int i = page; i < page + itemsPerPage(); i++) {
			box.getChildren().add(montaPainelDet(det.get(i), modelo));
		}
		return box;
	}

	/**
	 * Stacks, from top to bottom, the number and description row, the manufacturer row, and the
	 * detailed product panel inside a StackPane.
	 */
	private Node montaPainelDet(Det det, TNfeProc modelo) {
		final SpCampo num = createSpCampo("Num.", () -> det.getNItem());
		final Det.Prod prod = det.getProd();
		HBox resProd = hBoxDadosProduto(num, prod);
		HBox resProdutoFabricante = hBoxProdutoFabricante(prod);
		Node detProd = new HBox(montaPainelProduto(det, modelo));
		StackPane container = new StackPane();
		VBox vBox = new VBox(resProd, resProdutoFabricante, container);
		container.getChildren().add(detProd);
		return vBox;
	}

	/**
	 * num is built by the caller from the item's nItem rather than from prod, so it is passed in;
	 * the unit value goes through dinheiro, while quantity and unit are shown as returned.
	 */
	private HBox hBoxDadosProduto(final SpCampo num, final Det.Prod prod) {
		final SpCampo desc = createSpCampo("Descrição", () -> prod.getXProd());
		final SpCampo qtde = createSpCampo("Qtd.", () -> prod.getQCom());
		final SpCampo unCom = createSpCampo("Un. Com.", () -> prod.getUCom());
		final SpCampo valor = createSpCampo("Valor(R$)", () -> dinheiro(prod.getVUnCom()));
		ajustaCampo(num, 50);
		ajustaCampo(qtde, 100);
		ajustaCampo(unCom, 100);
		ajustaCampo(valor, 100);
		ajustaCampo(desc, 300);
		HBox resProd = new HBox(num, desc, qtde, unCom, valor);
		return resProd;
	}
	
	private HBox hBoxProdutoFabricante(final Det.Prod prod) {
		final SpCampo indEscala = createSpCampo("Indicador de Escala Relevante", () -> prod.getIndEscala());
		final SpCampo cnpjFab = createSpCampo("CNPJ do Fabricante da Mercadoria", () -> prod.getCNPJFab());
		final SpCampo cBenef = createSpCampo("Cód. de Benefício Fiscal na UF", () -> prod.getCBenef());
		ajustaCampo(indEscala, 200);
		ajustaCampo(cnpjFab, 255);
		ajustaCampo(cBenef, 200);
		final HBox res = new HBox(indEscala, cnpjFab, cBenef);
		return res;
	}

	private Node montaPainelProduto(Det det, TNfeProc modelo) {
		VBox vbox = new VBox();
		vbox.getChildren().add(detalheProduto(det));
		TNFe.InfNFe.Det.Imposto.ICMS icms = null;
		TIpi ipi = null;
		TNFe.InfNFe.Det.Imposto.PIS pis = null;
		TNFe.InfNFe.Det.Imposto.COFINS cofins = null;
		// Walks the mixed JAXB content of the tax group once and tests each element against all
		// four types; if a type appears more than once the last one wins, and types not present
		// stay null so their panels are skipped below.
		for (final Iterator<JAXBElement<?>> iterator = det.getImposto().getContent().iterator(); iterator.hasNext();) {
			final JAXBElement<?> jaxb = iterator.next();
			if (jaxb.getValue() instanceof TNFe.InfNFe.Det.Imposto.ICMS) {
				icms = (TNFe.InfNFe.Det.Imposto.ICMS) jaxb.getValue();
			}
			if (jaxb.getValue() instanceof TIpi) {
				ipi = (TIpi) jaxb.getValue();
			}
			if (jaxb.getValue() instanceof TNFe.InfNFe.Det.Imposto.PIS) {
				pis = (TNFe.InfNFe.Det.Imposto.PIS) jaxb.getValue();
			}
			if (jaxb.getValue() instanceof TNFe.InfNFe.Det.Imposto.COFINS) {
				cofins = (TNFe.InfNFe.Det.Imposto.COFINS) jaxb.getValue();
			}
		}
		// The additional product info section is added only when infAdProd is set.
		if (det.getInfAdProd() != null) {
			Label label = new Label("Informações adicionais do produto");
			label.getStyleClass().add("label-titulo");
			vbox.getChildren().add(label);
			vbox.getChildren().add(createSpCampo("Descrição", () -> det.getInfAdProd()));
		}

		final TNFe.InfNFe.Det.Prod prod = det.getProd();
		
		// For layout 4.00 the lot (rastro) section is always added, as an empty VBox when the list
		// is empty; for other layouts the medicine section appears only when med is present, which
		// medicamentos relies on when it calls getMed().
		if (isNfe4_00(modelo)) {
			vbox.getChildren().add(rastro(prod));
		} else {
			if (prod.getMed() != null) {
				vbox.getChildren().add(medicamentos(prod));
			}
		}
		
		// Tax panels are appended in the fixed order ICMS, IPI, PIS, COFINS, whatever their order
		// in the XML.
		if (icms != null) {
			vbox.getChildren().add(new PainelICMS(icms));
		}
		if (ipi != null) {
			vbox.getChildren().add(new PainelIPI(ipi));
		}
		if (pis != null) {
			vbox.getChildren().add(new PainelPIS(pis));
		}
		if (cofins != null) {
			vbox.getChildren().add(new PainelCofins(cofins));
		}
		return vbox;
	}

	/**
	 * Adds one TitledPane per Rastro entry, each with lot number, lot quantity, manufacture and
	 * expiry dates (built through createSpCampoDH) and aggregation code.
	 */
	private VBox rastro(final TNFe.InfNFe.Det.Prod prod) {
		final List<Rastro> rastros = prod.getRastro();
		VBox vMeds = new VBox();
		for (int i = 0; i < rastros.size(); i++) {
			final Rastro med = rastros.get(i);
			final SpCampo spCampo1 = createSpCampo("Nro. do Lote", () -> med.getNLote());
			final SpCampo spCampo2 = createSpCampo("Quantidade de produtos no lote", () -> med.getQLote());
			final SpCampo spCampo3 = createSpCampoDH("Data de fabricação", med::getDFab);
			final SpCampo spCampo4 = createSpCampoDH("Data de validade", med::getDVal);
			final SpCampo spCampo5 = createSpCampo("Código de Agregação", () -> med.getCAgreg());
			HBox hBox1 = new HBox(spCampo1, spCampo2, spCampo3);
			HBox hBox2 = new HBox(spCampo4, spCampo5);
			VBox vMed = new VBox(hBox1, hBox2);
			vMeds.getChildren().add(new TitledPane("Rastro", vMed));
		}
		return vMeds;
	}

	/**
	 * Shows the same lot fields as rastro, but titles the panes "Medicamento 1", "Medicamento 2"
	 * and so on from i + 1, and repeats the maximum consumer price of the product's single med
	 * element on every pane.
	 */
	private VBox medicamentos(TNFe.InfNFe.Det.Prod prod) {
		final List<Rastro> rastros = prod.getRastro();
		Label label = new Label("Detalhamento específico dos medicamentos");
		label.getStyleClass().add("label-titulo");
		VBox vMeds = new VBox(label);
		for (int i = 0; i < rastros.size(); i++) {
			final Rastro med = rastros.get(i);
			final SpCampo spCampo1 = createSpCampo("Nro. do Lote", () -> med.getNLote());
			final SpCampo spCampo2 = createSpCampo("Quantidade de produtos no lote", () -> med.getQLote());
			final SpCampo spCampo3 = createSpCampoDH("Data de fabricação", med::getDFab);
			final SpCampo spCampo4 = createSpCampoDH("Data de validade", med::getDVal);
			// The price is passed as a value rather than a lambda, and this line requires
			// prod.getMed() to be non-null.
			final SpCampo spCampo5 = createSpCampo("Preço Máximo Consumidor", prod.getMed().getVPMC());
			HBox hBox1 = new HBox(spCampo1, spCampo2, spCampo3);
			HBox hBox2 = new HBox(spCampo4, spCampo5);
			VBox vMed = new VBox(hBox1, hBox2);
			vMeds.getChildren().add(new TitledPane("Medicamento " + (i + 1), vMed));
		}
		return vMeds;
	}

	/**
	 * Lays out the product's fiscal and commercial fields in seven rows; only the first row's
	 * fields get explicit sizes, and other expenses, discount, freight and insurance pass through
	 * dinheiro.
	 */
	private Node detalheProduto(Det det) {
		final TNFe.InfNFe.Det.Prod prod = det.getProd();
		VBox vbox = new VBox();

		final SpCampo codProd = createSpCampo("Código do Produto", () -> prod.getCProd());
		final SpCampo ncm = createSpCampo("NCM", () -> prod.getNCM());
		final SpCampo codEcTIPI = createSpCampo("EX", () -> prod.getEXTIPI());
		final SpCampo cfop = createSpCampo("CFOP", () -> prod.getCFOP());
		final SpCampo outDesAc = createSpCampo("Desp. Acessórias", () -> dinheiro(prod.getVOutro()));
		final SpCampo cest = createSpCampo("Código CEST", () -> prod.getCEST());

		ajustaCampo(codProd, 120);
		ajustaCampo(ncm, 60);
		ajustaCampo(codEcTIPI, 40);
		ajustaCampo(cfop, 40);

		vbox.getChildren().add(new HBox(codProd, ncm, codEcTIPI, cfop, outDesAc, cest));

		final SpCampo valorDesc = createSpCampo("Desconto", () -> dinheiro(prod.getVDesc()));
		final SpCampo valorFrete = createSpCampo("Frete", () -> dinheiro(prod.getVFrete()));
		final SpCampo valorSeguro = createSpCampo("Seguro", () -> dinheiro(prod.getVSeg()));
		vbox.getChildren().add(new HBox(valorDesc, valorFrete, valorSeguro));

		final SpCampo compValorNfe = createSpCampo("Compõem o total da NF-e", () -> formataIndTot(prod.getIndTot()));
		vbox.getChildren().add(new HBox(compValorNfe));

		final SpCampo codEanCom = createSpCampo("Código EAN Comercial", () -> prod.getCEAN());
		final SpCampo unCom = createSpCampo("Unidade Comercial", () -> prod.getUCom());
		final SpCampo qtdeCom = createSpCampo("Quantidalde Comercial", () -> prod.getQCom());
		vbox.getChildren().add(new HBox(codEanCom, unCom, qtdeCom));

		final SpCampo codEanTrin = createSpCampo("Código EAN Tributável", () -> prod.getCEANTrib());
		final SpCampo unTrib = createSpCampo("Unidade Tributável", () -> prod.getUTrib());
		final SpCampo qtdTrib = createSpCampo("Quantidade Tributável", () -> prod.getQTrib());
		vbox.getChildren().add(new HBox(codEanTrin, unTrib, qtdTrib));

		final SpCampo valorUnCom = createSpCampo("Valor unitário de comercialização", () -> prod.getVUnCom());
		final SpCampo ValorUnTrib = createSpCampo("Valor unitário de tributação", () -> prod.getVUnTrib());
		vbox.getChildren().add(new HBox(valorUnCom, ValorUnTrib));

		final SpCampo numeroPedCompra = createSpCampo("Número do pedido de compra", () -> prod.getXPed());
		final SpCampo itemPedCompra = createSpCampo("Item do pedido de compra", () -> prod.getNItemPed());
		vbox.getChildren().add(new HBox(numeroPedCompra, itemPedCompra));
		return vbox;
	}

	/**
	 * Fills a Painel with the approximate total taxes from the note's ICMS totals and the item's
	 * FCI number, followed by a separator line; the Painel is local to the method and is not
	 * returned.
	 */
	public void old(TNFe.InfNFe.Det det, TNFe.InfNFe.Total total) { 
		TNFe.InfNFe.Det.Prod prod = det.getProd();
		
		Painel detalhes = new Painel();

		detalhes.addCampoTF("Valor Aproximado dos Tributos", () -> dinheiro(total.getICMSTot().getVTotTrib()));
		detalhes.addCampoTF("Número da FCI", () -> prod.getNFCI());
		
		detalhes.addLineWithSeparator();
	}
	
}
