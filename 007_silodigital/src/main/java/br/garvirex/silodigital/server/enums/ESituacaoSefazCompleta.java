/*
 * Full list of response status codes with their messages. getCodigo gives the number and
 * getDescricao gives the message.
 */
package br.garvirex.silodigital.server.enums;

public enum ESituacaoSefazCompleta implements IEnum {
    
    CSTAT100(100,"Autorizado o uso da NF-e"), 
    CSTAT101(101,"Cancelamento de NF-e homologado"), 
    CSTAT102(102,"Inutilização de número homologado"), 
    CSTAT110(110,"Uso Denegado"), 
    CSTAT128(128,"Lote de Evento Processado"), 
    CSTAT135(135,"Evento registrado e vinculado a NF-e"), 
    CSTAT136(136,"Evento registrado, mas não vinculado a NF-e"), 
    CSTAT137(137,"Nenhum documento localizado para o Destinatário"), 
    CSTAT138(138,"Documento localizado para o Destinatário"), 
    CSTAT139(139,"Pedido de Download processado"), 
    CSTAT140(140,"Download disponibilizado"), 
    CSTAT150(150,"Autorizado o uso da NF-e, autorização fora de prazo"), 
    CSTAT151(151,"Cancelamento de NF-e homologado fora de prazo");

    private int cod;
    private String msg;

    private ESituacaoSefazCompleta(int cod, String msg){
        this.cod = cod;
        this.msg = msg;
    }
    
    // resolve a constante pelo nome "CSTAT" + código
    public ESituacaoSefazCompleta getSituacao(int cstat) {
        // This is an instance method, so it must be called on some constant. It builds the
        // constant name from the code, so 135 gives CSTAT135. Zero or a negative code returns
        // null, and a positive code with no constant, such as 200, makes valueOf throw
        // IllegalArgumentException.
        if(cstat > 0){
            return valueOf("CSTAT"+cstat);
        }else{
            return null;
        }         
    }

    @Override
    public String getDescricao() {
        return msg;
    }
    
    public int getCodigo() {
        return cod;
    }
    
}
