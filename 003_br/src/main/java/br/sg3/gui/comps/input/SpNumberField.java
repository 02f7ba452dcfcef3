/*
 * Refuses any non-empty inserted text that holds a non-digit and calls alerta instead. Typed
 * replacement and replaceText apply the same check, and empty strings, as used for deletion, still
 * pass.
 */
package br.sg3.gui.comps.input;

/**
 * TextField que não permite caracteres que não sejam números.
 */
public class SpNumberField extends SpTextField {
	
	public SpNumberField() {
		eventAccept(this);
	}
	
	@Override
	public void replaceSelection(String replacement) {
		if (!replacement.matches("^[0-9]*") && !replacement.isEmpty()) {
			alerta();
		}else {
			super.replaceSelection(replacement);
		}
	}
	
	@Override
	public void replaceText(int start, int end, String text) {
		if (!text.matches("^[0-9]*") &&!text.isEmpty()) {
			alerta();
		}else {
			super.replaceText(start, end, text);
		}
	}
}
