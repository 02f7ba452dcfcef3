/*
 * An empty class with no fields or methods.
 */
package br.garvirex.silo.client;

public class TreeItemImagem {

}
