/*
 * Test screen that opens its own window when constructed: a new Stage holding a SlayerManager
 * built around this screen, sized 450 by 450 and styled from /css/slayer.css. Its center is a tab
 * pane whose first tab holds three SpTextFields and a button. The first and third fields are bound
 * to the date and number of a ModeloTeste.
 */
package javafx.modelofx;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerManager;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

@SlayerTitle(titulo = "Nome")
class Teste extends Slayer {
    
    private ModeloTeste modelo;
    
    public Teste() {
        
        final Stage myStage = new Stage();
        SlayerManager slayerManager = new SlayerManager(this);
        slayerManager.setPrefSize(450, 450);
        final Scene scene = new Scene(slayerManager);
        scene.getStylesheets().add("/css/slayer.css");
        myStage.setScene(scene);
        myStage.show();
    }
    
    @Override
    protected Node getCenter() {
        SpTextField sptf1 = new SpTextField();
        SpTextField sptf2 = new SpTextField();
        SpTextField sptf3 = new SpTextField();

        modelo = new ModeloTeste();
        registrarModelo(modelo);

        registraComponente(ETipoBinding.LOCAL_DATE, sptf1, modelo.dataProperty());
        // sptf2 is registered with no binding type or property, so in this code the model's nome
        // is tied to no field.
        registraComponente(sptf2);
        registraComponente(ETipoBinding.INTEGER, sptf3, modelo.numeroProperty());
        
        // No action is set on this button.
        Button btn = new Button("Teste");
        
        VBox vbox = new VBox(sptf1, sptf2, sptf3, btn);
        vbox.setPrefSize(300,300);
        
        Tab teste1 = new Tab("Teste1", vbox);
        Tab teste2 = new Tab("Teste2", new VBox(new Label("nada")));
        TabPane tabPane = new TabPane(teste1, teste2);
        tabPane.setPrefSize(300,300);
        return tabPane;
    }
}
