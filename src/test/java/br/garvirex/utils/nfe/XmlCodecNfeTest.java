package br.garvirex.utils.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import br.garvirex.nfe.Amostras;
import br.garvirex.nfe4.TNfeProc;
import br.garvirex.silo.client.nfeview.DadosGerais;
import br.sg3.gui.FxThread;
import br.sg3.gui.comps.container.SpCampo;
import javafx.scene.control.TextField;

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

	@Test
	void xmlMalFormadoFalha() {
		assertThrows(RuntimeException.class, () -> XmlCodecNfe.toModel("<nfeProc><NFe>"));
	}
}
