/*
 * A month-view date picker with three rows: a header with back and forward buttons around the
 * month name, a row of weekday labels, and a panel of 42 day buttons. The day panel is rebuilt
 * whenever minhaData, the date on display, changes. Clicking a day stores its date in
 * dataSelecionada and runs the optional onSelect callback. When a day from the previous or next
 * month takes focus, minhaData moves to that date, so the grid follows keyboard navigation across
 * month edges. vaiParaDataSelecionada brings the view back to the chosen date.
 */
package br.sg3.gui.comps.input.util.calendario;

import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

class Calendario extends VBox {

	private static final int larguraMaxima = 250;
	private final ObjectProperty<LocalDate> dataSelecionada = new SimpleObjectProperty<>();
	/**
	 * This is the date on display and holds focus in the grid. It starts at today's date, and any
	 * change rebuilds the grid through the listener set up in the constructor.
	 */
	private final ObjectProperty<LocalDate> minhaData = new SimpleObjectProperty<LocalDate>(LocalDate.now());
	private final StringProperty mesAtual = new SimpleStringProperty();
	/**
	 * This locale is used only for the month name. The weekday labels come from the default-locale
	 * DateFormatSymbols.
	 */
	private final ObjectProperty<Locale> locale = new SimpleObjectProperty<Locale>(Locale.getDefault());
	private StackPane painelDias = new StackPane();
	private Runnable onSelect;

	public Calendario() {
		painelDias.setMaxWidth(larguraMaxima);
		// criarPainelMesAvancaVolta calls updateMes directly, which fills the first grid. The
		// listener added below fires only on later changes.
		getChildren().add(criarPainelMesAvancaVolta());
		getChildren().add(criarPainelDiasDaSemana());
		setMinSize(230, 160);
		setPrefSize(300, 300);
		minhaDataProperty().addListener((obs, o, n) -> updateMes());
		getStylesheets().add("/css/slayer.css");
		getStyleClass().add("calendario");
		// painelDias is added last so the day grid sits under the header and the weekday row.
		getChildren().add(painelDias);
	}
	
	

	private Node criarPainelDiasDaSemana() {
		List<Label> diasDaSemana = getListDiasSemana();
		HBox hBox = new HBox();
		hBox.getChildren().addAll(diasDaSemana);
		// The 40 px width matches ButtonDate's preferred width, so each label lines up with its
		// column of days.
		hBox.getChildren().forEach(lbl -> {
			((Label) lbl).setAlignment(Pos.CENTER);
			((Label) lbl).setPrefWidth(40);
		});
		hBox.setMaxWidth(larguraMaxima);
		return hBox;
	}

	private Node criarPainelMesAvancaVolta() {
		Button btnVoltar = new Button("<");
		// These buttons are not focus-traversable, so Tab and the arrow keys move only among the
		// day buttons.
		btnVoltar.setFocusTraversable(false);
		btnVoltar.setMinWidth(25);
		btnVoltar.setOnAction((e) -> retroceder());

		Button btnAvancar = new Button(">");
		btnAvancar.setFocusTraversable(false);
		btnAvancar.setMinWidth(25);
		btnAvancar.setOnAction((e) -> avancar());
		updateMes();
		Label lblMesAtual = new Label();
		lblMesAtual.textProperty().bindBidirectional(mesAtualProperty());
		lblMesAtual.setPrefWidth(500);
		lblMesAtual.setAlignment(Pos.CENTER);
		HBox pane = new HBox(btnVoltar, lblMesAtual, btnAvancar);
		pane.setMaxWidth(larguraMaxima);
		return pane;

	}

	private void retroceder() {
		// minusMonths clamps the day of the month. For example, 31 March 2023 becomes 28 February
		// 2023. The property change then rebuilds the grid.
		setMinhaData(getMinhaData().minusMonths(1));
	}

	private void avancar() {
		setMinhaData(getMinhaData().plusMonths(1));
	}

