package br.sg3.platcomutil.ejb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Identifica o EJB remoto que implementa a interface: modulo e nome do bean no servidor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Sg3EjbId
{
	String module();

	String impl();
}
