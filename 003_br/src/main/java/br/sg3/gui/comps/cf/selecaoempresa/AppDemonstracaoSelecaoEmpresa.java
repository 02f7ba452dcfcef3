/*
 * Opens a demo window with two company pickers side by side in a split pane: a text field that
 * pops up a selection tree, and a stand-alone selection tree. main starts the window through
 * RunTesteFX with this class's constructor, and getCenter builds the pane.
 */
package br.sg3.gui.comps.cf.selecaoempresa;

import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.VBox;

/**
 * Demonstração dos componentes de seleção de empresa
 */
@SlayerTitle(
    titulo = "Demonstração componentes seleção empresa"
)
public class AppDemonstracaoSelecaoEmpresa extends Slayer {
    
    private SplitPane root;

    public static void main(String[] args) {
        RunTesteFX.open(AppDemonstracaoSelecaoEmpresa::new);
    }
    
    public AppDemonstracaoSelecaoEmpresa() {
        addtoolBarButtonFechar();
    }
    
    @Override
    protected Node getCenter() {
        root = new SplitPane();
        // teste SpTextfieldSelecaoEmpresa
            VBox vBox = new VBox();
            Label label = new Label("Componente Sp");
            
            // Each component calls FakeService.getGrupoRoot once, and its counters keep running,
            // so the popup tree here gets companies 1 to 6 while the tree below gets companies 7
            // to 12.
            SpTextFieldSelecaoEmpresa texfield = new SpTextFieldSelecaoEmpresa(() -> FakeService.getGrupoRoot());
            registraComponente(texfield);
            // ESC on the field calls this window's close.
            texfield.putKeyAction(KeyCode.ESCAPE, () -> close());
            vBox.getChildren().add(label);
            vBox.getChildren().add(texfield);
            root.getItems().add(vBox);
        // teste SpTextfieldSelecaoEmpresa
            
        // teste SpTreeSelecaoEmpresa
            VBox vBox1 = new VBox();
            Label label1 = new Label("Componente Sp Tree avulsa");
            
            SpTreeViewSelecaoEmpresa tree = new SpTreeViewSelecaoEmpresa(() -> FakeService.getGrupoRoot());
            registraComponente(tree);
            
            vBox1.getChildren().add(label1);
            vBox1.getChildren().add(tree);
            root.getItems().add(vBox1);
        // teste SpTreeSelecaoEmpresa
            
        root.setPrefSize(400, 400);
        return root;
    }

}
