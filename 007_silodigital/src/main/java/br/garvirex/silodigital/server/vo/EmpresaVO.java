package br.garvirex.silodigital.server.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Empresa (CNPJ só com dígitos) com o seu certificado digital PKCS12.
 */
public class EmpresaVO implements Serializable {

	private static final long serialVersionUID = -2791645290874117205L;

	private Integer idEmpresa;
	private Integer codigo;
	private String cnpj;
	private String razaoSocial;
	private String email;
	private String numeroTelefone;
	private String contato;
	private byte[] certificado;
	private String senhaCertificado;
	private String tituloCertificado;
	private Date dataCertificado;

	public Integer getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Integer idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNumeroTelefone() {
		return numeroTelefone;
	}

	public void setNumeroTelefone(String numeroTelefone) {
		this.numeroTelefone = numeroTelefone;
	}

	public String getContato() {
		return contato;
	}

	public void setContato(String contato) {
		this.contato = contato;
	}

	public byte[] getCertificado() {
		return certificado;
	}

	public void setCertificado(byte[] certificado) {
		this.certificado = certificado;
	}

	public String getSenhaCertificado() {
		return senhaCertificado;
	}

	public void setSenhaCertificado(String senhaCertificado) {
		this.senhaCertificado = senhaCertificado;
	}

	public String getTituloCertificado() {
		return tituloCertificado;
	}

	public void setTituloCertificado(String tituloCertificado) {
		this.tituloCertificado = tituloCertificado;
	}

	public Date getDataCertificado() {
		return dataCertificado;
	}

	public void setDataCertificado(Date dataCertificado) {
		this.dataCertificado = dataCertificado;
	}
}
