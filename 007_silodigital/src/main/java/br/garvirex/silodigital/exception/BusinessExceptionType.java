/*
 * Lists the four categories a BusinessException can be tagged with.
 */
package br.garvirex.silodigital.exception;

public enum BusinessExceptionType {
	ALERTA,
	ORIENTACAO,
	ERRO,
	SUCESSO;
}
