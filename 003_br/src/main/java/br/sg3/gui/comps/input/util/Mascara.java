/*
 * Applies a fixed-width input mask to an SpTextField. The pattern is compiled into a character
 * buffer with one validator and an optional formatter per slot, and a text listener rebuilds that
 * buffer after every edit. Each change strips spaces, pads the text to the mask width, then walks
 * the characters into the editable slots in order, dropping any character a slot rejects. The
 * buffer is then written back to the field and the caret is moved on a later FX pulse. The
 * instance is stored in the field's properties so a later install can find and replace it.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.gui.comps.input.SpTextField;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;

public class Mascara {

    /**
     * Key under which the installed Mascara is kept in the field's properties map.
     */
    private static final String PROPERTY_NAME = "mascaraParaTextField";

    public static void installMask(String padrao, SpTextField textField) {

        if (textField.getProperties().get(PROPERTY_NAME) != null) {
            Mascara mascaraParaTextField = (Mascara) textField.getProperties().get(PROPERTY_NAME);
            // Reinstalling the same pattern keeps the current listener and text untouched.
            if (mascaraParaTextField.padrao.equals(padrao)) {
                return;
            }
            // The old listener is detached so two masks never rewrite the same field.
            textField.textProperty().removeListener(mascaraParaTextField.listener);
        }

        Mascara mascaraParaTextField = new Mascara(padrao);
        textField.getProperties().put(PROPERTY_NAME, mascaraParaTextField);

        // The text is set before the listener is attached, so any existing content is replaced by
        // the blank mask without being run through it.
        textField.setText(mascaraParaTextField.getText());

        mascaraParaTextField.listener = (ObservableValue<? extends String> observable, String oldValue, String newValue) -> {
            newValue = newValue.replace(" ", "");

            if (newValue.length() > mascaraParaTextField.len) {
            }

            while (newValue.length() < mascaraParaTextField.len) {
                newValue += " ";
            }

            // pos skips literal slots before each character and advances only when a character is
            // accepted, so a rejected character uses no slot; e.g. mask "##/##" with typed "12/3 "
            // puts '1' at 0 and '2' at 1, rejects '/' at slot 3, and then puts '3' at slot 3.
            int pos = 0;
            d:
            for (char c : newValue.toCharArray()) {

                while (!mascaraParaTextField.isEditavel(pos)) {
                    pos++;
                    // Ends the whole walk once no editable slot remains, so surplus characters are
                    // ignored instead of indexing past the buffer.
                    if (pos >= mascaraParaTextField.length()) {
                        break d;
                    }
                }
                if (mascaraParaTextField.isValido(c, pos)) {
                    mascaraParaTextField.insert(pos, c);
                    pos++;
                }
            }
            finalizaUp(textField, mascaraParaTextField);

        };
        textField.textProperty().addListener(mascaraParaTextField.listener);

    }

    private static void finalizaUp(TextField textField, Mascara mascaraParaTextField) {
        String text = mascaraParaTextField.getText();
        textField.setText(text);
        mascaraParaTextField.rePosicionaCarro(textField);
    }

    private void rePosicionaCarro(TextField textField) {
        // Runs later so the caret move follows this change's setText; a space in the first slot
        // sends the caret to 0, otherwise it goes one past lastInsertPos, e.g. to 4 after a
        // character lands in slot 3.
        Platform.runLater(() -> {
            if (texto[0] == ' ') {
                // caret zero
                textField.positionCaret(0);
            } else {
                // posiciona o caret 1 depois do ultimo char digitado
                textField.positionCaret(lastInsertPos + 1);
            }
        });
    }

    protected interface ValidacaoCaracterMascara {

        Boolean isValido(Character cToValidate);
    }
    protected interface FormatacaoCaracterMascara {

        Character formatar(Character cToFormat);
    }

    /**
     * Kept so a later installMask can detach it.
     */
    private ChangeListener<? super String> listener;

    /**
     * Current masked text: literal slots hold their pattern character, and editable slots start as
     * a space.
     */
    private final char[] texto;
    /**
     * Non-null only for L and U slots.
     */
    private final FormatacaoCaracterMascara[] formatacao;
    /**
     * A null entry marks a literal slot; isEditavel relies on this.
     */
    private final ValidacaoCaracterMascara[] validacao;
    private final int len;
    /**
     * Slot of the last non-space character written, used to place the caret.
     */
    private int lastInsertPos;
    private String padrao;

    private String getText() {
        return new String(texto);
    }

    // # digito, * qualquer, ? letra, A letra ou digito, H hexadecimal,
    // L letra minuscula, U letra maiuscula; demais caracteres sao fixos
    private Mascara(String padrao) {
        this.padrao = padrao;
        // Width counts every pattern character except apostrophes, e.g. "'#-##" gives 4.
        this.len = padrao.replace("'", "").length();

        texto = new char[len];
        formatacao = new FormatacaoCaracterMascara[len];
        validacao = new ValidacaoCaracterMascara[len];
        boolean isEscaped = false;

        // Starts at -1 and is incremented first so the apostrophe case can undo the step with
        // pos--.
        int pos = -1;
        for (char c : padrao.toCharArray()) {
            pos++;
            if (isEscaped) {
                isEscaped = false;
                texto[pos] = c;
                validacao[pos] = (null);
                continue;
            }
            switch (c) {
                case '#':
                    // digitos inteiros
                    texto[pos] = ' ';
                    validacao[pos] = (cToValidate -> Character.isDigit(cToValidate));
                    break;

                case '\'':
                    // The next pattern character is stored as a fixed literal even if it is a
                    // wildcard, e.g. "'#" yields a fixed '#'.
                    isEscaped = true;
                    // o apostrofo nao ocupa posicao no texto
                    pos--;
                    break;

                case '*':
                    texto[pos] = ' ';
                    validacao[pos] = (cToValidate -> true);
                    break;

                case '?':
                    texto[pos] = ' ';
                    validacao[pos] = (cToValidate -> Character.isLetter(cToValidate));
                    break;
                case 'A':
                    texto[pos] = ' ';
                    validacao[pos] = (cToValidate -> Character.isLetter(cToValidate) || Character.isDigit(cToValidate));
                    break;
                case 'H':
                    texto[pos] = ' ';
                    validacao[pos] = (cToValidate -> cToValidate.toString().matches("[0-9,a-f,A-F]"));
                    break;
                case 'L':
                    texto[pos] = ' ';
                    formatacao[pos] = (cToFormat -> Character.toLowerCase(cToFormat));
                    validacao[pos] = (cToValidate -> Character.isLetter(cToValidate));
                    break;
                case 'U':
                    texto[pos] = ' ';
                    formatacao[pos] = (cToFormat -> Character.toUpperCase(cToFormat));
                    validacao[pos] = (cToValidate -> Character.isLetter(cToValidate));
                    break;

                default:
                    texto[pos] = c;
                    validacao[pos] = (null);
                    break;
            }
        }
    }

    private boolean isValido(char c, int pos) {
        // A space always passes so that padding can blank a slot whatever its rule.
        if (c == ' ') {
            return true;
        }
        if (validacao[pos] == null) {
            return true;
        }
        return validacao[pos].isValido(c);
    }

    private boolean isEditavel(int pos) {
        // False for literal slots and for any pos outside 0..len-1, which is what stops the walk
        // in the listener.
        return pos >= 0 && pos < len && validacao[pos] != null;
    }

    public boolean passouLimite(int pos) {
        // True once pos is past the last slot, e.g. 4 for a width of 4.
        return pos >= len;
    }

    public String get(int start, int end) {
        StringBuilder sb = new StringBuilder();
        // Both bounds are inclusive: get(0, 1) returns the first two slots; indexes outside the
        // buffer throw ArrayIndexOutOfBoundsException.
        for (int i = start; i <= end; i++) {
            sb.append(texto[i]);
        }

        return sb.toString();
    }

    private void insert(int pos, char c) {
        if (!isEditavel(pos)) {
            return;
        }

        // Within one listener pass, non-space characters come before padding spaces, so a space
        // lowers lastInsertPos only when nothing was inserted in that pass; e.g. a previous 4
        // falls to 0 when the field is cleared.
        if (isValido(c, pos)) {
            if (c != ' ') {
                lastInsertPos = pos;
            } else {
                if (lastInsertPos > pos) {
                    lastInsertPos = pos;
                }
            }
            // e.g. 'a' typed into a U slot is stored as 'A'.
            texto[pos] = formatacao[pos] != null ? formatacao[pos].formatar(c) : c;
        }

    }

    private int length() {
        return len;
    }
}
