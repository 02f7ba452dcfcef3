/*
 * Builds and shows the main window: a toolbar TabPane of named groups holding buttons, and a work
 * TabPane where each button opens one ArmorySlayer screen. Subclasses fill the window in
 * configuraTela; a button is only placed when its group was already created by addGuiaToolBar.
 * Three maps tie it together: group name to toolbar tab, group name to screen class to button, and
 * screen class to its open tab, which keeps at most one open tab per screen class.
 */
package br.sg3.gui.form.base.armory;

import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerExecutor;

import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

public abstract class Armory {
    @FXML
    private TabPane tpToolBar;
    @FXML
    private TabPane tpFuncionalidades;
    @FXML
    private Label lblDataAtualizacao;
    @FXML
    private Label lblVersao;

    private Stage stage;
    private Double altura;
    private Double largura;
    private Double alturaMinima;
    private Double larguraMinima;
    private Map<String, Tab> tabsFuncionalidades;
    private Map<String, Map<Class<? extends ArmorySlayer>, Button>> btnsFuncionalidades;
    /**
     * Holds an entry only while that screen's tab is open; entries go when the tab is closed or
     * its button is removed.
     */
    private Map<Class<? extends ArmorySlayer>, Tab> tabsAbertas;

    public Armory() {
	stage = new Stage();

	altura = 800.0;
	largura = 1200.0;

	alturaMinima = 600.0;
	larguraMinima = 800.0;

	tabsFuncionalidades = new HashMap<>();
	btnsFuncionalidades = new HashMap<>();
	tabsAbertas = new HashMap<>();

	// The sizes must be set before this call because the scene is created at the minimum size;
	// loading with this as controller injects the @FXML fields, which configuraTela relies on.
	Scene scene = carregaFxmlNaCena();

	// Runs inside the base constructor, so subclass field initializers have not run yet when it
	// executes.
	configuraTela();

	atualizaTamanhos();
	atualizaTamanhosMinimos();

	// Closing the window calls SlayerExecutor.shutdown, the same class SlayerService takes its
	// executor from.
	stage.setOnCloseRequest(e -> SlayerExecutor.shutdown());

	stage.setScene(scene);
	stage.show();
    }

    private Scene carregaFxmlNaCena() {
	FXMLLoader loader = new FXMLLoader();
	String fxml = "ArmoryView.fxml";
	URL fxmlResource = Armory.class.getResource(fxml);

	Parent load = null;
	loader.setLocation(fxmlResource);
	loader.setController(this);

	try {
	    load = loader.load();
	} catch (IOException e) {
	    throw new RuntimeException(e);
	}

	Scene scene = new Scene(load, larguraMinima, alturaMinima);
	scene.getStylesheets().add("/css/armory.css");
	return scene;
    }

    public abstract void configuraTela();

    public void removerGuiaToolBar(String nomeGuia) {
	Map<Class<? extends ArmorySlayer>, Button> mapBotoes = btnsFuncionalidades.get(nomeGuia);
	if (mapBotoes != null) {
	    // Iterates over a copy because removerFucionalidade removes keys from mapBotoes, which
	    // would otherwise break the iteration.
	    for (Class<? extends ArmorySlayer> classeTela : new ArrayList<>(mapBotoes.keySet())) {
		removerFucionalidade(classeTela, nomeGuia);
	    }
	}

	Tab tab = tabsFuncionalidades.get(nomeGuia);
	if (tab != null) {
	    tab.getTabPane().getTabs().remove(tab);
	    tabsFuncionalidades.remove(nomeGuia);
	}
    }

    public void addGuiaToolBar(String nomeGuia) {
	HBox box = new HBox();
	box.getStyleClass().add("armory-tab-content");
	box.setPadding(new Insets(5));

	Tab tab = new Tab();
	tab.setContent(box);
	tab.setText(nomeGuia);

	tpToolBar.getTabs().add(tab);

	tabsFuncionalidades.put(nomeGuia, tab);
    }

    public void removerFucionalidade(Class<? extends ArmorySlayer> classeTela, String guia) {
	Map<Class<? extends ArmorySlayer>, Button> mapBotoes = btnsFuncionalidades.get(guia);
	if (mapBotoes != null) {
	    Button btn = mapBotoes.get(classeTela);
	    if (btn != null) {
		// The cast holds because addFuncionalidade places every button into its group's HBox.
		HBox hbox = (HBox) btn.getParent();
		hbox.getChildren().remove(btn);

		// Removing a button also closes the screen tab it opened, if any.
		removerTab(classeTela);

		mapBotoes.remove(classeTela);
	    } else
		System.err.println("Botão não encontrado.<" + classeTela + ">");
	} else
	    System.err.println("Guia " + guia + " não encontrada para remover o botão.<" + classeTela + ">");
    }

    public void addFuncionalidade(String nomeBotao, Class<? extends ArmorySlayer> classeTela, String guia) {
	addFuncionalidade(nomeBotao, null, classeTela, guia);
    }

