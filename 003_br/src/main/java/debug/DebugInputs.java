/*
 * Opens a test screen, runnable on its own through main, that puts one labelled text field in a
 * 500 by 500 box. The field is bound both ways to the string property of a fresh ModelDebugInputs,
 * and the toolbar gets a close button.
 */
package debug;

import br.sg3.gui.comps.container.SpCampo;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "Debug imputs")
public class DebugInputs extends Slayer {
    
    public static void main(String[] args) {
        RunTesteFX.open(DebugInputs::new);
    }
    
    public DebugInputs() {
        addtoolBarButtonFechar();
    }

    @Override
    protected Node getCenter() {
        ModelDebugInputs model = new ModelDebugInputs();
        VBox vbox = new VBox();
        vbox.setPrefSize(500, 500);
        SpCampo spCampo;
        TextField textField;
        
        // String normal
        spCampo = new SpCampo();
        spCampo.setText("String comun");
        textField = new TextField();
        spCampo.getItems().add(textField);
        // Two-way binding: typing updates stringNormal, and a set on stringNormal updates the
        // field.
        textField.textProperty().bindBidirectional(model.stringNormalProperty());
        vbox.getChildren().add(spCampo);
        
        return vbox;
    }
    
}
