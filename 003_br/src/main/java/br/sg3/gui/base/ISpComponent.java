package br.sg3.gui.base;

import br.sg3.gui.animations.Alerta;

import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Componente do sg3: ações por tecla e os estados bloqueado, inválido e obrigatório.
 */
public interface ISpComponent {

	Map<KeyCode, EventHandler<KeyEvent>> getEventos();

	BooleanProperty bloqueadoProperty();

	BooleanProperty invalidoProperty();

	BooleanProperty obrigatorioProperty();

	default void putKeyAction(KeyCode keyCode, Runnable acao) {
		getEventos().put(keyCode, e -> acao.run());
	}

	// Um único filtro por node: a tecla com ação registrada executa a ação e é consumida
	default void eventAccept(Node node) {
		if (node.getProperties().put(ISpComponent.class, Boolean.TRUE) != null) {
			return;
		}
		node.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			EventHandler<KeyEvent> acao = getEventos().get(e.getCode());
			if (acao != null) {
				acao.handle(e);
				e.consume();
			}
		});
	}

	default void alerta() {
		Alerta.alerta((Node) this);
	}
}
