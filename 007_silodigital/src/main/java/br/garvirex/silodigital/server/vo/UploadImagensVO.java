/*
 * Carries a list of ImagemAnexadaDTO in a serializable object. The object stores only the bytes
 * that VOUtils.compress returns for that list. setImagens writes those bytes and getImagens reads
 * them back through VOUtils.decompress.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.dto.ImagemAnexadaDTO;

import java.io.Serializable;
import java.util.List;

public class UploadImagensVO implements Serializable
{
    private static final long  serialVersionUID = -2119897332619646711L;
    private byte[]             compressed;
    
    public UploadImagensVO()
    {
        
    }
    
    @SuppressWarnings("unchecked")
    public List<ImagemAnexadaDTO> getImagens()
    {
        // Decompresses on each call; the unchecked cast assumes setImagens wrote these bytes.
        return (List<ImagemAnexadaDTO>) VOUtils.decompress(compressed);
    }
    
    /**
     * @param imagens
     *            The imagens to set.
     */
    public void setImagens(List<ImagemAnexadaDTO> imagens)
    {
        this.compressed = VOUtils.compress(imagens);
    }
    
}
