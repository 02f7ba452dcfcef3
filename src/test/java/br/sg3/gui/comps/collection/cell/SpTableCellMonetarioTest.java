package br.sg3.gui.comps.collection.cell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import br.sg3.gui.FxThread;

class SpTableCellMonetarioTest {

	@Test
	void valorSemCifrao() throws Exception {
		FxThread.run(() -> {
			SpTableCellMonetario<Object, Object> celula = new SpTableCellMonetario<>();
			celula.updateItem(new BigDecimal("1234.5"), false);
			assertEquals("1.234,50", celula.getText());
			celula.updateItem("x", false);
			assertEquals("NaN", celula.getText());
		});
	}
}
