/*
 * Extends the JavaFX TableView with the ISpComponent state, keyboard shortcuts, optional selection
 * and delete columns, and horizontal scrolling that snaps to column edges. instalarColunaSelecao
 * puts an SpTableColumSelecao at column 0. getSelecionados, limparSelecao, selecionarTudo,
 * selecionar and addOnColumnSelecaoChanger pass through to that column, so they need that call
 * first. instalarColunaExclusao appends the delete column. Scroll control is set up on the first
 * requestFocus that finds the skin's horizontal scroll bar. From then on, arrow keys and mouse
 * releases on that bar animate the scroll to a column edge through moverScroll.
 */
package br.sg3.gui.comps.collection;

import br.sg3.gui.base.ISpComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

public class SpTableView<S> extends TableView<S> implements ISpComponent {

	private final Map<KeyCode, EventHandler<KeyEvent>> eventos = new HashMap<>();
	private final BooleanProperty bloqueado = new SimpleBooleanProperty();
	private final BooleanProperty invalido = new SimpleBooleanProperty();
	private final BooleanProperty obrigatorio = new SimpleBooleanProperty();

	private SpTableColumSelecao<S> columSelecao;
	private ScrollBar scrollHorizontal;
	private double valueScollOnMousePressed;
	private ScrollBar scrollVertival;
	private boolean controleScrollJaInstalado;

	public SpTableView() {
		// An empty pane replaces the default text shown when the table has no rows.
		setPlaceholder(new StackPane());
		eventAccept(this);
		setMinWidth(80d);

		// F8 toggles all marks: with 5 items and 5 marked it clears them, and with 3 of 5 marked
		// it marks all five. It does nothing when there is no selection column or no item.
		putKeyAction(KeyCode.F8, () -> {
			if (columSelecao == null || getItems().isEmpty()) {
				return;
			}

			if (getSelecionados().size() == getItems().size()) {
				limparSelecao();
			} else {
				selecionarTudo();
			}
		});

		// Gaining focus with no selected row selects the first item, so keyboard keys have a row
		// to act on.
		focusedProperty().addListener(new ChangeListener<Boolean>() {

			@Override
			public void changed(ObservableValue<? extends Boolean> obs, Boolean oldValue, Boolean newValue) {
				if (newValue) {
					if (getSelectionModel().getSelectedItem() == null && !getItems().isEmpty()) {
						getSelectionModel().select(getItems().get(0));
					}
				}
			}
		});

		// A new items list resets the marks and the header box when a selection column exists.
		itemsProperty().addListener((obs, old, novo) -> {
			if (novo != null) {
				if (columSelecao != null) {
					limparSelecao();
				}
			}
		});
	}

	/**
	 * The scroll bars are skin nodes found by lookup, so the search runs when the table gains
	 * focus instead of during construction.
	 */
	@Override
	public void requestFocus() {
		super.requestFocus();
		instalaControleScroll();
	}

	@Override
	public Map<KeyCode, EventHandler<KeyEvent>> getEventos() {
		return eventos;
	}

	@Override
	public BooleanProperty bloqueadoProperty() {
		return bloqueado;
	}

	@Override
	public BooleanProperty invalidoProperty() {
		return invalido;
	}

	@Override
	public BooleanProperty obrigatorioProperty() {
		return obrigatorio;
	}

	public void instalarColunaSelecao() {
		columSelecao = new SpTableColumSelecao<S>();
		columSelecao.configurarTable(this);
		getColumns().add(0, columSelecao);
	}

	public List<S> getSelecionados() {
		return columSelecao.getSelecionados();
	}

	public void limparSelecao() {
		columSelecao.limparSelecao();
	}

	public void selecionarTudo() {
		columSelecao.selecionarTudo();
	}

	public void selecionar(S item) {
		columSelecao.selecionar(item);
	}

	public void instalarColunaExclusao() {
		SpTableColumExclusao.instalar(this);
	}

	/**
	 * Replaces any onMouseClicked handler of the table and forwards only clicks that land inside a
	 * TableRow, so clicks on the header or placeholder are ignored.
	 */
	public void setOnMouseClickedNasLinhas(EventHandler<MouseEvent> eventNaLinha) {
		setOnMouseClicked(event -> {
			if (isRow(event.getTarget())) {
				eventNaLinha.handle(event);
			}
		});
	}

	/**
	 * Walks up from the clicked node until it finds a TableRow or passes the root.
	 */
	private boolean isRow(EventTarget target) {
		if (target instanceof Node) {
			Node element = (Node) target;
			while (element != null) {
				if (element instanceof TableRow) {
					return true;
				}
				element = element.getParent();
			}
		}
		return false;
	}

