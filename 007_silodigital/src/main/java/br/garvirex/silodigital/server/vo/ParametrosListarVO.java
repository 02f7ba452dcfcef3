/*
 * Carries the filters for a note listing from caller to server as one serializable object; only
 * the setters below fill it, and the class never checks the values against each other. Each list
 * filter starts as an empty ArrayList, so a fresh object never returns null from its list getters
 * unless a setter later replaces the list with null. Most single-value filters (text, dates,
 * enums) start as null, which a reader can take as no filter on that field. The one exception is
 * localArmazenamento, which starts at ARMAZENADAS. Setters store what they are given as is: no
 * copy, trim or range check.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.enums.ECartaCorrecao;
import br.garvirex.silodigital.server.enums.EFinalidade;
import br.garvirex.silodigital.server.enums.EFormaEmissao;
import br.garvirex.silodigital.server.enums.ELocalArmazenamentoNotas;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.enums.ETipoNota;
import br.garvirex.silodigital.server.enums.ETipoPesquisaBaseCNPJ;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class ParametrosListarVO implements Serializable
{
    /**
     * Fixed so that serialized copies stay compatible while fields change; changing it makes
     * objects serialized with the old value fail to deserialize.
     */
    private static final long                   serialVersionUID     = 1772765847163907549L;
    private String                              chave;
    /**
     * Start and end of an emission date range; each bound may be null and nothing here checks that
     * emissaoIni is not after emissaoFim.
     */
    private LocalDate                           emissaoIni;
    private LocalDate                           emissaoFim;
    /**
     * Second, independent date range with the same rules as the emission pair: either bound may be
     * null and their order is not checked.
     */
    private LocalDate                           saidaEntradaIni;
    private LocalDate                           saidaEntradaFim;
    private String                              numeroNotaFiscal;
    private String                              serie;
    /**
     * Created empty per instance so callers can add entries straight through getProdutos() without
     * calling the setter first.
     */
    private List<String>                        produtos             = new ArrayList<>();
    private List<String>                        listaMeusCnpj        = new ArrayList<>();
    private List<String>                        listaDocumentoOposto = new ArrayList<>();
    /**
     * Holds several states at once, unlike the single-value enum filters below; an empty list
     * means no state was chosen.
     */
    private List<EStatusManifestacao>           statusManifestacao   = new ArrayList<>();
    /**
     * The only filter with a non-null default, so an object built without calling
     * setLocalArmazenamento still asks for ARMAZENADAS.
     */
    private ELocalArmazenamentoNotas            localArmazenamento   = ELocalArmazenamentoNotas.ARMAZENADAS;
    private EModeloPesquisa                     modeloPesquisa;
    private ECartaCorrecao                      cartaCorrecao;
    private EStatusGestao                       statusGestao;
    private EStatusAssinaturaDigital            statusAssinaturaDigital;
    private EPBM                                pbm;
    private ESituacao                           situacao;
    private EFormaEmissao                       formaEmissao;
    private EFinalidade                         finalidade;
    private ETipoNota                           tipoNota;
    private String                              razaoEmitente;
    private String                              naturezaOperacao;
    private ETipoPesquisaBaseCNPJ               tipoPesquisaBaseCNPJ;
    
    /**
     * Leaves every field at its declared initial value: empty lists, ARMAZENADAS for
     * localArmazenamento, null for the rest.
     */
    public ParametrosListarVO()
    {
        
    }
    
    public LocalDate getEmissaoIni()
    {
        return emissaoIni;
    }
    
    public void setEmissaoIni(LocalDate emissaoIni)
    {
        this.emissaoIni = emissaoIni;
    }
    
    public LocalDate getEmissaoFim()
    {
        return emissaoFim;
    }
    
    public void setEmissaoFim(LocalDate emissaoFim)
    {
        this.emissaoFim = emissaoFim;
    }
    
    public EStatusGestao getStatusGestao()
    {
        return statusGestao;
    }
    
    public void setStatusGestao(EStatusGestao statusGestao)
    {
        this.statusGestao = statusGestao;
    }
    
    /**
     * Returns the stored list itself, so adding to the result changes this object's filter.
     */
    public List<EStatusManifestacao> getStatusManifestacao()
    {
        return statusManifestacao;
    }
    
    /**
     * Replaces the list reference; passing null makes getStatusManifestacao return null afterwards
     * instead of an empty list.
     */
    public void setStatusManifestacao(List<EStatusManifestacao> statusManifestacao)
    {
        this.statusManifestacao = statusManifestacao;
    }
    
    public EStatusAssinaturaDigital getStatusAssinaturaDigital()
    {
        return statusAssinaturaDigital;
    }
    
    public void setStatusAssinaturaDigital(EStatusAssinaturaDigital statusAssinaturaDigital)
    {
        this.statusAssinaturaDigital = statusAssinaturaDigital;
    }
    
    public String getChave()
    {
        return chave;
    }
    
    public void setChave(String chave)
    {
        this.chave = chave;
    }
    
    public EModeloPesquisa getModeloPesquisa()
    {
        return modeloPesquisa;
    }
    
    public void setModeloPesquisa(EModeloPesquisa modeloPesquisa)
    {
        this.modeloPesquisa = modeloPesquisa;
    }
    
    /**
     * Returns the live list, so the caller and this object share one list; edits made through
     * either show up in both.
     */
    public List<String> getListaMeusCnpj()
    {
        return listaMeusCnpj;
    }
    
    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show up here.
     */
    public void setListaMeusCnpj(List<String> listaMeusCnpj)
    {
        this.listaMeusCnpj = listaMeusCnpj;
    }
    
    public List<String> getListaDocumentoOposto()
    {
        return listaDocumentoOposto;
    }
    
    public void setListaDocumentoOposto(List<String> listaDocumentoOposto)
    {
        this.listaDocumentoOposto = listaDocumentoOposto;
    }
    
    public String getNumeroNotaFiscal()
    {
        return numeroNotaFiscal;
    }
    
    public void setNumeroNotaFiscal(String numeroNotaFiscal)
    {
        this.numeroNotaFiscal = numeroNotaFiscal;
    }
    
    public String getSerie()
    {
        return serie;
    }
    
    public void setSerie(String serie)
    {
        this.serie = serie;
    }
    
    public List<String> getProdutos()
    {
        return produtos;
    }
    
    public void setProdutos(List<String> produtos)
    {
        this.produtos = produtos;
    }
    
    public ECartaCorrecao getCartaCorrecao()
    {
        return cartaCorrecao;
    }
    
    public void setCartaCorrecao(ECartaCorrecao cartaCorrecao)
    {
        this.cartaCorrecao = cartaCorrecao;
    }
    
    /**
     * Returns ARMAZENADAS unless a setter call changed it.
     */
    public ELocalArmazenamentoNotas getLocalArmazenamento()
    {
        return localArmazenamento;
    }
    
    /**
     * Accepts null, which removes the ARMAZENADAS default.
     */
    public void setLocalArmazenamento(ELocalArmazenamentoNotas localArmazenamento)
    {
        this.localArmazenamento = localArmazenamento;
    }
    
    public void setPbm(EPBM pbm)
    {
        this.pbm = pbm;
    }
    
    public EPBM getPbm()
    {
        return pbm;
    }

    public void setSituacao(ESituacao situacao)
    {
        this.situacao = situacao;
    }

    public ESituacao getSituacao()
    {
        return situacao;
    }

    public void setFinalidade(EFinalidade finalidade)
    {
        this.finalidade = finalidade;
    }

    public EFinalidade getFinalidade()
    {
        return finalidade;
    }

    public LocalDate getSaidaEntradaIni()
    {
        return saidaEntradaIni;
    }

    public void setSaidaEntradaIni(LocalDate saidaEntradaIni)
    {
        this.saidaEntradaIni = saidaEntradaIni;
    }

    public LocalDate getSaidaEntradaFim()
    {
        return saidaEntradaFim;
    }

    public void setSaidaEntradaFim(LocalDate saidaEntradaFim)
    {
        this.saidaEntradaFim = saidaEntradaFim;
    }

    public EFormaEmissao getFormaEmissao()
    {
        return formaEmissao;
    }

    public void setFormaEmissao(EFormaEmissao formaEmissao)
    {
        this.formaEmissao = formaEmissao;
    }

    public ETipoNota getTipoNota()
    {
        return tipoNota;
    }

    public void setTipoNota(ETipoNota tipoNota)
    {
        this.tipoNota = tipoNota;
    }

    public String getRazaoEmitente()
    {
        return razaoEmitente;
    }

    public void setRazaoEmitente(String razaoEmitente)
    {
        this.razaoEmitente = razaoEmitente;
    }

    public String getNaturezaOperacao()
    {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(String naturezaOperacao)
    {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setTipoPesquisaBaseCNPJ(ETipoPesquisaBaseCNPJ eTipoPesquisaBaseCNPJ)
    {
        tipoPesquisaBaseCNPJ = eTipoPesquisaBaseCNPJ;
    }
    
    public ETipoPesquisaBaseCNPJ getTipoPesquisaBaseCNPJ()
    {
        return tipoPesquisaBaseCNPJ;
    }
}
