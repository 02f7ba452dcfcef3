/*
 * Program areas numbered 1 to 8, each with a label, and get looks up a constant by its number.
 */
package br.garvirex.silodigital.server.enums;

public enum EPrograma implements IEnum{
    
    PROGRAM_ENTRADAS(1,"Entradas"),PROGRAM_NFE(2,"NF-e"),PROGRAM_NFCE(3,"NFC-e"),PROGRAM_RECEITAS(4,"Receitas"),PROGRAM_UPLOAD(5,"Upload"),PROGRAM_USUARIO(6,"Usuário"),PROGRAM_EMPRESA(7,"Empresa"),PROGRAM_DOWNLOAD(8,"Download");
    
    private Integer codigo;
    private String descricao;
    private EPrograma(Integer codigo, String descricao) {  
        setCodigo(codigo);
        this.descricao=descricao;
        
    }
    
    /**
     * somente pega a constante pelo codigo
     */
    public static EPrograma get(Integer codigo){
        // Returns null for a null or unmatched code such as 9. Matching uses equals, so any
        // Integer with the same value finds the constant.
        for (EPrograma p : EPrograma.values()) {
            if (p.getCodigo()!=null && p.getCodigo().equals(codigo)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Enum constants are single shared instances, so this setter and setDescricao change the value
     * for every user of that constant in the JVM.
     */
    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getCodigo() {
        return codigo;
    }
    
    @Override
    public String getDescricao(){
        return descricao;
    }
}
