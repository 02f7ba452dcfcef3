/*
 * Declares a model class that has no fields, constructors or methods.
 */
package br.linx.silodigital.api.model;

public class EventoNFe {

}
