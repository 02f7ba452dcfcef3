/*
 * Holds one user's account data, access level, state, linked companies, superior user and
 * permission flags as a serializable object. The two constructors leave it in different states.
 * The no-argument one sets the state to ATIVO and an empty company list. The four-argument one
 * fills only id, code, name and access level, leaving state and companies null. The two permission
 * flags start as true and the enabled list starts with every EPrograma constant, whichever
 * constructor runs. Setters store what they are given without checks or copies.
 */
package br.garvirex.silodigital.server.vo;

import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.enums.EPrograma;
import br.garvirex.silodigital.server.enums.ESituacaoUsuario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UsuarioVO implements Serializable
{
    private static final long          serialVersionUID = -4488750554938503931L;
    private Integer                    idUsuario;
    private String                     codigoUsuario;
    private String                     senhaUsuario;
    private String                     nomeUsuario;
    private String                     emailUsuario;
    private ENivelAcessoUsuario        nivelAcessoUsuario;
    private ESituacaoUsuario           situacaoUsuario;
    /**
     * Null after the four-argument constructor; only the no-argument constructor or
     * setUsuarioEmpresas gives it a list.
     */
    private List<EmpresaVO>            usuarioEmpresas;
    /**
     * Points to another UsuarioVO of the same type, so users can form a chain; nothing here
     * prevents a user from pointing to itself.
     */
    private UsuarioVO                  usuarioSuperior;
    /**
     * Both flags default to true, so a new user has both permissions until a setter turns them
     * off. Being Boolean objects, they can also be set to null.
     */
    private Boolean                    permitirManifestar = true;
    private Boolean                    permitirManutencao = true;
    /**
     * Arrays.asList returns a fixed-size list backed by a new values() array. Replacing elements
     * works, but add or remove throws UnsupportedOperationException unless a resizable list is
     * passed to setProdutosLiberados.
     */
    private List<EPrograma>            produtosLiberados  = Arrays.asList(EPrograma.values());
    
    /**
     * Sets only the four given fields. situacaoUsuario and usuarioEmpresas stay null here, unlike
     * with the no-argument constructor, while the field initializers for the flags and
     * produtosLiberados still run.
     */
    public UsuarioVO(Integer idUsuario, String codigoUsuario, String nomeUsuario, ENivelAcessoUsuario nivelAcessoUsuario)
    {
        this.idUsuario = idUsuario;
        this.codigoUsuario = codigoUsuario;
        this.nomeUsuario = nomeUsuario;
        this.nivelAcessoUsuario = nivelAcessoUsuario;
    }
    
    /**
     * Default
     */
    public UsuarioVO()
    {
        // Goes through the setters rather than the fields, so any logic later added to them also
        // runs at construction.
        setSituacaoUsuario(ESituacaoUsuario.ATIVO);
        // Gives each instance its own empty, resizable company list, so getUsuarioEmpresas is
        // non-null until a setter replaces it.
        setUsuarioEmpresas(new ArrayList<EmpresaVO>());
    }
    
    /**
     * @return The idUsuario.
     */
    public Integer getIdUsuario()
    {
        return idUsuario;
    }
    
    /**
     * @param idUsuario The idUsuario to set.
     */
    public void setIdUsuario(Integer idUsuario)
    {
        this.idUsuario = idUsuario;
    }
    
    /**
     * @return The codigoUsuario.
     */
    public String getCodigoUsuario()
    {
        return codigoUsuario;
    }
    
    /**
     * @param codigoUsuario The codigoUsuario to set.
     */
    public void setCodigoUsuario(String codigoUsuario)
    {
        this.codigoUsuario = codigoUsuario;
    }
    
    /**
     * @return The senhaUsuario.
     */
    public String getSenhaUsuario()
    {
        return senhaUsuario;
    }
    
    /**
     * @param senhaUsuario The senhaUsuario to set.
     */
    public void setSenhaUsuario(String senhaUsuario)
    {
        this.senhaUsuario = senhaUsuario;
    }
    
    /**
     * @return The nomeUsuario.
     */
    public String getNomeUsuario()
    {
        return nomeUsuario;
    }
    
    /**
     * @param nomeUsuario The nomeUsuario to set.
     */
    public void setNomeUsuario(String nomeUsuario)
    {
        this.nomeUsuario = nomeUsuario;
    }
    
    /**
     * @return The nivelAcessoUsuario.
     */
    public ENivelAcessoUsuario getNivelAcessoUsuario()
    {
        return nivelAcessoUsuario;
    }
    
    /**
     * @param nivelAcessoUsuario The nivelAcessoUsuario to set.
     */
    public void setNivelAcessoUsuario(ENivelAcessoUsuario nivelAcessoUsuario)
    {
        this.nivelAcessoUsuario = nivelAcessoUsuario;
    }
    
    /**
     * @return The situacaoUsuario.
     */
    public ESituacaoUsuario getSituacaoUsuario()
    {
        return situacaoUsuario;
    }
    
    /**
     * @param situacaoUsuario The situacaoUsuario to set.
     */
    public void setSituacaoUsuario(ESituacaoUsuario situacaoUsuario)
    {
        this.situacaoUsuario = situacaoUsuario;
    }
    
    /**
     * @return The usuarioEmpresas.
     */
    public List<EmpresaVO> getUsuarioEmpresas()
    {
        // Returns the stored list itself, so changes through it affect this user.
        return usuarioEmpresas;
    }
    
    /**
     * @param usuarioEmpresas The usuarioEmpresas to set.
     */
    public void setUsuarioEmpresas(List<EmpresaVO> usuarioEmpresas)
    {
        this.usuarioEmpresas = usuarioEmpresas;
    }
    
    /**
     * @return the usuarioSuperior
     */
    public UsuarioVO getUsuarioSuperior()
    {
        return usuarioSuperior;
    }
    
    /**
     * @param usuarioSuperior the usuarioSuperior to set
     */
    public void setUsuarioSuperior(UsuarioVO usuarioSuperior)
    {
        this.usuarioSuperior = usuarioSuperior;
    }
    
    public String getEmailUsuario()
    {
        return emailUsuario;
    }
    
    public void setEmailUsuario(String emailUsuario)
    {
        this.emailUsuario = emailUsuario;
    }
    
    /**
     * Returns the Boolean object, which can be null if the setter was given null.
     */
    public Boolean isPermitirManifestar()
    {
        return permitirManifestar;
    }
    
    public void setPermitirManifestar(Boolean permitirManifestar)
    {
        this.permitirManifestar = permitirManifestar;
    }
    
    public Boolean isPermitirManutencao()
    {
        return permitirManutencao;
    }
    
    public void setPermitirManutencao(Boolean permitirManutencao)
    {
        this.permitirManutencao = permitirManutencao;
    }

    /**
     * Replaces the default list of every EPrograma; the reference is stored without copying.
     */
    public void setProdutosLiberados(List<EPrograma> produtosLiberados)
    {
        this.produtosLiberados = produtosLiberados;
    }
    
    /**
     * Returns the stored list itself; with the default list its size cannot be changed.
     */
    public List<EPrograma> getProdutosLiberados()
    {
        return produtosLiberados;
    }
    
}
