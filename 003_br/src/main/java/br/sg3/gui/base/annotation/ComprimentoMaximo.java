package br.sg3.gui.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação usada para informar qual o tamanho máximo deve ter um atributo String.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ComprimentoMaximo {

	/**
	 * Valor do tamanho do comprimento máximo (por padrão é 255).
	 */
	int value() default 255;

}
