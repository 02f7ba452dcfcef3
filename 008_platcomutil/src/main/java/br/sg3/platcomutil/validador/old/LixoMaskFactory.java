/*
 * Builds Swing text fields with an input mask for one of the numeric type constants and tracks
 * whether the last built field is empty or matches a pattern. getMask records the type, lets
 * getFormatMask pick the mask text and store the matching regex, then wraps the MaskFormatter in a
 * JFormattedTextField whose listeners blank the text when it fails the regex on focus loss or
 * Escape. The jtxf, mask, type and regex fields are overwritten by each getMask call, so isEmpty,
 * isValid and getType describe only the most recent field and need getMask to have run first.
 */
package br.sg3.platcomutil.validador.old;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

class LixoMaskFactory {

	public static final int CNPJ = 1;
	public static final int ZIPCODE = 2;
	public static final int PHONE = 3;
	public static final int UF = 4;
	public static final int CPF = 5;
	public static final int CREDITCARD = 6;
	public static final int MONTH_YEAR = 7;
	public static final int HOUR_MIN = 8;
	public static final int HOUR = 9;
	public static final int MINUTE = 10;
	public static final int YEAR = 11;

	private JFormattedTextField jtxf;
	private MaskFormatter mask;
	/**
	 * -1 means getMask has not run yet; isEmpty then matches no case and returns false.
	 */
	private int type = -1;
	private String regex = null;

	// Cria a mascara usada no JFormattedTextField
	private MaskFormatter setMascara(String mascara) {
		try {
			mask = new MaskFormatter(mascara);
			// The '_' placeholder is what the literal strings in isEmpty compare against; changing
			// it would stop isEmpty from seeing blank fields.
			mask.setPlaceholderCharacter('_');
			mask.setCommitsOnValidEdit(true);
			// With invalid edits refused, only characters the mask allows can be typed, so the
			// regex checks mostly catch partly filled or out-of-range values, such as an hour of
			// 25.
			mask.setAllowsInvalid(false);
			// Only the value leaves out the literal characters; getText still returns them, which
			// is why every regex includes the separators.
			mask.setValueContainsLiteralCharacters(false);
		} catch (ParseException exc) {
			exc.printStackTrace();
		}
		return mask;
	}

	public JFormattedTextField getMask(int type) {
		this.type = type;

		jtxf = new JFormattedTextField(setMascara(getFormatMask(type)));
		// COMMIT keeps the typed text on focus loss; the listener added below then blanks it when
		// it does not match.
		jtxf.setFocusLostBehavior(JFormattedTextField.COMMIT);

		jtxf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Text still holding '_' placeholders fails every regex, so a partly filled field
				// such as "12:3_" for HOUR_MIN is cleared.
				if (!jtxf.getText().matches(regex)) {
					jtxf.setText("");
				}
			}
		});

		jtxf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					if (!jtxf.getText().matches(regex)) {
						jtxf.setText("");
					}
				}
			}
		});

		return jtxf;
	}

	/**
	 * Besides returning the mask text, this sets the regex field as a side effect, which the
	 * listeners, isValid and isEmpty later read; the default case leaves regex as it was.
	 */
	private String getFormatMask(int type) {
		switch (type) {
		case CNPJ:
			regex = "[0-9]{2}.[0-9]{3}.[0-9]{3}/[0-9]{4}-[0-9]{2}";
			return Sg3Formatador.MASCARA_CNPJ;
		case ZIPCODE:
			regex = "[0-9]{2}.[0-9]{3}-[0-9]{3}";
			return Sg3Formatador.MASCARA_CEP;
		case PHONE:
			regex = "\\([0-9]{2}\\)[0-9]{4}-[0-9]{4}";
			return "(##)####-####";
		case UF:
			regex = "[A-Z]{2}";
			return "UU";
		case CPF:
			regex = "[0-9]{3}.[0-9]{3}.[0-9]{3}-[0-9]{2}";
			return Sg3Formatador.MASCARA_CPF;
		case CREDITCARD:
			regex = "[0-9]{4}.[0-9]{4}.[0-9]{4}.[0-9]{4}";
			return "####.####.####.####";
		case MONTH_YEAR:
			regex = "(0[1-9]|1[012])/(19|20)[0-9]{2}";
			return "##/####";
		case HOUR_MIN:
			// Allows one or two ":mm" groups, but the "##:##" mask only produces one; "23:59"
			// passes and "24:00" fails on the hour.
			regex = "^([0-1][0-9]|[2][0-3])(:([0-5][0-9])){1,2}$";
			return "##:##";
		case HOUR:
			regex = "^([0-1][0-9]|[2][0-3])$";
			return "##";
		case MINUTE:
			regex = "^([0-5][0-9])$";
			return "##";
		case YEAR:
			regex = "(19|20)[0-9]{2}";
			return "####";
		default:
			return "";
		}
	}

	/**
	 * A field counts as empty when its trimmed text equals the mask showing only placeholders,
	 * e.g. "__/____" for MONTH_YEAR; partly filled text is not empty.
	 */
	public boolean isEmpty() {
		switch (type) {
		case CNPJ:
			if (jtxf.getText().trim().equals("__.___.___/____-__")) {
				return true;
			}
			break;
		case ZIPCODE:
			if (jtxf.getText().trim().equals("__.___-___")) {
				return true;
			}
			break;
		case PHONE:
			if (jtxf.getText().trim().equals("(__)____-____")) {
				return true;
			}
			break;
		case UF:
			// For UF the underscores are removed and an empty result is tested, instead of
			// comparing with "__".
			if (jtxf.getText().replace("_", "").trim().equals("")) {
				return true;
			}
			break;
		case CPF:
			if (jtxf.getText().trim().equals("___.___.___-__")) {
				return true;
			}
			break;
		case CREDITCARD:
			if (jtxf.getText().trim().equals("____.____.____.____")) {
				return true;
			}
			break;
		case MONTH_YEAR:
			if (jtxf.getText().trim().equals("__/____")) {
				return true;
			}
			break;
		case HOUR_MIN:
			if (jtxf.getText().trim().equals("__:__")) {
				return true;
			}
			break;
		case HOUR:
		case MINUTE:
			if (jtxf.getText().trim().equals("__")) {
				return true;
			}
			break;
		case YEAR:
			if (jtxf.getText().trim().equals("____")) {
				return true;
			}
			break;
		}
		// Reached for filled fields and for a type without a case, such as -1 before any getMask
		// call.
		return false;
	}

	public int getType() {
		return this.type;
	}

	public boolean isValid() {
		return (jtxf.getText().matches(regex));
	}

}
