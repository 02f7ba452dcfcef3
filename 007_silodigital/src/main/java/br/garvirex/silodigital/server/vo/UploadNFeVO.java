/*
 * Carries a map from DocumentoIndexadoVO to String in a serializable object. The object stores
 * only the bytes from VOUtils.compress. setNfes writes them and getNfes reads the map back through
 * VOUtils.decompress.
 */
package br.garvirex.silodigital.server.vo;

import java.io.Serializable;
import java.util.Map;

public class UploadNFeVO implements Serializable
{
    private static final long  serialVersionUID = -2119897332619646711L;
    private byte[]             compressed;
    
    public UploadNFeVO()
    {
        
    }
    
    @SuppressWarnings("unchecked")
    public Map<DocumentoIndexadoVO, String> getNfes()
    {
        // The unchecked cast assumes setNfes wrote these bytes; the map is rebuilt from the bytes
        // at each call.
        return (Map<DocumentoIndexadoVO, String>) VOUtils.decompress(compressed);
    }
    
    /**
     * @param notas
     *            The notas to set.
     */
    public void setNfes(Map<DocumentoIndexadoVO, String> notas)
    {
        this.compressed = VOUtils.compress(notas);
    }
    
}
