/*
 * A row wrapper for a tree table that holds either a sale record or one sale item, fixed by the
 * constructor used. Each property accessor delegates to the wrapped object when it holds that
 * kind. Otherwise it returns a shared static empty property, so item columns stay blank on record
 * rows and record columns stay blank on item rows. Several accessors merge a document or code with
 * a name through geraCampoCompostoApresentacao. They build a new property on each call, so those
 * cells show the values as of that call and do not track later edits.
 */
package br.garvirex.silo.client;

import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TreeItemRegistroVenda {
	/**
	 * Exactly one of these two fields is set, by whichever constructor ran; the other stays null.
	 */
	private ItemVenda itemVenda;
	private RegistroVenda registroVenda;

	/**
	 * Shared by all instances as the blank value for columns that don't apply. The raw type lets
	 * one instance be returned as an ObjectProperty of any element type.
	 */
	private static final ObjectProperty defaultObjectProperty = new SimpleObjectProperty<>();
	private static final StringProperty defaultStringProperty = new SimpleStringProperty();

	/**
	 * If exactly one argument is null, it returns the other, or null if that one is empty. If both
	 * are null, or both are empty, it returns null. Otherwise it joins them with a space, e.g.
	 * ("123","NOME") gives "123 NOME" and ("","NOME") gives " NOME".
	 */
	private String geraCampoCompostoApresentacao(String campo1, String campo2) {
		if (campo1 == null ^ campo2 == null) {
			if (campo1 != null) {
				if (campo1.isEmpty()) {
					return null;
				} else {
					return campo1;
				}
			} else if (campo2 != null) {
				if (campo2.isEmpty()) {
					return null;
				} else {
					return campo2;
				}
			}
		}
		if (campo1 == null && campo2 == null) {
			return null;
		} else if (campo1.isEmpty() && campo2.isEmpty()) {
			return null;
		} else {
			return campo1 + " " + campo2;
		}
	}

	public TreeItemRegistroVenda(RegistroVenda registroVenda) {
		this.registroVenda = registroVenda;
	}

	public TreeItemRegistroVenda(ItemVenda itemVenda) {
		this.itemVenda = itemVenda;
	}

	public StringProperty CNPJProperty() {
		if (registroVenda != null) {
			return registroVenda.CNPJProperty();
		}
		return defaultStringProperty;
	}

	public StringProperty codigoDaReceitaProperty() {
		if (itemVenda != null) {
			return itemVenda.codigoDaReceitaProperty();
		}
		return defaultStringProperty;
	}

	public ObjectProperty<Long> numeroVendaGestaoProperty() {
		if (registroVenda != null) {
			return registroVenda.numeroVendaGestaoProperty();
		}
		return defaultObjectProperty;
	}

	public ObjectProperty<ZonedDateTime> dataHoraVendaProperty() {
		if (registroVenda != null) {
			return registroVenda.dataHoraVendaProperty();
		}
		return defaultObjectProperty;
	}

	public StringProperty compradorDocumentoNomeProperty() {
		if (registroVenda != null) {
			// A fresh property is made on every call, holding the combined text at that moment.
			return new SimpleStringProperty(
					geraCampoCompostoApresentacao(registroVenda.getCompradorDocumento(), registroVenda.getCompradorNome()));
		}
		return defaultStringProperty;
	}

	public StringProperty pacienteDocumentoNomeProperty() {
		if (registroVenda != null) {
			return new SimpleStringProperty(
					geraCampoCompostoApresentacao(registroVenda.getPacienteDocumento(), registroVenda.getPacienteNome()));
		}
		return defaultStringProperty;
	}

	public StringProperty farmaceuticoCRF_UFNomeProperty() {
		if (registroVenda != null) {
			return new SimpleStringProperty(
					geraCampoCompostoApresentacao(registroVenda.getFarmaceuticoCRF_UF(), registroVenda.getFarmaceuticoNome()));
		}
		return defaultStringProperty;
	}

	public StringProperty gerenteCodigoNomeProperty() {
		if (registroVenda != null) {
			// A null code becomes "". With a null name this gives null, since exactly one is null
			// and it is empty; with name "NOME" it gives " NOME".
			String codigoTexto = registroVenda.getGerenteCodigo() == null ? "" : String.valueOf(registroVenda.getGerenteCodigo());
			return new SimpleStringProperty(geraCampoCompostoApresentacao(codigoTexto, registroVenda.getGerenteNome()));
		}
		return defaultStringProperty;
	}

	public ObjectProperty<LocalDate> dataReceitaProperty() {
		if (itemVenda != null) {
			return itemVenda.dataReceitaProperty();
		}
		return defaultObjectProperty;
	}

	public StringProperty profissionalCodigoNomeProperty() {
		if (itemVenda != null) {
			return new SimpleStringProperty(
					geraCampoCompostoApresentacao(itemVenda.getProfissionalCodigo(), itemVenda.getProfissionalNome()));
		}
		return defaultStringProperty;
	}

	public StringProperty vendedorCodigoNomeProperty() {
		if (itemVenda != null) {
			// Same null-code handling as the manager column, applied to the item's seller code.
			String codigoTexto = itemVenda.getVendedorCodigo() == null ? "" : String.valueOf(itemVenda.getVendedorCodigo());
			return new SimpleStringProperty(geraCampoCompostoApresentacao(codigoTexto, itemVenda.getVendedorNome()));
		}
		return defaultStringProperty;
	}

	public StringProperty codigoDeBarrasItemProperty() {
		if (itemVenda != null) {
			return itemVenda.codigoDeBarrasItemProperty();
		}
		return defaultStringProperty;
	}

	public StringProperty descricaoDoItemProperty() {
		if (itemVenda != null) {
			return itemVenda.descricaoDoItemProperty();
		}
		return defaultStringProperty;
	}

	public StringProperty loteDoMedicamentoProperty() {
		if (itemVenda != null) {
			return itemVenda.loteDoMedicamentoProperty();
		}
		return defaultStringProperty;
	}

	public ObjectProperty<Long> registroDoMinisterioDaSaudeProperty() {
		if (itemVenda != null) {
			return itemVenda.registroDoMinisterioDaSaudeProperty();
		}
		return defaultObjectProperty;
	}

	public StringProperty DCBProperty() {
		if (itemVenda != null) {
			return itemVenda.DCBProperty();
		}
		return defaultStringProperty;
	}

	public StringProperty substanciaPrincipalProperty() {
		if (itemVenda != null) {
			return itemVenda.substanciaPrincipalProperty();
		}
		return defaultStringProperty;
	}

	public ObjectProperty<ETipoReceita> tipoReceitaProperty() {
		if (itemVenda != null) {
			return itemVenda.tipoReceitaProperty();
		}
		return defaultObjectProperty;
	}

	public ObjectProperty<EPBM> PBMProperty() {
		if (itemVenda != null) {
			return itemVenda.PBMProperty();
		}
		return defaultObjectProperty;
	}

	public StringProperty numeroAutorizacaoFarmaciaPopularProperty() {
		if (itemVenda != null) {
			return itemVenda.numeroAutorizacaoFarmaciaPopularProperty();
		}
		return defaultStringProperty;
	}

	/**
	 * Returns null on rows that wrap a sale record instead of an item.
	 */
	public ItemVenda getItemVenda() {
		return itemVenda;
	}

	/**
	 * Returns null on rows that wrap an item instead of a sale record.
	 */
	public RegistroVenda getRegistroVenda() {
		return registroVenda;
	}

	/**
	 * Delegates to situacaoAnexoRegistroProperty of the sale record.
	 */
	public ObjectProperty<ESituacaoAnexoRegistro> situacaoAnexoProperty() {
		if (registroVenda != null) {
			return registroVenda.situacaoAnexoRegistroProperty();
		}
		return defaultObjectProperty;
	}

	public ObjectProperty<Long> numeroVendaProperty() {
		if (registroVenda != null) {
			// Backed by the record's fiscal document number, not by numeroVendaGestaoProperty.
			return registroVenda.numeroDocumentoFiscalProperty();
		}
		return defaultObjectProperty;
	}

}
