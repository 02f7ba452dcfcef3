/*
 * Declares a public class with no fields or methods.
 */
package br.sg3.gui.comps.input.util;

public class FiltroDecimal {
}
