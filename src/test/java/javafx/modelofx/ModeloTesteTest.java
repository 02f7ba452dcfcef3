package javafx.modelofx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import br.garvirex.silo.client.Telas;
import br.sg3.gui.FxThread;
import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.Sg3PropertyException;
import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;

class ModeloTesteTest {

	@Test
	void modeloGuardaOriginaisMarcaAlteracoesEValida() {
		ModeloTeste modelo = new ModeloTeste();
		List<String> eventos = new ArrayList<>();
		modelo.addOnReset(() -> eventos.add("reset"));
		modelo.addOnLoad(() -> eventos.add("load"));
		modelo.setNome("Ana");
		assertTrue(modelo.teveAlteracaoNoModelo());
		assertTrue(modelo.teveAlteracaoNaProperty(modelo.nomeProperty()));
		assertFalse(modelo.teveAlteracaoNaProperty(modelo.numeroProperty()));
		assertNull(modelo.getValorOriginal(modelo.nomeProperty()));
		assertEquals("Ana", modelo.getValorAtual(modelo.nomeProperty()));

		modelo.load("dto");
		assertEquals(List.of("reset", "load"), eventos);
		assertFalse(modelo.teveAlteracaoNoModelo());
		assertEquals("Ana", modelo.getValorOriginal(modelo.nomeProperty()));
		modelo.setNumero(7);
		assertTrue(modelo.teveAlteracaoNoModelo());
		modelo.limparTeveAlteracao();
		assertFalse(modelo.teveAlteracaoNoModelo());

		modelo.addAutoReflectionValidations();
		modelo.addAutoReflectionValidations();
		List<Sg3PropertyException> erros = modelo.getErrosValidacao();
		assertEquals(1, erros.size());
		assertSame(modelo.dataProperty(), erros.get(0).getProperty());
		assertEquals("Campo obrigatório.", erros.get(0).getMessage());
		modelo.setData(LocalDate.of(2020, 5, 10));
		assertTrue(modelo.getErrosValidacao().isEmpty());
	}

	static class Modelo extends ModeloFX<List<String>> {
		@ComprimentoMaximo(3)
		final StringProperty codigo = new SimpleStringProperty();
		final ObjectProperty<BigDecimal> valor = new SimpleObjectProperty<>(new BigDecimal("1.5"));
		final ObservableList<String> itens = FXCollections.observableArrayList();

		Modelo() {
			registrar(codigo);
			registrar(valor);
			registrar(itens);
			addValidacao(() -> {
				if ("000".equals(codigo.get())) {
					throw new Sg3PropertyException(codigo, "zerado");
				}
			});
		}

		@Override
		public List<String> toDTO() {
			return new ArrayList<>(itens);
		}

		@Override
		protected void setDTO(List<String> dto) {
			itens.setAll(dto == null ? List.of() : dto);
		}
	}

	@Test
	void listasSaoCopiadasDecimaisPorValorEConvertList() {
		Modelo modelo = new Modelo();
		modelo.valor.set(new BigDecimal("1.50"));
		assertFalse(modelo.teveAlteracaoNoModelo());
		modelo.itens.add("a");
		assertTrue(modelo.teveAlteracaoNoModelo());
		modelo.reset();
		assertTrue(modelo.itens.isEmpty());

		modelo.addAutoReflectionValidations();
		modelo.codigo.set("0000");
		assertEquals("O campo aceita no máximo 3 caracteres.", modelo.getErrosValidacao().get(0).getMessage());
		modelo.codigo.set("000");
		assertEquals("zerado", modelo.getErrosValidacao().get(0).getMessage());

		List<Modelo> modelos = ModeloFX.convertList(Modelo::new, List.of(List.of("x"), List.of("y", "z")));
		assertEquals(List.of("y", "z"), modelos.get(1).toDTO());
		assertFalse(modelos.get(1).teveAlteracaoNoModelo());
		assertTrue(ModeloFX.convertList(Modelo::new, null).isEmpty());
	}

	@Test
	void slayerLigaOModeloAosCamposERecusaCampoObrigatorioVazio() throws Exception {
		FxThread.run(() -> {
			Teste tela = new Teste();
			try {
				ModeloTeste modelo = Telas.campo(tela, "modelo");
				VBox campos = (VBox) ((TabPane) tela.getChildren().get(1)).getTabs().get(0).getContent();
				SpTextField data = (SpTextField) campos.getChildren().get(0);
				SpTextField numero = (SpTextField) campos.getChildren().get(2);

				numero.setText("12a");
				assertEquals(12, modelo.getNumero());
				assertEquals("12", numero.getText());
				data.setText("10052020");
				assertEquals(LocalDate.of(2020, 5, 10), modelo.getData());
				modelo.setNumero(3);
				assertEquals("3", numero.getText());

				modelo.setData(null);
				Method isValido = Slayer.class.getDeclaredMethod("isValido", ModeloFX.class);
				isValido.setAccessible(true);
				assertEquals(false, isValido.invoke(tela, modelo));
				assertTrue(data.invalidoProperty().get());
				assertTrue(data.obrigatorioProperty().get());
				assertFalse(numero.invalidoProperty().get());
				Label status = (Label) tela.lookupAll(".label").stream()
						.filter(n -> "Campo obrigatório.".equals(((Label) n).getText())).findFirst().orElse(null);
				assertTrue(status != null);

				modelo.setData(LocalDate.of(2021, 1, 2));
				assertEquals(true, isValido.invoke(tela, modelo));
				modelo.reset();
				assertFalse(data.invalidoProperty().get());
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			} finally {
				tela.getScene().getWindow().hide();
			}
		});
	}
}
