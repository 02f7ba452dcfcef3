/*
 * Shows a test screen whose center is a 500 by 500 StackPane holding the first of two slide panes;
 * getCenter builds both the list and the pane fresh on each call.
 */
package aldelio;

import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;

@SlayerTitle(titulo = "Componentnes SP")
public class AppAldeLioSP extends Slayer {
	
	private StackPane center;
	private List<Node> slides;

	public static void main(String[] args) {
		RunTesteFX.open(AppAldeLioSP::new);
	}
	
	public AppAldeLioSP() {
		addtoolBarButtonFechar();
	}
	
	@Override
	protected Node getCenter() {
		slides = new ArrayList<>();
		center = new StackPane();
		
		slides.add(new Slide1());
		slides.add(new Slide2());
		
		center.setPrefSize(500, 500);
		// Only index 0 is placed in the pane, while the list keeps both slides.
		center.getChildren().add(slides.get(0));
		
		return center;
	}
	
}
