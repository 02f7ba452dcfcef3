/*
 * Holds one sale record together with its item lines and attached images, as a serializable object
 * whose fields are read and written only through plain getters and setters. The two lists start
 * empty for each instance and are handed out by reference, so callers may fill them in place.
 * Dates and numbers arrive in the form given: dataHoraVenda stays a String and no field is parsed
 * or checked here. The id field is a primitive long and reads 0 until set, while the other numeric
 * fields are boxed and read null until set.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoVenda;
import br.garvirex.silodigital.server.enums.imagem.ETipoDocumentoFiscal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegistroVendaVO implements Serializable
{
    private static final long               serialVersionUID         = 7455131661475320955L;
    /**
     * A primitive, so a record whose id was never assigned reads 0 rather than null; code that
     * tests for "no id" must compare with 0.
     */
    private long                            id;
    /**
     * Upper-case field name, so its setter writes it without this and with a differently named
     * parameter.
     */
    private String                          CNPJ;
    private Integer                         filial;
    private String                          serie;
    /**
     * Kept as text exactly as supplied; no date format is enforced or parsed in this class.
     */
    private String                          dataHoraVenda;
    /**
     * Boxed Long, so null can stand for a number that was not supplied, unlike the primitive id.
     */
    private Long                            numeroDocumentoFiscal;
    private Long                            numeroVendaGestao;
    private String                          numeroPreVenda;
    private String                          chaveAcesso;
    private ESituacaoVenda                  situacaoVenda;
    private ETipoDocumentoFiscal            tipoDocumentoFiscal;
    private String                          compradorDocumento;
    private String                          compradorNome;
    private String                          pacienteDocumento;
    private String                          pacienteNome;
    private Integer                         gerenteCodigo;
    private String                          gerenteNome;
    /**
     * The underscore is part of the name and is kept in the matching getter and setter.
     */
    private String                          farmaceuticoCRF_UF;
    private String                          farmaceuticoNome;
    /**
     * New empty ArrayList per instance, so getItens() is non-null until setItens is called with
     * null.
     */
    private List<ItemVendaVO>               itens                    = new ArrayList<>();
    /**
     * Same rule as itens: starts empty and is shared with callers by reference.
     */
    private List<ImagemAnexadaVO>           imagens                  = new ArrayList<>();
    private ESituacaoAnexoRegistro          situacaoAnexoRegistro;
    
    public String getCNPJ()
    {
        return CNPJ;
    }
    
    /**
     * The parameter is named cNPJ, so the unqualified CNPJ on the left refers to the field.
     */
    public void setCNPJ(String cNPJ)
    {
        CNPJ = cNPJ;
    }
    
    public String getDataHoraVenda()
    {
        return dataHoraVenda;
    }
    
    public void setDataHoraVenda(String dataHoraVenda)
    {
        this.dataHoraVenda = dataHoraVenda;
    }
    
    public Long getNumeroDocumentoFiscal()
    {
        return numeroDocumentoFiscal;
    }
    
    public void setNumeroDocumentoFiscal(Long numeroDocumentoFiscal)
    {
        this.numeroDocumentoFiscal = numeroDocumentoFiscal;
    }
    
    public ETipoDocumentoFiscal getTipoDocumentoFiscal()
    {
        return tipoDocumentoFiscal;
    }
    
    public void setTipoDocumentoFiscal(ETipoDocumentoFiscal tipoDocumentoFiscal)
    {
        this.tipoDocumentoFiscal = tipoDocumentoFiscal;
    }
    
    public Long getNumeroVendaGestao()
    {
        return numeroVendaGestao;
    }
    
    public void setNumeroVendaGestao(Long numeroVendaGestao)
    {
        this.numeroVendaGestao = numeroVendaGestao;
    }
    
    public String getNumeroPreVenda()
    {
        return numeroPreVenda;
    }
    
    public void setNumeroPreVenda(String numeroPreVenda)
    {
        this.numeroPreVenda = numeroPreVenda;
    }
    
    public String getChaveAcesso()
    {
        return chaveAcesso;
    }
    
    public void setChaveAcesso(String chaveAcesso)
    {
        this.chaveAcesso = chaveAcesso;
    }
    
    public ESituacaoVenda getSituacaoVenda()
    {
        return situacaoVenda;
    }
    
    public void setSituacaoVenda(ESituacaoVenda situacaoVenda)
    {
        this.situacaoVenda = situacaoVenda;
    }
    
    public String getCompradorDocumento()
    {
        return compradorDocumento;
    }
    
    public void setCompradorDocumento(String compradorDocumento)
    {
        this.compradorDocumento = compradorDocumento;
    }
    
    public String getCompradorNome()
    {
        return compradorNome;
    }
    
    public void setCompradorNome(String compradorNome)
    {
        this.compradorNome = compradorNome;
    }
    
    public String getPacienteDocumento()
    {
        return pacienteDocumento;
    }
    
    public void setPacienteDocumento(String pacienteDocumento)
    {
        this.pacienteDocumento = pacienteDocumento;
    }
    
    public String getPacienteNome()
    {
        return pacienteNome;
    }
    
    public void setPacienteNome(String pacienteNome)
    {
        this.pacienteNome = pacienteNome;
    }
    
    public Integer getGerenteCodigo()
    {
        return gerenteCodigo;
    }
    
    public void setGerenteCodigo(Integer gerenteCodigo)
    {
        this.gerenteCodigo = gerenteCodigo;
    }
    
    public String getGerenteNome()
    {
        return gerenteNome;
    }
    
    public void setGerenteNome(String gerenteNome)
    {
        this.gerenteNome = gerenteNome;
    }
    
    public String getFarmaceuticoCRF_UF()
    {
        return farmaceuticoCRF_UF;
    }
    
    public void setFarmaceuticoCRF_UF(String farmaceuticoCRF_UF)
    {
        this.farmaceuticoCRF_UF = farmaceuticoCRF_UF;
    }
    
    public String getFarmaceuticoNome()
    {
        return farmaceuticoNome;
    }
    
    public void setFarmaceuticoNome(String farmaceuticoNome)
    {
        this.farmaceuticoNome = farmaceuticoNome;
    }
    
    /**
     * Returns the stored list itself; adding items through it changes this record.
     */
    public List<ItemVendaVO> getItens()
    {
        return itens;
    }
    
    /**
     * Stores the caller's list without copying it.
     */
    public void setItens(List<ItemVendaVO> itens)
    {
        this.itens = itens;
    }
    
    /**
     * Returns the stored image list itself, so adding to it changes this record.
     */
    public List<ImagemAnexadaVO> getImagens()
    {
        return imagens;
    }
    
    public void setImagens(List<ImagemAnexadaVO> imagens)
    {
        this.imagens = imagens;
    }
    
    /**
     * Returns 0 for a record whose id was never set.
     */
    public long getId()
    {
        return id;
    }
    
    /**
     * The parameter is named idRV but is written straight into id.
     */
    public void setId(long idRV)
    {
        this.id = idRV;
    }
    
    public Integer getFilial()
    {
        return filial;
    }
    
    public void setFilial(Integer filial)
    {
        this.filial = filial;
    }
    
    public String getSerie()
    {
        return serie;
    }
    
    public void setSerie(String serie)
    {
        this.serie = serie;
    }
    
    public ESituacaoAnexoRegistro getSituacaoAnexoRegistro()
    {
        return situacaoAnexoRegistro;
    }

    public void setSituacaoAnexoRegistro(ESituacaoAnexoRegistro situacaoAnexoRegistro)
    {
        this.situacaoAnexoRegistro = situacaoAnexoRegistro;
    }
    
}
