/*
 * Turns server-side exceptions into Sg3EjbException for the GUI: an Sg3EjbException is returned as
 * is, a BusinessException is converted, and anything else yields null.
 */
package br.sg3.gui.base;

import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.garvirex.silodigital.exception.BusinessException;

public class SiloUtil {

	public static Sg3EjbException getException(Throwable exception) {
		Sg3EjbException ret = null;
		
		if (exception instanceof Sg3EjbException) {
			ret = (Sg3EjbException) exception;
		}
		if (exception instanceof BusinessException) {
			BusinessException bussExc = BusinessException.getException(exception);
			
			// A null code becomes 0; the error type is mapped by constant name, so Enum.valueOf
			// throws IllegalArgumentException if Sg3EjbExceptionType has no constant of that name.
			ret = new Sg3EjbException(
						bussExc.getCodigo() !=null ? bussExc.getCodigo().intValue() : 0,
						bussExc.getMensagem(),
						Sg3EjbExceptionType.valueOf(bussExc.getTipoErro().name()));
		}
		
		return ret;
	}
	
}