	private void instalaControleScroll() {

		// Without a horizontal bar the flag stays false, so the next requestFocus tries again.
		if (controleScrollJaInstalado) {
			return;
		}
		this.scrollHorizontal = getScrool(Orientation.HORIZONTAL);
		this.scrollVertival = getScrool(Orientation.VERTICAL);

		if (scrollHorizontal == null) {
			return;
		}

		// Remembers where a drag or click on the bar started, for the direction test on release.
		scrollHorizontal.addEventFilter(MouseEvent.MOUSE_PRESSED, e -> {
			valueScollOnMousePressed = scrollHorizontal.getValue();
		});

		// LEFT and RIGHT move one column step with a 0.1-second animation.
		addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.LEFT) {
				moverScroll(DirecaoMovimentoScooll.ESQUERDA, 0.1);
			}
			if (e.getCode() == KeyCode.RIGHT) {
				moverScroll(DirecaoMovimentoScooll.DIREIRA, 0.1);
			}
		});

		scrollHorizontal.addEventFilter(MouseEvent.MOUSE_RELEASED, e -> {
			// No snap happens at either end or when the bar did not move. Otherwise the direction
			// is the sign of the movement and the animation lasts 0.2 seconds.
			if (scrollHorizontal.getValue() == 0) {
				return;
			}
			if (scrollHorizontal.getValue() == scrollHorizontal.getMax()) {
				return;
			}

			if (scrollHorizontal.getValue() == valueScollOnMousePressed) {
				return;
			}

			DirecaoMovimentoScooll direcao = valueScollOnMousePressed > scrollHorizontal.getValue() ? DirecaoMovimentoScooll.ESQUERDA
					: DirecaoMovimentoScooll.DIREIRA;
			moverScroll(direcao, 0.2);
		});
		controleScrollJaInstalado = true;
	}

	/**
	 * Returns the first scroll bar in the table's subtree with the given orientation, or null if
	 * the skin has none yet.
	 */
	private ScrollBar getScrool(Orientation orientation) {
		Set<Node> lookupAll = lookupAll(".scroll-bar");
		for (Node node : lookupAll) {
			if (node instanceof ScrollBar) {
				if (((ScrollBar) node).getOrientation().equals(orientation)) {
					return (ScrollBar) node;
				}
			}
		}
		return null;
	}

	// animates the horizontal scroll so that it stops on a column boundary
	private void moverScroll(DirecaoMovimentoScooll direcao, double tempoAnimacao) {
		double newScoolValue = 0;
		// Treats the scroll value as a pixel offset and finds the left edge of the visible column
		// holding it. Widths 100, 150, 200 and value 180 give 100, then 250 >= 180, so 250 - 150 =
		// 100. At exactly 100 the result is 0, so repeated presses keep stepping left.
		if (direcao == DirecaoMovimentoScooll.ESQUERDA) {
			for (TableColumn<S, ?> tableColumn : getColumns()) {
				if (!tableColumn.isVisible()) {
					continue;
				}
				newScoolValue += tableColumn.getWidth();

				if (newScoolValue >= scrollHorizontal.getValue()) {
					newScoolValue -= tableColumn.getWidth();
					break;
				}
			}

		} else if (direcao == DirecaoMovimentoScooll.DIREIRA) {
			// Starts at 2 plus the vertical bar width when that bar is shown, adds columns until
			// the sum passes the view's right edge, then subtracts the view width so that column
			// ends at the right edge. Widths 100, 150, 200, table width 300, value 0, no vertical
			// bar: 102, 252, 452 > 300, so 452 - 300 = 152.
			newScoolValue += 2;
			if (scrollVertival.isVisible()) {
				newScoolValue += scrollVertival.getWidth();
			}
			for (TableColumn<?, ?> tableColumn : getColumns()) {
				if (!tableColumn.isVisible()) {
					continue;
				}
				newScoolValue += tableColumn.getWidth();
				if (newScoolValue > scrollHorizontal.getValue() + getWidth()) {
					break;
				}
			}
			newScoolValue -= getWidth();
		}

		// Animates the bar value from its current position to the target.
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().add(new KeyFrame(Duration.seconds(tempoAnimacao), new KeyValue(scrollHorizontal.valueProperty(), newScoolValue)));
		timeline.play();

	}

	public void addOnColumnSelecaoChanger(Runnable runnable) {
		columSelecao.addOnColumnSelecaoChanger(runnable);
	}

	static enum DirecaoMovimentoScooll {
		DIREIRA, ESQUERDA;
	}

}
