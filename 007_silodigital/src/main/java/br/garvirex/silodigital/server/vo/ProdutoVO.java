package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.enums.ESituacaoProduto;
import br.garvirex.silodigital.server.enums.ETipoProduto;

import java.io.Serializable;
import java.util.Date;

/**
 * Product record without constructor logic. Every field, id included, stays null until set.
 */
public class ProdutoVO implements Serializable
{
    private static final long serialVersionUID = 3171111518809777686L;
    /**
     * java.util.Date is mutable and is kept by reference in both directions. Changing a Date
     * passed to a setter or returned by a getter also changes this record.
     */
    private Date              dataAtivacao;
    private Date              dataDesativacao;
    /**
     * Serializing a ProdutoVO also writes the referenced EmpresaVO. That class must be
     * Serializable, or NotSerializableException is thrown.
     */
    private EmpresaVO         empresa;
    private Integer           id;
    private ESituacaoProduto  situacao;
    private ETipoProduto      tipo;
    
    /**
     * @return The dataAtivacao.
     */
    public Date getDataAtivacao()
    {
        return dataAtivacao;
    }
    
    /**
     * @return The dataDesativacao.
     */
    public Date getDataDesativacao()
    {
        return dataDesativacao;
    }
    
    /**
     * @return The empresa.
     */
    public EmpresaVO getEmpresa()
    {
        return empresa;
    }
    
    /**
     * @return The id.
     */
    public Integer getId()
    {
        return id;
    }
    
    /**
     * @return The situacao.
     */
    public ESituacaoProduto getSituacao()
    {
        return situacao;
    }
    
    /**
     * @return The tipo.
     */
    public ETipoProduto getTipo()
    {
        return tipo;
    }
    
    /**
     * @param dataAtivacao
     *            The dataAtivacao to set.
     */
    public void setDataAtivacao(Date dataAtivacao)
    {
        this.dataAtivacao = dataAtivacao;
    }
    
    /**
     * @param dataDesativacao
     *            The dataDesativacao to set.
     */
    public void setDataDesativacao(Date dataDesativacao)
    {
        this.dataDesativacao = dataDesativacao;
    }
    
    /**
     * @param empresa
     *            The empresa to set.
     */
    public void setEmpresa(EmpresaVO empresa)
    {
        this.empresa = empresa;
    }
    
    /**
     * @param id
     *            The id to set.
     */
    public void setId(Integer id)
    {
        this.id = id;
    }
    
    /**
     * @param situacao
     *            The situacao to set.
     */
    public void setSituacao(ESituacaoProduto situacao)
    {
        this.situacao = situacao;
    }
    
    /**
     * @param tipo
     *            The tipo to set.
     */
    public void setTipo(ETipoProduto tipo)
    {
        this.tipo = tipo;
    }
    
    
}