    public void addFuncionalidade(String nomeBotao, String icone, Class<? extends ArmorySlayer> classeTela, String guia) {
	Tab tabToolBar = tabsFuncionalidades.get(guia);
	if (tabToolBar != null) {
	    Button btn = criarBotaoDaFuncionalidade(nomeBotao, icone, classeTela, guia);
	    HBox hbox = (HBox) tabToolBar.getContent();
	    hbox.getChildren().add(btn);
	} else
	    System.err.println("Guia não encontrada para adicionar o botão " + nomeBotao);
    }

    private Button criarBotaoDaFuncionalidade(String nomeBotao, String icone, Class<? extends ArmorySlayer> classeTela, String guia) {
	Button btn = new Button(nomeBotao);
	btn.getStyleClass().add("toolBarButton");
	// Underscore mnemonics are parsed only when the label has one, e.g. "_Salvar" shows "Salvar"
	// with Alt+S as shortcut; other labels show underscores as typed.
	btn.setMnemonicParsing(nomeBotao.contains("_"));
	btn.setFocusTraversable(false);

	adicionarIconeAoBotao(icone, btn);

	// The open tab is looked up at click time, so a second click reselects the existing tab
	// instead of building another screen.
	btn.setOnAction(e -> criarGuiaDaFuncionalidade(classeTela, tabsAbertas.get(classeTela)));

	Map<Class<? extends ArmorySlayer>, Button> mapBotoes = btnsFuncionalidades.get(guia);
	// Creates the per-group map on first use; a second button for the same class in a group
	// replaces the first in the map.
	mapBotoes = mapBotoes == null ? new HashMap<>() : mapBotoes;
	btnsFuncionalidades.put(guia, mapBotoes);
	mapBotoes.put(classeTela, btn);
	return btn;
    }

    private void adicionarIconeAoBotao(String icone, Button btn) {
	if (icone != null) {
	    try {
		// getClass() is the concrete subclass, so a relative icon path resolves from that
		// subclass's package; on any failure the stack trace is printed and the button keeps text
		// only.
		ImageView imageView = new ImageView(new Image(getClass().getResourceAsStream(icone)));
		btn.setGraphic(imageView);
		btn.setContentDisplay(ContentDisplay.TOP);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

    private void criarGuiaDaFuncionalidade(Class<? extends ArmorySlayer> classeTela, Tab tab) {
	if (tab == null) {
	    ArmorySlayer tela = null;
	    try {
		// Requires an accessible no-argument constructor on the screen class.
		tela = classeTela.newInstance();
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	    tab = new Tab(Slayer.getTitle(classeTela));

	    tela.setMaximizado(true);
	    tela.setArmory(this);
	    tab.setContent(tela.getSlayersManager());
	    tab.getContent().getStyleClass().add("armory-tab-content");

	    tab.setClosable(true);
	    // Closing the tab drops its map entry, so the next click builds a new screen instance.
	    tab.setOnCloseRequest(e -> removerTab(classeTela));

	    tabsAbertas.put(classeTela, tab);
	    tpFuncionalidades.getTabs().add(tab);
	}

	tpFuncionalidades.getSelectionModel().select(tab);
    }

    public void removerTab(Class<? extends ArmorySlayer> classeTela) {
	Tab tab = tabsAbertas.get(classeTela);
	if (tab != null) {
	    tpFuncionalidades.getTabs().remove(tab);
	    tabsAbertas.remove(classeTela);
	}
    }

    private void atualizaTamanhos() {
	stage.setWidth(largura);
	stage.setHeight(altura);
    }

    private void atualizaTamanhosMinimos() {
	stage.setMinWidth(larguraMinima);
	stage.setMinHeight(alturaMinima);
    }

    public void setTitulo(String titulo) {
	stage.setTitle(titulo);
    }

    public String getDataAtualizacao() {
	return lblDataAtualizacao.getText();
    }

    public void setDataAtualizacao(LocalDate data) {
	// Shown as two-digit day and month and four-digit year separated by slashes.
	DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	lblDataAtualizacao.setText(data.format(formatter));
    }

    public String getVersao() {
	return lblVersao.getText();
    }

    public void setVersao(String versao) {
	lblVersao.setText(versao);
    }


    public Double getAltura() {
	return altura;
    }

    /**
     * Each size setter applies to the stage at once.
     */
    public void setAltura(Double altura) {
	this.altura = altura;
	atualizaTamanhos();
    }

    public Double getLargura() {
	return largura;
    }

    public void setLargura(Double largura) {
	this.largura = largura;
	atualizaTamanhos();
    }

    public Double getAlturaMinima() {
	return alturaMinima;
    }

    public void setAlturaMinima(Double alturaMinima) {
	this.alturaMinima = alturaMinima;
	atualizaTamanhosMinimos();
    }

    public Double getLarguraMinima() {
	return larguraMinima;
    }

    public void setLarguraMinima(Double larguraMinima) {
	this.larguraMinima = larguraMinima;
	atualizaTamanhosMinimos();
    }

}
