/*
 * Test screen that shows SpTableCellData with every Formato constant. For each pattern it adds a
 * label and a four-column table filled with two sample rows from DatasFactory. Each column binds
 * one DatasModelo property and renders it through a cell built with the same pattern, so Date,
 * Calendar, LocalDate and LocalDateTime can be compared side by side. main opens the screen
 * through RunTesteFX.
 */
package br.sg3.gui.comps.collection.cell;

import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

@SlayerTitle(titulo = "Teste table cells para data")
public class TelaTableCellsParaData extends Slayer {

	@Override
	protected Node getCenter() {
		final VBox vBox = new VBox();	
		vBox.setPrefSize(500, 500);
		this.addtoolBarButtonFechar();
		
		// One label and one table per constant, which makes four stacked tables for the four
		// patterns.
		for (SpTableCellData.Formato formato : SpTableCellData.Formato.values()) {
			
			final Label label = new Label();
			label.setText("getPattern:" + formato.getPattern());
			label.setFont(new Font(16));
			vBox.getChildren().add(label);
			
			SpTableView<DatasModelo> spTableView = new SpTableView<>();
			// Each table gets its own list, with new model objects, from DatasFactory.
			spTableView.setItems(DatasFactory.getItems());
			
			TableColumn<DatasModelo, Date> tc1 = new TableColumn<>("Date");
			TableColumn<DatasModelo, Calendar> tc2 = new TableColumn<>("Calendar");
			TableColumn<DatasModelo, LocalDate> tc3 = new TableColumn<>("LocalDate");
			TableColumn<DatasModelo, LocalDateTime> tc4 = new TableColumn<>("LocalDateTime");
			
			// Each factory returns the row's property itself, so the cell picks up later changes
			// to that row.
			tc1.setCellValueFactory(cellData -> cellData.getValue().dateProperty());
			tc2.setCellValueFactory(cellData -> cellData.getValue().calendarProperty());
			tc3.setCellValueFactory(cellData -> cellData.getValue().locaDateProperty());
			tc4.setCellValueFactory(cellData -> cellData.getValue().locaDateTimeProperty());
			
			// The lambda captures this pass's formato, so each cell the column creates uses that
			// table's pattern.
			tc1.setCellFactory(tableColumn -> new SpTableCellData<DatasModelo, Date>(formato));
			tc2.setCellFactory(tableColumn -> new SpTableCellData<DatasModelo, Calendar>(formato));
			tc3.setCellFactory(tableColumn -> new SpTableCellData<DatasModelo, LocalDate>(formato));
			tc4.setCellFactory(tableColumn -> new SpTableCellData<DatasModelo, LocalDateTime>(formato));
			
			spTableView.getColumns().add(tc1);
			spTableView.getColumns().add(tc2);
			spTableView.getColumns().add(tc3);
			spTableView.getColumns().add(tc4);
					
			vBox.getChildren().add(spTableView);			
			spTableView.setPrefWidth(100);
			registraComponente(spTableView);
			spTableView.setEditable(true);
		}
		
		return vBox;
	}

	public static void main(String[] args) {
		// Passes the class, not an instance, so RunTesteFX decides how the screen is built.
		RunTesteFX.open(TelaTableCellsParaData.class);
	}
}
