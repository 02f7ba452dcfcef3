package br.com.belrelia.platform.fx;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class SPWindow {

	private final StringProperty title = new SimpleStringProperty();
	private final StringProperty brand = new SimpleStringProperty();
	private final Scene scene;
	private VBox rootPane;
	private HBox headerPane;
	private HBox contentPane;
	private HBox footerPane;
	private Stage stage;

	public SPWindow(Stage stage) {
		this.stage = stage;
		stage.titleProperty().bindBidirectional(title);
		buildRootPane();
		scene = new Scene(rootPane);
		stage.setScene(scene);
	}

	private void buildRootPane() {
		rootPane = new VBox();
		rootPane.getStylesheets().add("/java-fx-lib/sp-window.css");
		rootPane.getStyleClass().add("sp-window");
		buildHeadPane();
		contentPane = new HBox();
		footerPane = new HBox();
		rootPane.getChildren().addAll(headerPane, contentPane, footerPane);
	}

	private void buildHeadPane() {
		headerPane = new HBox();
		headerPane.getStyleClass().add("header-pane");
		
		Label labelBrand = new Label();
		labelBrand.textProperty().bindBidirectional(brand);
		labelBrand.getStyleClass().add("brand");
		HBox tabs = new HBox();
		HBox.setHgrow(tabs, Priority.ALWAYS);
		
		Button btnMin = new Button("-");
		Button btnM = new Button("[]");
		Button btnClose = new Button("X");
		btnClose.getStyleClass().add("btn-danger");
		headerPane.getChildren().addAll(labelBrand, tabs, btnMin, btnM, btnClose);
	}
	
	public void show() {
		stage.show();
	}

	public void setPrefSize(double prefWidth,double prefHeight) {
		rootPane.setPrefSize(prefWidth, prefHeight);
	}
	
	public String getBrand() {
		return brand.get();
	}

	public void setBrand(String brand) {
		this.brand.set(brand);
	}

	public StringProperty brandProperty() {
		return brand;
	}

	public String getTitle() {
		return title.get();
	}

	public void setTitle(String title) {
		this.title.set(title);
	}

	public StringProperty titleProperty() {
		return title;
	}
}
