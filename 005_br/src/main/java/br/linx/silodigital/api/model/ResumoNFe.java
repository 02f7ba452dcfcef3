/*
 * Carries the summary data of one NF-e as a mutable bean, with a private field and a plain getter
 * and setter for each value and no validation or defaults. RetornoSiloSefaz collects these objects
 * in its downloadPendentes list. Note type and situation are held as enums whose getCodigo gives
 * their string codes, and the other identifiers stay strings.
 */
package br.linx.silodigital.api.model;

import br.linx.silodigital.api.enums.ESituacaoResumoNFe;
import br.linx.silodigital.api.enums.ETipoNotaResumoNFe;

import java.util.Date;

public class ResumoNFe {

    /**
     * Stored exactly as given, with no length or format check.
     */
    private String chaveNfe;
    private String cnpjEmitente;
    private String cpf;
    private String razaoEmitente;
    private String inscricaoEstadual;
    /**
     * Date fields store and return the same mutable java.util.Date instance, so changing a
     * returned date changes this object.
     */
    private Date dataEmissao;
    private ETipoNotaResumoNFe tipoNota;
    /**
     * Boxed Double, so it stays null until it is set.
     */
    private Double valorNotaFiscal;
    private String digestValue;
    private Date dataHoraRecebimento;
    /**
     * Kept as a string, like ultimoNSU and maxNSU in RetornoSiloSefaz.
     */
    private String numeroSequencialUnico;
    /**
     * Null until set; there is no default situation.
     */
    private ESituacaoResumoNFe situacaoNfe;

    public String getChaveNfe() {
        return chaveNfe;
    }

    public void setChaveNfe(String chaveNfe) {
        this.chaveNfe = chaveNfe;
    }

    public String getCnpjEmitente() {
        return cnpjEmitente;
    }

    public void setCnpjEmitente(String cnpjEmitente) {
        this.cnpjEmitente = cnpjEmitente;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getRazaoEmitente() {
        return razaoEmitente;
    }

    public void setRazaoEmitente(String razaoEmitente) {
        this.razaoEmitente = razaoEmitente;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Double getValorNotaFiscal() {
        return valorNotaFiscal;
    }

    public void setValorNotaFiscal(Double valorNotaFiscal) {
        this.valorNotaFiscal = valorNotaFiscal;
    }

    public String getDigestValue() {
        return digestValue;
    }

    public void setDigestValue(String digestValue) {
        this.digestValue = digestValue;
    }

    public Date getDataHoraRecebimento() {
        return dataHoraRecebimento;
    }

    public void setDataHoraRecebimento(Date dataHoraRecebimento) {
        this.dataHoraRecebimento = dataHoraRecebimento;
    }

    public String getNumeroSequencialUnico() {
        return numeroSequencialUnico;
    }

    public void setNumeroSequencialUnico(String numeroSequencialUnico) {
        this.numeroSequencialUnico = numeroSequencialUnico;
    }

    public ESituacaoResumoNFe getSituacaoNfe() {
        return situacaoNfe;
    }

    public void setSituacaoNfe(ESituacaoResumoNFe situacaoNfe) {
        this.situacaoNfe = situacaoNfe;
    }

    public ETipoNotaResumoNFe getTipoNota() {
        return tipoNota;
    }

    public void setTipoNota(ETipoNotaResumoNFe tipoNota) {
        this.tipoNota = tipoNota;
    }

}
