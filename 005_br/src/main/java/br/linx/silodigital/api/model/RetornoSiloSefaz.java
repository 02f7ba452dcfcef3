/*
 * Gathers the result of one SEFAZ query: two NSU markers as strings, plus lists of pending
 * ResumoNFe summaries, notasCanceladas strings and XmlProcNFe entries.
 */
package br.linx.silodigital.api.model;

import java.util.ArrayList;
import java.util.List;

public class RetornoSiloSefaz {
    
    /**
     * Both NSU values start null; only the lists get initial values.
     */
    private String ultimoNSU;
    private String maxNSU;
    private List<ResumoNFe> downloadPendentes;
    private List<String> notasCanceladas;
    private List<XmlProcNFe> xmlProcNFes;

    /**
     * Starts all three lists empty so that the getters return lists ready for add calls; a setter
     * given null replaces that list with null.
     */
    public RetornoSiloSefaz() {
        this.downloadPendentes = new ArrayList<ResumoNFe>();
        this.notasCanceladas = new ArrayList<String>();
        this.xmlProcNFes = new ArrayList<XmlProcNFe>();
    }

    public String getUltimoNSU() {
        return ultimoNSU;
    }

    public void setUltimoNSU(String ultimoNSU) {
        this.ultimoNSU = ultimoNSU;
    }

    public String getMaxNSU() {
        return maxNSU;
    }

    public void setMaxNSU(String maxNSU) {
        this.maxNSU = maxNSU;
    }

    /**
     * Getters return the held list itself, so additions made through them change this object.
     */
    public List<ResumoNFe> getDownloadPendentes() {
        return downloadPendentes;
    }

    public void setDownloadPendentes(List<ResumoNFe> downloadPendentes) {
        this.downloadPendentes = downloadPendentes;
    }

    public List<XmlProcNFe> getXmlProcNFes() {
        return xmlProcNFes;
    }

    public void setXmlProcNFes(List<XmlProcNFe> xmlProcNFes) {
        this.xmlProcNFes = xmlProcNFes;
    }

    public List<String> getNotasCanceladas() {
        return notasCanceladas;
    }

    public void setNotasCanceladas(List<String> notasCanceladas) {
        this.notasCanceladas = notasCanceladas;
    }
}
