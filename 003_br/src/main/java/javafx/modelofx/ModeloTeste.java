/*
 * Model with three registered properties, a date, a name and an integer, each exposed through the
 * JavaFX property, getter and setter trio. Date and number carry the Obrigatorio mark and the name
 * does not. The DTO side is empty: toDTO returns null and setDTO does nothing.
 */
package javafx.modelofx;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.annotation.Obrigatorio;

import java.time.LocalDate;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ModeloTeste extends ModeloFX<String> {
    
    /**
     * Marked Obrigatorio, unlike nome; Teste binds it to a text field as LOCAL_DATE.
     */
    @Obrigatorio
    ObjectProperty<LocalDate> data = new SimpleObjectProperty<>();
    StringProperty nome = new SimpleStringProperty();
    @Obrigatorio
    ObjectProperty<Integer> numero = new SimpleObjectProperty<>();
    
    /**
     * Each property is handed to the ModeloFX base through registrar, and the constructor does
     * nothing else.
     */
    public ModeloTeste() {
        registrar(data);
        registrar(nome);
        registrar(numero);
    }
    
    public final ObjectProperty<LocalDate> dataProperty() {
        return data;
    }
    
    public final LocalDate getData() {
        return dataProperty().get();
    }
    
    public final void setData(LocalDate data) {
        dataProperty().set(data);
    }
    
    public final StringProperty nomeProperty() {
        return nome;
    }
    
    public final String getNome() {
        return nomeProperty().get();
    }
    
    public final void setNome(String nome) {
        nomeProperty().set(nome);
    }

    public final ObjectProperty<Integer> numeroProperty() {
        return numero;
    }
    
    public final Integer getNumero() {
        return numeroProperty().get();
    }
    
    public final void setNumero(Integer numero) {
        numeroProperty().set(numero);
    }

    @Override
    public String toDTO() {
        return null;
    }

    @Override
    protected void setDTO(String vo) {
        
    }
}
