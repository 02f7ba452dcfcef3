/*
 * Test screen that shows a "Tela 1" label, with a toolbar action that replaces it with
 * Tela2Controller and the standard close button.
 */
package solvanor;

import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;

@SlayerTitle(titulo = "Tela 1")
public class Tela1Controller extends Slayer {

	public Tela1Controller() {

		addtoolBarButton(new SlayerAction("Tela 2", EToolbarIcon.ICO_NOVO.getPath(), () -> {
			// Opens the other screen before closing this one; Tela2Controller does the reverse, so
			// the two screens take turns.
			open(Tela2Controller::new);
			close();
		}));

		addtoolBarButtonFechar();
	}

	@Override
	protected Node getCenter() {
		StackPane stackPane = new StackPane();
		Label label = new Label("Tela 1");
		label.setFont(new Font(20d));
		stackPane.getChildren().add(label);
		stackPane.setPrefSize(500,500);
		return stackPane;
	}

}
