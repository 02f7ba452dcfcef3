package br.garvirex.utils.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import br.garvirex.nfe.Amostras;
import br.garvirex.nfe4.TNfeProc;
import br.garvirex.silo.client.nfeview.DadosGerais;
import br.garvirex.silo.client.nfeview.TabDestinatario;
import br.garvirex.silo.client.nfeview.TabNfe;
import br.garvirex.silo.client.nfeview.TabProdutoServico;
import br.sg3.gui.FxThread;
import br.sg3.gui.comps.container.SpCampo;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.VBox;

class XmlCodecNfeTest {

	/** The viewer's header (DadosGerais) shows the key, number and layout version read from the NF-e. */
	@Test
	void leNfeNoModeloDoVisualizador() throws Exception {
		TNfeProc proc = XmlCodecNfe.toModel(Amostras.nfe());
		List<String> campos = FxThread.call(() -> new DadosGerais(proc).lookupAll("SpCampo").stream().map(SpCampo.class::cast)
				.map(c -> c.getText() + ": " + ((TextField) c.getItems().get(0)).getText()).collect(Collectors.toList()));
		assertEquals(List.of("Chave de Acesso: 3524 1124 6813 5700 0140 5500 1000 0045 2117 3918 2649 ", "Número: 4521",
				"Versão XML: 4.00"), campos);
	}

	/** The products tab shows the taxed IPI's CST and the base and rate of the 'other' PIS and COFINS. */
	@Test
	void paineisDeImpostosMostramOGrupoDoItem() throws Exception {
		TNfeProc nfe = XmlCodecNfe.toModel(Amostras.nfe());
		TNfeProc nfce = XmlCodecNfe.toModel(Amostras.nfce());
		assertTrue(FxThread.call(() -> imposto(nfe, 1, "PainelIPI")).contains("CST: 50"));
		assertTrue(FxThread.call(() -> imposto(nfce, 0, "PainelCofins")).contains("Valor da Base de Cálculo da COFINS: 0.00"));
		assertTrue(FxThread.call(() -> imposto(nfce, 0, "PainelPIS")).contains("Base de Cálculo: 0.00"));
	}

	/** A buyer from abroad (neither CNPJ nor CPF) on an invoice without the payment group. */
	@Test
	void notaDeDestinatarioEstrangeiroSemPagamento() throws Exception {
		TNfeProc proc = XmlCodecNfe.toModel(Amostras.nfe().replaceAll("<CNPJ>13579246000101</CNPJ>", "<idEstrangeiro>A1</idEstrangeiro>")
				.replaceAll("<pag>.*</pag>", ""));
		FxThread.run(() -> new TabNfe(proc));
		assertTrue(FxThread.call(() -> campos(((ScrollPane) new TabDestinatario(proc).getContent()).getContent())).contains("CNPJ / CPF: "));
	}

	/** The fields of the item's tax panel of that type, as the products tab builds it. */
	private static List<String> imposto(TNfeProc proc, int item, String painel) {
		Node no = new TabProdutoServico(proc).createPage(item, proc, proc.getNFe().getInfNFe().getDet()).lookup(painel);
		return campos(((TitledPane) ((VBox) no).getChildren().get(0)).getContent());
	}

	private static List<String> campos(Node no) {
		return no.lookupAll("SpCampo").stream().map(SpCampo.class::cast)
				.map(c -> c.getText() + ": " + ((TextField) c.getItems().get(0)).getText()).collect(Collectors.toList());
	}

	@Test
	void xmlMalFormadoFalha() {
		assertThrows(RuntimeException.class, () -> XmlCodecNfe.toModel("<nfeProc><NFe>"));
	}
}
