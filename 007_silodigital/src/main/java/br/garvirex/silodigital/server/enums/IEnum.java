/*
 * Common contract that lets callers read a display label from any of these enums.
 */
package br.garvirex.silodigital.server.enums;

public interface IEnum {
    String getDescricao();
}
