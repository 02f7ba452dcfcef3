/*
 * Annotation kept at runtime on classes, carrying a title and an icon string, each with a
 * placeholder default used when omitted.
 */
package br.sg3.gui.form.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SlayerTitle {
    String titulo() default "O programador esqueceu o título!";

    String icone() default "O programador esqueceu o icone!";
}
