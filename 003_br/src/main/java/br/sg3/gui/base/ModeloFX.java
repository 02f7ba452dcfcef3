package br.sg3.gui.base;

import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.sg3.gui.base.annotation.Obrigatorio;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import javafx.beans.property.Property;
import javafx.collections.ObservableList;

/**
 * Base dos modelos das telas: properties e listas registradas, valores originais (reset/load),
 * controle de alteração e validações.
 */
public abstract class ModeloFX<T> {

	private final List<Object> registrados = new ArrayList<>();
	private final Map<Object, Object> originais = new IdentityHashMap<>();
	private final List<Runnable> validacoes = new ArrayList<>();
	private final List<Runnable> onLoad = new ArrayList<>();
	private final List<Runnable> onReset = new ArrayList<>();
	private boolean validacoesPorReflexao;

	public abstract T toDTO();

	protected abstract void setDTO(T dto);

	protected final void registrar(Property<?> property) {
		registrados.add(property);
		originais.put(property, valorAtual(property));
	}

	protected final void registrar(ObservableList<?> lista) {
		registrados.add(lista);
		originais.put(lista, valorAtual(lista));
	}

	public void reset() {
		setDTO(null);
		limparTeveAlteracao();
		onReset.forEach(Runnable::run);
	}

	public void load(T dto) {
		reset();
		loadWithOutReset(dto);
	}

	public void load(ModeloFX<T> outro) {
		load(outro.toDTO());
	}

	public void loadWithOutReset(T dto) {
		setDTO(dto);
		limparTeveAlteracao();
		onLoad.forEach(Runnable::run);
	}

	public boolean teveAlteracaoNoModelo() {
		return registrados.stream().anyMatch(this::foiAlterado);
	}

	public boolean teveAlteracaoNaProperty(Property<?> property) {
		return foiAlterado(property);
	}

	@SuppressWarnings("unchecked")
	public <V> V getValorOriginal(Property<V> property) {
		return (V) originais.get(property);
	}

	public <V> V getValorAtual(Property<V> property) {
		return property.getValue();
	}

	public void limparTeveAlteracao() {
		registrados.forEach(r -> originais.put(r, valorAtual(r)));
	}

	protected final void addValidacao(Runnable validacao) {
		validacoes.add(validacao);
	}

	public List<Sg3PropertyException> getErrosValidacao() {
		List<Sg3PropertyException> erros = new ArrayList<>();
		for (Runnable validacao : validacoes) {
			try {
				validacao.run();
			} catch (Sg3PropertyException e) {
				erros.add(e);
			}
		}
		return erros;
	}

	// @Obrigatorio e @ComprimentoMaximo dos atributos que guardam properties registradas
	public void addAutoReflectionValidations() {
		if (validacoesPorReflexao) {
			return;
		}
		validacoesPorReflexao = true;
		for (Class<?> c = getClass(); c != ModeloFX.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Obrigatorio obrigatorio = field.getAnnotation(Obrigatorio.class);
				ComprimentoMaximo maximo = field.getAnnotation(ComprimentoMaximo.class);
				if (obrigatorio == null && maximo == null) {
					continue;
				}
				Property<?> property;
				try {
					field.setAccessible(true);
					Object valor = field.get(this);
					if (!(valor instanceof Property) || !originais.containsKey(valor)) {
						continue;
					}
					property = (Property<?>) valor;
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				if (obrigatorio != null) {
					addValidacao(() -> {
						Object v = property.getValue();
						if (v == null || v.toString().trim().isEmpty() || (v instanceof Collection && ((Collection<?>) v).isEmpty())) {
							throw new Sg3PropertyException(property, "Campo obrigatório.");
						}
					});
				}
				if (maximo != null) {
					addValidacao(() -> {
						if (property.getValue() != null && property.getValue().toString().length() > maximo.value()) {
							throw new Sg3PropertyException(property, "O campo aceita no máximo " + maximo.value() + " caracteres.");
						}
					});
				}
			}
		}
	}

	public void addOnLoad(Runnable acao) {
		onLoad.add(acao);
	}

	public void addOnReset(Runnable acao) {
		onReset.add(acao);
	}

	public static <M extends ModeloFX<V>, V> List<M> convertList(Supplier<M> fabrica, List<? extends V> lista) {
		List<M> modelos = new ArrayList<>();
		if (lista != null) {
			for (V dto : lista) {
				M modelo = fabrica.get();
				modelo.load(dto);
				modelos.add(modelo);
			}
		}
		return modelos;
	}

	private boolean foiAlterado(Object registrado) {
		Object original = originais.get(registrado);
		Object atual = valorAtual(registrado);
		if (original instanceof BigDecimal && atual instanceof BigDecimal) {
			return ((BigDecimal) original).compareTo((BigDecimal) atual) != 0;
		}
		return !Objects.equals(original, atual);
	}

	// listas são copiadas: o original não muda junto com a lista
	private static Object valorAtual(Object registrado) {
		Object valor = registrado instanceof Property ? ((Property<?>) registrado).getValue() : registrado;
		return valor instanceof Collection ? new ArrayList<>((Collection<?>) valor) : valor;
	}
}
