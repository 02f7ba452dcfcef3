/*
 * Enum type that declares no constants, so it has no values.
 */
package br.sg3.platcomutil.validador.old;

public enum InscricaoEstadualEstado
{


}