	private Node getDiasDoMes() {
		VBox vbox = new VBox();
		vbox.setPrefWidth(larguraMaxima);
		List<LocalDate> datasAExibir = getDias(getMinhaData().getMonth(), getMinhaData().getYear());
		HBox hbox = null;
		for (int i = 0; i < datasAExibir.size(); i++) {
			LocalDate dataExibicao = datasAExibir.get(i);
			// A new row starts every 7 dates, so the 42 dates give 6 rows of 7, beginning on
			// Sunday.
			if (i == 0 || i % 7 == 0) {
				hbox = new HBox();
				hbox.setPrefWidth(larguraMaxima);
				vbox.getChildren().add(hbox);
			}
			ButtonDate btn = new ButtonDate(dataExibicao);
			if (dataExibicao.equals(getMinhaData())) {
				// The button is not in a scene yet, so focus is requested on a later pulse, after
				// the new grid has been attached.
				Platform.runLater(() -> btn.requestFocus());
			}
			btn.setOnAction((e) -> {
				dataSelecionada.set(btn.getData());
				if(onSelect != null)
					onSelect.run();
			});
			if (getMinhaData().getMonth() != dataExibicao.getMonth()) {
				btn.setOutroMes(true);
			}
			btn.focusedProperty().addListener((obs, oldValue, ganhouFoco) -> {
				// Moving minhaData to a date in another month rebuilds the grid. The rebuilt grid
				// then focuses that same date inside its own month.
				if (ganhouFoco && btn.getOutroMes()) {
					setMinhaData(btn.getData());
				}
				if (ganhouFoco && !btn.getOutroMes()) {
					Platform.runLater(() -> btn.requestFocus());
				}
			});
			hbox.getChildren().add(btn);
		}
		vbox.setPrefWidth(larguraMaxima);
		HBox.setHgrow(vbox, Priority.ALWAYS);
		return vbox;
	}

	// Six weeks (42 days) starting on the Sunday before the first day of the month
	private List<LocalDate> getDias(Month month, int year) {
		// DayOfWeek values run from Monday=1 to Sunday=7. A month that starts on a Wednesday (3)
		// backs up 3 days to the Sunday before it. A month that starts on a Sunday (7) backs up a
		// full week, so its first row is all from the previous month.
		List<LocalDate> datas = new ArrayList<LocalDate>();
		LocalDate ld = LocalDate.of(year, month, 1);
		DayOfWeek dayOfWeek = ld.getDayOfWeek();
		ld = ld.minusDays(dayOfWeek.getValue());
		for (int i = 0; i < 42; i++) {
			datas.add(ld.plusDays(i));
		}
		return datas;
	}

	private List<Label> getListDiasSemana() {
		List<Label> diasDaSemana = new ArrayList<>();

		// getShortWeekdays has an empty entry at index 0 and then Sunday through Saturday.
		// Skipping empty strings leaves 7 labels in the same Sunday-first order as getDias.
		for (String string : DateFormatSymbols.getInstance().getShortWeekdays()) {
			if (!string.isEmpty()) {
				diasDaSemana.add(new Label(string));
			}
		}
		return diasDaSemana;
	}

	private void updateMes() {
		String mes = getMinhaData().getMonth().getDisplayName(TextStyle.FULL, locale.get());
		int ano = getMinhaData().getYear();
		setMesAtual(mes + " " + ano);
		// setAll replaces the previous grid, so only the current month's buttons stay in the
		// panel.
		painelDias.getChildren().setAll(getDiasDoMes());
	}

	public void vaiParaDataSelecionada() {
		// With nothing selected, the view stays on its current month.
		if (dataSelecionada.get() == null) {
			return;
		}
		minhaData.set(dataSelecionada.get());
	}

	public final StringProperty mesAtualProperty() {
		return this.mesAtual;
	}

	public final String getMesAtual() {
		return this.mesAtualProperty().get();
	}

	public final void setMesAtual(final String mesAtual) {
		this.mesAtualProperty().set(mesAtual);
	}

	public final javafx.beans.property.ObjectProperty<LocalDate> minhaDataProperty() {
		return this.minhaData;
	}

	public final java.time.LocalDate getMinhaData() {
		return this.minhaDataProperty().get();
	}

	public final void setMinhaData(final java.time.LocalDate minhaData) {
		this.minhaDataProperty().set(minhaData);
	}

	public final javafx.beans.property.ObjectProperty<java.util.Locale> localeProperty() {
		return this.locale;
	}

	public final java.util.Locale getLocale() {
		return this.localeProperty().get();
	}

	public final void setLocale(final java.util.Locale locale) {
		this.localeProperty().set(locale);
	}

	public final javafx.beans.property.ObjectProperty<LocalDate> dataSelecionadaProperty() {
		return this.dataSelecionada;
	}

	public final java.time.LocalDate getDataSelecionada() {
		return this.dataSelecionadaProperty().get();
	}

	public final void setDataSelecionada(final java.time.LocalDate dataSelecionada) {
		this.dataSelecionadaProperty().set(dataSelecionada);
	}

	/**
	 * The callback is optional. With null, a click only updates dataSelecionada.
	 */
	public void setOnSelect(Runnable onSelect) {
		this.onSelect = onSelect;
	}
}
