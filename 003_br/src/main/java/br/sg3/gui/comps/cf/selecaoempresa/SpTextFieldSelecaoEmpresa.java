/*
 * Text field holding a comma-separated list of checked company ids, edited through a check-box
 * tree shown in a popup just below the field. F2 toggles the popup, and each opening loads the
 * field's text into the tree's checks. Every later change to the tree's id list is written back as
 * the field's text. While the popup shows, typed characters are dropped, so the text changes only
 * through the tree. The popup's bottom bar holds a close button and a grip that resizes the popup
 * when dragged.
 */
package br.sg3.gui.comps.cf.selecaoempresa;

import br.sg3.gui.base.ISpComponent;
import br.sg3.gui.form.base.Grip;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javafx.beans.property.BooleanProperty;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.stage.Popup;
import javafx.stage.Window;

/**
 * Campo de texto com os ids das empresas selecionadas; F2 abre a árvore de seleção em um popup
 */
public class SpTextFieldSelecaoEmpresa extends TextField implements ISpComponent{
    
    /**
     * Called once, when createPopUp builds the popup's tree.
     */
    private Supplier<Grupo> getRoot;
    private Popup popup;
    private BorderPane botoes;
    private BorderPane border;
    /**
     * Pointer position and the pane's size plus 12, captured when a resize drag starts; each drag
     * event adds the pointer's movement to them.
     */
    private double x;
    private double y;
    private double startW;
    private double startH;
    private SpTreeViewSelecaoEmpresa tree;
    private Map<KeyCode, EventHandler<KeyEvent>> eventos = new HashMap<KeyCode, EventHandler<KeyEvent>>();

    public SpTextFieldSelecaoEmpresa(Supplier<Grupo> getRoot) {
        eventAccept(this);
        this.getRoot = getRoot;
        
        // The bar must exist first, because createPopUp puts it at the bottom of the popup's
        // layout.
        createPopUpBotoes();
        createPopUp();
        
        addEventHandler(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent e) {
                // se f2
                if (e.getCode() == KeyCode.F2) {
                    pesquisar();
                }
            }
        });
        addEventHandler(MouseEvent.MOUSE_CLICKED, e -> System.out.println(e.getPickResult().getIntersectedNode()));
        // A filter, not a handler, so the character is consumed before the field can insert it.
        addEventFilter(KeyEvent.KEY_TYPED, new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent e) {
                // digitar cancela digitação se o popup estiver visivel
                if (popup.isShowing()) {
                    e.consume();
                }
            }
        });
    }

    private void createPopUpBotoes() {
        // barra de botoes
        botoes = new BorderPane();
        botoes.setPadding(new Insets(2));
        Region redimensionar = new Grip();
        Button fechar = new Button("Fechar");
        fechar.setOnAction(e -> popup.hide());
        
        // estilos
        botoes.setBackground(new Background(new BackgroundFill(Color.WHITE, CornerRadii.EMPTY, Insets.EMPTY)));
        botoes.setCursor(Cursor.DEFAULT);
        
        redimensionar.setMinWidth(10);
        redimensionar.setPrefWidth(10);
        redimensionar.setMaxWidth(10);
        redimensionar.setMinHeight(10);
        redimensionar.setPrefHeight(10);
        redimensionar.setMaxHeight(10);
        
        BorderPane.setAlignment(redimensionar, Pos.BOTTOM_RIGHT);
        fechar.setPrefWidth(60);
        
        redimensionar.setBackground(new Background(new BackgroundFill(Color.AZURE, CornerRadii.EMPTY, Insets.EMPTY)));
        fechar.setStyle("-fx-base: #fbb");
        
        // adicionando os componentes
        botoes.setRight(redimensionar);
        botoes.setLeft(fechar);
        
        // redimensionar de acordo com arrasto
        redimensionar.setOnMousePressed(e -> {
            x = e.getScreenX();
            y = e.getScreenY();
            // Adding 12 offsets the 12 that setLargura and setAltura subtract: a 300-wide pane
            // dragged 30 pixels right gives 312 + 30 = 342, and the pane is set to 330.
            startW = border.getWidth() + 12;
            startH = border.getHeight() + 12;
        });
        redimensionar.setOnMouseDragged(e -> {
            setLargura(startW + (e.getScreenX() - x));
            setAltura(startH + (e.getScreenY() - y));
        });
        redimensionar.setCursor(Cursor.SE_RESIZE);
    }

    private void pesquisar() {
        // se ja estiver aberto
        if (popup.isShowing()) {
            popup.hide();
        } else {
            // The checks are reloaded from the text on every opening, so ids typed while the popup
            // was closed take effect; pieces that are not integers are skipped.
            tree.setIdsSelected(getText());
            
            // mostrar o popup
            Window parent = getScene().getWindow();
            // Window origin plus the scene's offset in the window plus the field's scene position,
            // shifted down by the field's height so the popup opens right under it.
            popup.show(parent, 
                       parent.getX() + localToScene(0, 0).getX() + getScene().getX(), 
                       parent.getY() + localToScene(0, 0).getY() + getScene().getY() + getHeight());
        }
    }

    private void createPopUp() {
        popup = new Popup();
        // autoFix keeps the popup on screen, autoHide hides it when it loses focus, and
        // hideOnEscape hides it on ESC.
        popup.setAutoFix(true);
        popup.setAutoHide(true);
        popup.setHideOnEscape(true);
        border = new BorderPane();
        border.getStyleClass().add("slayer");
        
        // acao do tree
        tree = new SpTreeViewSelecaoEmpresa(getRoot);
        tree.idsSelecteds().addListener((obs, o, n) -> setText(n));
        // ESC or F2 inside the tree also hides the popup, matching the field's F2 toggle.
        tree.addEventFilter(KeyEvent.KEY_PRESSED, e -> { if (e.getCode() == KeyCode.ESCAPE || e.getCode() == KeyCode.F2) {popup.hide();} });
        
        // componentes
        border.setCenter(tree);
        border.setBottom(botoes);
        // addicionar ao popup
        popup.getContent().add(border);
    }
    
    /**
     * A width above the scene's width is retried once with the scene width, which then passes;
     * equal min, pref and max fix the pane at that width minus 12.
     */
    private void setLargura(double largura) {
        if (largura > getScene().getWidth()) {
            setLargura(getScene().getWidth());
            return;
        }
        border.setMinWidth(largura - 12);
        border.setPrefWidth(largura - 12);
        border.setMaxWidth(largura - 12);
    }
    
    /**
     * Same clamp and fixed size for the height, checked against the scene's height.
     */
    private void setAltura(double altura) {
        if (altura > getScene().getHeight()) {
            setAltura(getScene().getHeight());
            return;
        }
        border.setMinHeight(altura - 12);
        border.setPrefHeight(altura - 12);
        border.setMaxHeight(altura - 12);
    }
    
    @Override
    public Map<KeyCode, EventHandler<KeyEvent>> getEventos() {
        return eventos;
    }

    @Override
    public BooleanProperty bloqueadoProperty() {
        return null;
    }

    @Override
    public BooleanProperty invalidoProperty() {
        return null;
    }

    @Override
    public BooleanProperty obrigatorioProperty() {
        return null;
    }
}
