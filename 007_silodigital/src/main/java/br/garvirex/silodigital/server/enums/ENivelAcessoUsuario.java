/*
 * Three user access levels with display labels returned through IEnum.getDescricao, declared from
 * administrator down to collaborator.
 */
package br.garvirex.silodigital.server.enums;

public enum ENivelAcessoUsuario implements IEnum {

    ADMINISTRADOR("Administrador"),
    SUPERVISOR("Supervisor"),
    COLABORADOR("Colaborador");
    
    private String descricao;
        
    private ENivelAcessoUsuario(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }
}
