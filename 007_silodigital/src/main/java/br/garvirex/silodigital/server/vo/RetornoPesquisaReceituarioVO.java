/*
 * Returns search results to the caller as a success message, a total count and the result list,
 * which is kept only in the byte form returned by VOUtils.compress. setRegistros turns the list
 * into those bytes. getRegistros runs VOUtils.decompress on them again at each call and casts the
 * result back to a list.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.dto.RegistroVendaDTO;

import java.io.Serializable;
import java.util.List;

public class RetornoPesquisaReceituarioVO implements Serializable
{
    private static final long  serialVersionUID = -398179712120801466L;
    private String             msgSucesso;
    private long               totalEncontrado;
    /**
     * The only place the result list is held; this object keeps no reference to the list passed to
     * setRegistros.
     */
    private byte[]             registrosCompressed;
    
    public RetornoPesquisaReceituarioVO()
    {
        
    }
    
    public String getMsgSucesso()
    {
        return msgSucesso;
    }
    
    public void setMsgSucesso(String msgSucesso)
    {
        this.msgSucesso = msgSucesso;
    }
    
    /**
     * The unchecked cast relies on these bytes having come from setRegistros with a list of
     * RegistroVendaDTO.
     */
    @SuppressWarnings("unchecked")
    public List<RegistroVendaDTO> getRegistros()
    {
        return (List<RegistroVendaDTO>) VOUtils.decompress(getRegistrosCompressed());
    }
    
    public void setRegistros(List<RegistroVendaDTO> registros)
    {
        this.registrosCompressed = VOUtils.compress(registros);
    }
    
    public long getTotalEncontrado()
    {
        return totalEncontrado;
    }
    
    public void setTotalEncontrado(long totalEncontrado)
    {
        this.totalEncontrado = totalEncontrado;
    }
    
    /**
     * Exposes the stored bytes directly, without running them through VOUtils.decompress.
     */
    public byte[] getRegistrosCompressed()
    {
        return registrosCompressed;
    }
    
}
