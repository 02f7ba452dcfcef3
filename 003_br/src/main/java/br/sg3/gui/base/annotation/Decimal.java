package br.sg3.gui.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação colocada sobre um atributo do tipo decimal para informar precisão e escala
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Decimal {

    /**
	 * Valor total de dígitos que pode ter o número
	 */
    int precisao() default 11;

    /**
	 * Quantidade de dígitos após a vírgula
	 */
    int escala() default 2;

    /**
	 * Define se pode ou não ficar um número negativo
	 */
    boolean permitirValorNegativo() default false;
}
