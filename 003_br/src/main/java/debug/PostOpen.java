/*
 * Test screen with three plain text fields, a fourth whose requestFocus prints a line before
 * focusing, and a button that opens another PostOpen. Once the screen is open, postOpen fills that
 * fourth field and keeps requesting focus until the scene reports it as focus owner, so the
 * printed lines show how many requests it took.
 */
package debug;

import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "PostOpen test")
public class PostOpen extends Slayer {

    private TextField textField;
    
    public static void main(String[] args) {
        RunTesteFX.open(PostOpen::new);
    }
    
    public PostOpen() {
        addtoolBarButtonFechar();
    }
    
    @Override
    protected Node getCenter() {
        VBox vBox = new VBox();
        vBox.getChildren().add(new TextField());
        vBox.getChildren().add(new TextField());
        vBox.getChildren().add(new TextField());
        textField = new TextField() {
            @Override
            public void requestFocus() {
                System.out.println(this + "request focus");
                super.requestFocus(); 
            }
        };
        vBox.getChildren().add(textField);
        Button buttonopen = new Button("Open");
        buttonopen.setOnAction(e -> open(new PostOpen()));
        vBox.getChildren().add(buttonopen);
        
        vBox.setPrefSize(500, 500);
        return vBox;
    }

    @Override
    public void postOpen() {
        textField.setText("a'"); 
        // The loop ends only when the focus owner is this exact field instance, and each pass goes
        // through the printing override.
        while (getScene().getFocusOwner() != textField) {            
            textField.requestFocus();
        }
    }
}
