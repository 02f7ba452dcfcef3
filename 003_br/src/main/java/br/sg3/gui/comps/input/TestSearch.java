/*
 * Launches, through RunTesteFX, a Slayer screen that places two SpTextSearch fields side by side
 * in a 500 by 500 HBox, each wrapped in a titled SpCampo, with a close button added to the
 * toolbar.
 */
package br.sg3.gui.comps.input;

import br.sg3.gui.comps.container.SpCampo;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.scene.Node;
import javafx.scene.layout.HBox;

@SlayerTitle(titulo = "TestInputs")
public class TestSearch extends Slayer {
	public static void main(String... args) {
		RunTesteFX.open(TestSearch::new);
	}
	
	@Override
	protected Node getCenter() {
		HBox    hBox   		 = new HBox();
		hBox    .setPrefSize(500,500);
		addtoolBarButtonFechar();
		
		SpTextSearch spTextSearch1 = new SpTextSearch();
		SpTextSearch spTextSearch2 = new SpTextSearch();
		
		SpCampo spCampo1 = new SpCampo("SpTextSearch1", spTextSearch1);
		SpCampo spCampo2 = new SpCampo("SpTextSearch2", spTextSearch2);
		
		spTextSearch1.setMinWidth (220);
		spTextSearch1.setPrefWidth(220);
		spTextSearch1.setMaxWidth (220);

		spTextSearch2.setMinWidth (220);
		spTextSearch2.setPrefWidth(220);
		spTextSearch2.setMaxWidth (220);
		
		// Each SpCampo is fixed at 242 wide, overriding the 150 set by its constructor. That is 22
		// more than the 220-wide field, the same distance the search button is anchored past the
		// field's right edge.
		spCampo1.setMinWidth (242);
		spCampo1.setPrefWidth(242);
		spCampo1.setMaxWidth (242);

		spCampo2.setMinWidth (242);
		spCampo2.setPrefWidth(242);
		spCampo2.setMaxWidth (242);
		
		HBox.getHgrow(hBox);
		hBox.getChildren().add(spCampo1);
		hBox.getChildren().add(spCampo2);

		return hBox;
	}
	

}
