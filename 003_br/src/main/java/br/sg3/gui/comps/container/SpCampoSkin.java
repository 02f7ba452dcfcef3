/*
 * Draws an SpCampo as a vertical box: a label whose text is bound both ways to the control's text,
 * above a 20-pixel-high HBox that mirrors the control's items. Whenever the items list changes,
 * the whole HBox content is replaced with the current items, and each item is set to grow
 * horizontally. Because this skin, not a SplitPane skin, parents the item nodes, they end up as
 * children of that HBox.
 */
package br.sg3.gui.comps.container;

import javafx.collections.ListChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

class SpCampoSkin extends VBox implements Skin<SpCampo>{
	
	// -Nodes principais desse campo.
	
	private SpCampo skinnable;
	
	private Label title;
	private HBox content;

		
	public SpCampoSkin(SpCampo skinnable) {
		this.skinnable    = skinnable;
		initialize();
	}
	
	
	private void initialize() {
		this.setSpacing(2);
		this.setPadding(new Insets(1,1,3,3));
		
		//title
		title = new Label();
		// Bidirectional binding means setText on the control and any change to the label's text
		// stay in step.
		title.textProperty().bindBidirectional(skinnable.textProperty());
		this.getChildren().add(title);	
		
		// content
		content = new HBox();
		content.setAlignment(Pos.BOTTOM_LEFT);
		content.setStyle("-fx-spacing:5");
		
		double height = 20;
		content.setMinHeight(height);
		content.setPrefHeight(height);
		content.setMaxHeight(height);
		
		content.setPrefWidth(Double.MAX_VALUE);
		content.setMaxWidth(Double.MAX_VALUE);
		

		// The listener fires only on later changes, so the same sync is repeated once below for
		// items added before the skin existed.
		skinnable.getItems().addListener((ListChangeListener<? super Node>) change ->{
			content.getChildren().setAll(skinnable.getItems());
			skinnable.getItems().forEach(node -> HBox.setHgrow(node, Priority.ALWAYS));
		});
		
		this.getChildren().add(content);
		content.getChildren().setAll(skinnable.getItems());
		skinnable.getItems().forEach(node -> HBox.setHgrow(node, Priority.ALWAYS));
	}

	
	@Override public SpCampo getSkinnable() {
		return this.skinnable;
	}
	
	@Override public Node getNode() {
		return this;
	}
	
	@Override public void dispose() {
		this.skinnable = null;
	}
}
