/*
 * Carries the result of a search back to the caller: a success message, the total number found,
 * and the DocumentoIndexadoVO list, which is stored only as the bytes returned by
 * VOUtils.compress. Writing the list goes through setRegistros; reading it through getRegistros
 * runs VOUtils.decompress on those bytes at each call. totalEncontrado is set on its own and is
 * not derived from the list size.
 */
package br.garvirex.silodigital.server.vo;

import java.io.Serializable;
import java.util.List;

public class RetornoPesquisaVO implements Serializable
{
    private static final long  serialVersionUID = 4875218527091622459L;
    private String             msgSucesso;
    private long               totalEncontrado;
    /**
     * The list passed to setRegistros is not kept, only this array, so the serialized object
     * carries bytes and not the list.
     */
    private byte[]             registrosCompressed;
    
    public RetornoPesquisaVO()
    {
        
    }
    
    /**
     * @return the msgSucesso
     */
    public String getMsgSucesso()
    {
        return msgSucesso;
    }
    
    /**
     * @param msgSucesso
     *            the msgSucesso to set
     */
    public void setMsgSucesso(String msgSucesso)
    {
        this.msgSucesso = msgSucesso;
    }
    
    /**
     * @return the registros
     */
    @SuppressWarnings("unchecked")
    public List<DocumentoIndexadoVO> getRegistros()
    {
        // Each call decompresses again and nothing is cached here; the cast is unchecked and
        // assumes the bytes were written by setRegistros.
        return (List<DocumentoIndexadoVO>) VOUtils.decompress(getRegistrosCompressed());
    }
    
    /**
     * @param registros
     *            the registros to set
     */
    public void setRegistros(List<DocumentoIndexadoVO> registros)
    {
        // Replaces any bytes stored by an earlier call to this method.
        this.registrosCompressed = VOUtils.compress(registros);
    }
    
    /**
     * @return the totalEncontrado
     */
    public long getTotalEncontrado()
    {
        return totalEncontrado;
    }
    
    /**
     * @param totalEncontrado
     *            the totalEncontrado to set
     */
    public void setTotalEncontrado(long totalEncontrado)
    {
        this.totalEncontrado = totalEncontrado;
    }
    
    /**
     * Returns the stored array itself, not a copy, and without running it through
     * VOUtils.decompress.
     */
    public byte[] getRegistrosCompressed()
    {
        return registrosCompressed;
    }
    
}
