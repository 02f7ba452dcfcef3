/*
 * Holds one string property for the debug screen, registered with the Sg3Property base and then
 * reset; there is no value object, so toVO returns null and setVO ignores its argument.
 */
package debug;

import br.sg3.gui.base.Sg3Property;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class ModelDebugInputs extends Sg3Property<Object> {
    
    private final ObjectProperty<String> stringNormal = new SimpleObjectProperty<>();

    public ModelDebugInputs() {
        registrar(stringNormal);
        reset();
    }

    public ObjectProperty<String> stringNormalProperty() {
        return stringNormal;
    }
    
    @Override
    public Object toVO() {
        return null;
    }

    @Override
    protected void setVO(Object vo) {
        
    }

}
