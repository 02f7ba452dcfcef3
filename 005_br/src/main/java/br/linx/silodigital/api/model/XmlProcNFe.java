package br.linx.silodigital.api.model;

/**
 * XML de uma NF-e processada (nfeProc) com a sua chave de acesso.
 */
public class XmlProcNFe {

    private String chave;
    private String xml;

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }
}
