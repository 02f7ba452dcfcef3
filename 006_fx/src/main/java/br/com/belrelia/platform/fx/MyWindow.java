package br.com.belrelia.platform.fx;

import javafx.stage.Stage;

public class MyWindow extends SPWindow {

	public MyWindow(Stage stage) {
		super(stage);
		init();
	}

	private void init() {
		setBrand("My App");
		setTitle("My App - v0.0.0");
		setPrefSize(500, 500);
	}

}
