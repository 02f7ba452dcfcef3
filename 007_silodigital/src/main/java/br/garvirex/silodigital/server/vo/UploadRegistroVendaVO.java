/*
 * Carries a list of RegistroVendaDTO in a serializable object. The object stores only the bytes
 * that VOUtils.compress returns for that list. setRegistroVenda writes them and getRegistroVenda
 * decodes them back through VOUtils.decompress.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.dto.RegistroVendaDTO;

import java.io.Serializable;
import java.util.List;

public class UploadRegistroVendaVO implements Serializable
{
    private static final long  serialVersionUID = -2119897332619646711L;
    private byte[]             compressed;
    
    public UploadRegistroVendaVO()
    {
        
    }
    
    @SuppressWarnings("unchecked")
    public List<RegistroVendaDTO> getRegistroVenda()
    {
        // Decompresses at every call; the unchecked cast assumes the bytes came from
        // setRegistroVenda.
        return (List<RegistroVendaDTO>) VOUtils.decompress(compressed);
    }
    
    /**
     * @param registroVenda
     *            The registroVenda to set.
     */
    public void setRegistroVenda(List<RegistroVendaDTO> registroVenda)
    {
        // Overwrites any earlier bytes, so only the list from the latest call is kept.
        this.compressed = VOUtils.compress(registroVenda);
    }
    
}
