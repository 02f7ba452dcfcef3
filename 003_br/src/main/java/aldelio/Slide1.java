/*
 * A StackPane that centers one label reading "Slide 1" in a 20-point font.
 */
package aldelio;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;

public class Slide1 extends StackPane {
	
	public Slide1() {
		Label label = new Label("Slide 1");
		label.setFont(new Font(20D));
		getChildren().add(label);
	}

}
