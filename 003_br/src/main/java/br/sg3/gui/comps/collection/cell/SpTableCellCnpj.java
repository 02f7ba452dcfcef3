package br.sg3.gui.comps.collection.cell;

/**
 * Célula de CNPJ (14 dígitos), somente leitura.
 */
public class SpTableCellCnpj<S, T> extends SpTableCellCnpjOuCpf<S, T> {
}
