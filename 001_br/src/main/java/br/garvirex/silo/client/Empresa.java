package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.garvirex.silodigital.server.vo.EmpresaVO;

import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Empresa extends ModeloFX<EmpresaVO> {

    private final ObjectProperty<Integer> idEmpresa = new SimpleObjectProperty<>();
    private final ObjectProperty<Integer> codigo = new SimpleObjectProperty<>();
    private final StringProperty cnpj = new SimpleStringProperty();
    private final StringProperty razaoSocial = new SimpleStringProperty();
    private final StringProperty email = new SimpleStringProperty();
    private final StringProperty numeroTelefone = new SimpleStringProperty();
    private final StringProperty contato = new SimpleStringProperty();
    private final ObjectProperty<byte[]> certificado = new SimpleObjectProperty<>();
    private final StringProperty senhaCertificado = new SimpleStringProperty();
    private final StringProperty tituloCertificado = new SimpleStringProperty();
    private final ObjectProperty<Date> dataCertificado = new SimpleObjectProperty<>();

    public Empresa() {
        registrar(idEmpresa);
        registrar(codigo);
        registrar(cnpj);
        registrar(razaoSocial);
        registrar(email);
        registrar(numeroTelefone);
        registrar(contato);
        registrar(certificado);
        registrar(senhaCertificado);
        registrar(tituloCertificado);
        registrar(dataCertificado);
        reset();
    }

    public Empresa(EmpresaVO vo) {
        this();
        load(vo);
    }

    @Override
    public EmpresaVO toDTO() {
        EmpresaVO vo = new EmpresaVO();
        vo.setIdEmpresa(getIdEmpresa());
        vo.setCodigo(getCodigo());
        vo.setCnpj(getCnpj());
        vo.setRazaoSocial(getRazaoSocial());
        vo.setEmail(getEmail());
        vo.setNumeroTelefone(getNumeroTelefone());
        vo.setContato(getContato());
        vo.setCertificado(getCertificado());
        vo.setSenhaCertificado(getSenhaCertificado());
        vo.setTituloCertificado(getTituloCertificado());
        vo.setDataCertificado(getDataCertificado());
        return vo;
    }

    @Override
    protected void setDTO(EmpresaVO vo) {
        EmpresaVO dto = vo == null ? new EmpresaVO() : vo;
        setIdEmpresa(dto.getIdEmpresa());
        setCodigo(dto.getCodigo());
        setCnpj(dto.getCnpj());
        setRazaoSocial(dto.getRazaoSocial());
        setEmail(dto.getEmail());
        setNumeroTelefone(dto.getNumeroTelefone());
        setContato(dto.getContato());
        setCertificado(dto.getCertificado());
        setSenhaCertificado(dto.getSenhaCertificado());
        setTituloCertificado(dto.getTituloCertificado());
        setDataCertificado(dto.getDataCertificado());
    }

    public final ObjectProperty<Integer> idEmpresaProperty() {
        return this.idEmpresa;
    }

    public final Integer getIdEmpresa() {
        return this.idEmpresaProperty().get();
    }

    public final void setIdEmpresa(final Integer idEmpresa) {
        this.idEmpresaProperty().set(idEmpresa);
    }

    public final ObjectProperty<Integer> codigoProperty() {
        return this.codigo;
    }

    public final Integer getCodigo() {
        return this.codigoProperty().get();
    }

    public final void setCodigo(final Integer codigo) {
        this.codigoProperty().set(codigo);
    }

    public final StringProperty cnpjProperty() {
        return this.cnpj;
    }

    public final String getCnpj() {
        return this.cnpjProperty().get();
    }

    public final void setCnpj(final String cnpj) {
        this.cnpjProperty().set(cnpj);
    }

    public final StringProperty razaoSocialProperty() {
        return this.razaoSocial;
    }

    public final String getRazaoSocial() {
        return this.razaoSocialProperty().get();
    }

    public final void setRazaoSocial(final String razaoSocial) {
        this.razaoSocialProperty().set(razaoSocial);
    }

    public final StringProperty emailProperty() {
        return this.email;
    }

    public final String getEmail() {
        return this.emailProperty().get();
    }

    public final void setEmail(final String email) {
        this.emailProperty().set(email);
    }

    public final StringProperty numeroTelefoneProperty() {
        return this.numeroTelefone;
    }

    public final String getNumeroTelefone() {
        return this.numeroTelefoneProperty().get();
    }

    public final void setNumeroTelefone(final String numeroTelefone) {
        this.numeroTelefoneProperty().set(numeroTelefone);
    }

    public final StringProperty contatoProperty() {
        return this.contato;
    }

    public final String getContato() {
        return this.contatoProperty().get();
    }

    public final void setContato(final String contato) {
        this.contatoProperty().set(contato);
    }

    public final ObjectProperty<byte[]> certificadoProperty() {
        return this.certificado;
    }

    public final byte[] getCertificado() {
        return this.certificadoProperty().get();
    }

    public final void setCertificado(final byte[] certificado) {
        this.certificadoProperty().set(certificado);
    }

    public final StringProperty senhaCertificadoProperty() {
        return this.senhaCertificado;
    }

    public final String getSenhaCertificado() {
        return this.senhaCertificadoProperty().get();
    }

    public final void setSenhaCertificado(final String senhaCertificado) {
        this.senhaCertificadoProperty().set(senhaCertificado);
    }

    public final StringProperty tituloCertificadoProperty() {
        return this.tituloCertificado;
    }

    public final String getTituloCertificado() {
        return this.tituloCertificadoProperty().get();
    }

    public final void setTituloCertificado(final String tituloCertificado) {
        this.tituloCertificadoProperty().set(tituloCertificado);
    }

    public final ObjectProperty<Date> dataCertificadoProperty() {
        return this.dataCertificado;
    }

    public final Date getDataCertificado() {
        return this.dataCertificadoProperty().get();
    }

    public final void setDataCertificado(final Date dataCertificado) {
        this.dataCertificadoProperty().set(dataCertificado);
    }
}
