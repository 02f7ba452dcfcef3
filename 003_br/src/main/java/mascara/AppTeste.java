/*
 * Opens a standalone JavaFX window that attaches a MascaraDecimal to a plain TextField and shows,
 * beneath it, the BigDecimal value that the mask exposes, updated as it changes.
 */
package mascara;

import br.sg3.gui.comps.input.util.MascaraDecimal;

import java.math.BigDecimal;

import javafx.application.Application;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class AppTeste extends Application {

	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage primaryStage) throws Exception {
		
		TextField textField = new TextField();
		MascaraDecimal mascaraDecimal = new MascaraDecimal(textField, 11, 2, true);
		VBox pane = new VBox();
		pane.setAlignment(Pos.CENTER);
		pane.setPrefSize(400, 300);
		
		textField.setMaxWidth(150d);
		pane.getChildren().add(textField);
		
		HBox view = new HBox();
		view.getChildren().add(new Label("Value:"));
		Label value = new Label();
		// The label is seeded with the current value before the listener is added, because the
		// listener fires only on later changes; String.valueOf prints "null" if the property holds
		// null.
		value.setText(String.valueOf(mascaraDecimal.bigDecimalProperty().get()));
		mascaraDecimal.bigDecimalProperty().addListener((obs, o, n) -> {
			value.setText(String.valueOf(n));
		});
		
		view.getChildren().add(value);
		pane.getChildren().add(view);
		
		primaryStage.setScene(new Scene(pane));
		primaryStage.setTitle("Teste Mascara Numerica");
		primaryStage.show();
	}
}
