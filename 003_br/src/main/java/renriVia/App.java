/*
 * Opens one JavaFX window with a text field above a search field; the text field gets a
 * replacement skin, and both fields are capped at 50 pixels wide inside a 200 by 200 box.
 */
package renriVia;

import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.comps.input.SpTextFieldSkinComBotao;
import br.sg3.gui.comps.input.SpTextSearch;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class App extends Application {

    public static void main(String[] args) {

        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {

        VBox vBox = new VBox();
        SpTextField spTextField = new SpTextField();
        SpTextSearch spTextSearch = new SpTextSearch();
        vBox.getChildren().add(spTextField);
        vBox.getChildren().add(spTextSearch);

        // The skin is set after the field is already in the VBox, and replaces whatever skin the
        // field would otherwise use.
        spTextField.setSkin(new SpTextFieldSkinComBotao(spTextField));
        spTextField.setMaxWidth(50);
        spTextSearch.setMaxWidth(50);

        vBox.setPrefSize(200, 200);

        primaryStage.setScene(new Scene(vBox));
        primaryStage.show();
    }

}
