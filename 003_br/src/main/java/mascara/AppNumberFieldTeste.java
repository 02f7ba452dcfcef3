/*
 * Opens a standalone JavaFX window that stacks an SpNumberField, a one-space spacer label and an
 * SpTextField with a phone-style mask, so both inputs can be tried by hand.
 */
package mascara;

import br.sg3.gui.comps.input.SpNumberField;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.comps.input.util.Mascara;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class AppNumberFieldTeste extends Application {

	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage primaryStage) throws Exception {
		
		VBox vbox = new VBox();
		vbox.setPrefSize(400, 300);

		SpNumberField number = new SpNumberField();
		vbox.getChildren().add(number);

		vbox.getChildren().add(new Label(" "));
		
		SpTextField phone = new SpTextField();
		// Only this field gets a mask, and it is installed before the field is placed in the box;
		// the number field above keeps its own defaults.
		Mascara.installMask("(##) ####-#####", phone);
		
		vbox.getChildren().add(phone);
		
		primaryStage.setScene(new Scene(vbox));
		primaryStage.setTitle("Teste Number Field");
		primaryStage.show();
	}
}
