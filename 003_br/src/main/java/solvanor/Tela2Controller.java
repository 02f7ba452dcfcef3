/*
 * Test screen that shows a "Tela 2" label, with a toolbar action that replaces it with
 * Tela1Controller and the standard close button.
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

@SlayerTitle(titulo = "Tela 2")
public class Tela2Controller extends Slayer {

	public Tela2Controller() {

		addtoolBarButton(new SlayerAction("Tela 1", EToolbarIcon.ICO_NOVO.getPath(), () -> {
			// Opens the other screen before closing this one; Tela1Controller does the reverse, so
			// the two screens take turns.
			open(Tela1Controller::new);
			close();
		}));

		addtoolBarButtonFechar();
	}

	@Override
	protected Node getCenter() {
		StackPane stackPane = new StackPane();
		Label label = new Label("Tela 2");
		label.setFont(new Font(20d));
		stackPane.getChildren().add(label);
		stackPane.setPrefSize(500,500);
		return stackPane;
	}

}
