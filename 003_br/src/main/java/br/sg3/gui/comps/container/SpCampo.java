package br.sg3.gui.comps.container;

import javafx.beans.DefaultProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Skin;
import javafx.scene.control.SplitPane;

/**
 * Componente base para campos. O componente é uma divisão entre título e conteúdo, 
 * ajustando os filhos para ocuparem o total de espaço possível. A medida padrão é para uso
 * em campos de textos simples, podendo ser redimensionado para uso em telas grandes.
 * 
 * Se o primeiro campo for setado via {@code SpCampo#setText(String)}, será atualizado o título, 
 * quanto incluindo novos itens, os mesmos serão substituídos no conteúdo.
 */

@DefaultProperty("items")
	public class SpCampo extends SplitPane{
		
		/**
		 * Without a title the field shows "titulo" as its label text.
		 */
		public SpCampo() {
			this("titulo");
		}
		
		/**
		 * The size is fixed at 43 by 150 because min, pref and max are all equal, so a parent
		 * cannot stretch it unless these are reset.
		 */
		public SpCampo(String titulo) {
			text.set(titulo);
			setPadding(new Insets(1,1,2,3));
			
			double height = 43;
			setMinHeight(height);
			setPrefHeight(height);
			setMaxHeight(height);
			
			double width = 150;
			setMaxWidth(width);
			setPrefWidth(width);
			setMinWidth(width);
			
			// Clearing the style classes drops the default "split-pane" class, so SplitPane CSS is
			// not applied to this control.
			getStyleClass().clear();
		}
		
		public SpCampo(String titulo, Node...nodes) {
			this(titulo);
			for (Node node : nodes) {
				this.getItems().add(node);
			}
		}
		
		/**
		 * A custom skin replaces the SplitPane dividers: items are shown in one row under the
		 * title.
		 */
		@Override
		protected Skin<?> createDefaultSkin() {
			return new SpCampoSkin(this);
		}
		
		/******************** DEFINIÇAÕ DE PROPRIEDADES ********************/
		
		//texto do título desse campo.
		private final StringProperty text = new SimpleStringProperty();

			/**
			 * The skin binds its label to this property both ways.
			 */
			public final StringProperty textProperty(){
				return text;
			}
			
			/**
			 * Texto do título desse campo.
			 */
			public final String getText() {
				return textProperty().get();
			}

			
			/**
			 * Texto do título desse campo.
			 */
			public final void setText(String text) {
				textProperty().set(text);
			}

	}
