/*
 * Launches the Tela1Controller screen through the RunTesteFX test runner.
 */
package solvanor;

import br.sg3.gui.devel.RunTesteFX;

public class App {
	
	public static void main(String[] args) {
		
		RunTesteFX.open(Tela1Controller::new);
		
	}

}
