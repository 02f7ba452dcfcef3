/*
 * Read-only table cell that shows values as percentages through Sg3Formatador, with a configurable
 * number of decimal places. Items that cannot be read as a BigDecimal are shown as their raw text.
 */
package br.sg3.gui.comps.collection.cell;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import java.math.BigDecimal;

import javafx.geometry.Pos;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.text.TextAlignment;

public class SpTableCellPorcentagen<S, T> extends TextFieldTableCell<S, T> {
    
  /**
   * Stays at zero unless the second constructor is used.
   */
  private int casasDecimais = 0;
  
  public SpTableCellPorcentagen() {
    this.setEditable(false);
    this.setAlignment(Pos.CENTER_RIGHT);
    this.setTextAlignment(TextAlignment.RIGHT);
    this.setStyle("-fx-alignment: CENTER_RIGHT;"
        + "-fx-text-alignment: RIGHT;");
  }
  
  public SpTableCellPorcentagen(int casasDecimais) {
    // Calling the no-argument constructor first applies the read-only flag and the alignment
    // before the decimal count is set.
    this();
    this.casasDecimais  = casasDecimais; 
  }

  @Override
  public void updateItem(T item, boolean empty) {
    super.updateItem(item, empty);
    
    if (empty || item == null) {
      // Empty rows get an empty string, not null.
      this.setText("");
    } else {
      try {
        BigDecimal valor = null;
        if (item instanceof BigDecimal) {
          valor = (BigDecimal) item;
        }else {
          // Parses the text form, so the string "12.5" and a Double 12.5 both end up as a
          // BigDecimal.
          valor = new BigDecimal(item.toString());
        }
        this.setText(Sg3Formatador.formatarValorPecentual(valor, casasDecimais));
      }catch (Exception e) {
        this.setText(item.toString());
      }
    }
  }
  
}
