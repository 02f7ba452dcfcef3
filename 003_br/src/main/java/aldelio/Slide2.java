/*
 * A StackPane that centers one label reading "Slide 2" in a 20-point font.
 */
package aldelio;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;

public class Slide2 extends StackPane {
	
	public Slide2() {
		Label label = new Label("Slide 2");
		label.setFont(new Font(20D));
		getChildren().add(label);
	}

}
