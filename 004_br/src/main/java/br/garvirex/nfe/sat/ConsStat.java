/*
 * Maps the consStat XML message to and from Java objects through JAXB annotations. The root
 * element carries a versao attribute and seven child elements, written in the fixed propOrder
 * sequence. The last child, status, nests a Status object that holds twenty-two more text
 * elements. Every value is kept as a plain string, so no parsing, formatting or range checking
 * happens here, and text is written as given apart from XML escaping. Under FIELD access JAXB
 * reads and writes the protected fields directly, so the getters and setters serve only Java
 * callers. Setters may be called in any order, because output order comes from propOrder rather
 * than call order.
 */
package br.garvirex.nfe.sat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder entries are Java field names, not XML names, so renaming a field such as cuf means
 * editing this list too, or JAXB refuses to build its context. The empty type name makes this an
 * anonymous type declared inline under the consStat root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tpAmb",
    "cuf",
    "xServ",
    "nSeg",
    "dhEnvio",
    "nserieSAT",
    "status"
})
@XmlRootElement(name = "consStat")
public class ConsStat {

    // required=true marks the element as mandatory in the schema JAXB derives from these classes.
    // Nothing in the setters rejects null, and a null field is simply not written.
    @XmlElement(required = true)
    protected String tpAmb;
    // The field is named cuf but the element is cUF, and the name attribute carries that mapping;
    // propOrder above still refers to the field name.
    @XmlElement(name = "cUF", required = true)
    protected String cuf;
    @XmlElement(required = true)
    protected String xServ;
    @XmlElement(required = true)
    protected String nSeg;
    // Held as text, so no date parsing or time-zone handling is done here and the caller must
    // supply the value already formatted.
    @XmlElement(required = true)
    protected String dhEnvio;
    @XmlElement(required = true)
    protected String nserieSAT;
    // Without @XmlElement this field is still bound under FIELD access, as an optional element
    // named status. If it is left null, the whole status block is omitted from the output.
    protected Status status;
    // This is an attribute of consStat rather than a child element, which is why it is absent from
    // propOrder, and like the elements it is required only in the derived schema.
    @XmlAttribute(name = "versao", required = true)
    protected String versao;

    /**
     * Obt√©m o valor da propriedade tpAmb.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(String value) {
        this.tpAmb = value;
    }

    // Getter names such as getCUF do not affect the XML, because JAXB binds the fields directly.
    public String getCUF() {
        return cuf;
    }

    public void setCUF(String value) {
        this.cuf = value;
    }

    public String getXServ() {
        return xServ;
    }

    public void setXServ(String value) {
        this.xServ = value;
    }

    public String getNSeg() {
        return nSeg;
    }

    public void setNSeg(String value) {
        this.nSeg = value;
    }

    public String getDhEnvio() {
        return dhEnvio;
    }

    public void setDhEnvio(String value) {
        this.dhEnvio = value;
    }

    public String getNserieSAT() {
        return nserieSAT;
    }

    public void setNserieSAT(String value) {
        this.nserieSAT = value;
    }

    public Status getStatus() {
        return status;
    }

    // Stores the given Status object by reference, so later changes to that object show up when
    // this message is marshalled.
    public void setStatus(Status value) {
        this.status = value;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    /**
     * <p>Classe Java de anonymous complex type.
     * 
     * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element ref="{}tipoLan"/&gt;
     *         &lt;element ref="{}lanIP"/&gt;
     *         &lt;element ref="{}lanMAC"/&gt;
     *         &lt;element ref="{}lanMASK"/&gt;
     *         &lt;element ref="{}lanGW"/&gt;
     *         &lt;element ref="{}lanDNS1"/&gt;
     *         &lt;element ref="{}lanDNS2"/&gt;
     *         &lt;element ref="{}statLan"/&gt;
     *         &lt;element ref="{}nBat"/&gt;
     *         &lt;element ref="{}mtTotal"/&gt;
     *         &lt;element ref="{}mtUsada"/&gt;
     *         &lt;element ref="{}datahora"/&gt;
     *         &lt;element ref="{}verSoft"/&gt;
     *         &lt;element ref="{}verLay"/&gt;
     *         &lt;element ref="{}ultimoCFe"/&gt;
     *         &lt;element ref="{}listaInicial"/&gt;
     *         &lt;element ref="{}listafinal"/&gt;
     *         &lt;element ref="{}dhTransmissao"/&gt;
     *         &lt;element ref="{}dhComunicacao"/&gt;
     *         &lt;element ref="{}CERT_EMISSAO"/&gt;
     *         &lt;element ref="{}CERT_VENCIMENTO"/&gt;
     *         &lt;element ref="{}ESTADO_OPERACAO"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "tipoLan",
        "lanIP",
        "lanMAC",
        "lanMASK",
        "lanGW",
        "lanDNS1",
        "lanDNS2",
        "statLan",
        "nBat",
        "mtTotal",
        "mtUsada",
        "datahora",
        "verSoft",
        "verLay",
        "ultimoCFe",
        "listaInicial",
        "listafinal",
        "dhTransmissao",
        "dhComunicacao",
        "certemissao",
        "certvencimento",
        "estadooperacao"
    })
    public static class Status {

        // Status is a static nested class, so JAXB can create it with its implicit no-argument
        // constructor while unmarshalling the status element. Like the outer class, it binds
        // string fields directly, in its own propOrder.
        @XmlElement(required = true)
        protected String tipoLan;
        @XmlElement(required = true)
        protected String lanIP;
        @XmlElement(required = true)
        protected String lanMAC;
        @XmlElement(required = true)
        protected String lanMASK;
        @XmlElement(required = true)
        protected String lanGW;
        @XmlElement(required = true)
        protected String lanDNS1;
        @XmlElement(required = true)
        protected String lanDNS2;
        @XmlElement(required = true)
        protected String statLan;
        // Numeric-looking values such as this one and the memory fields below are still strings,
        // so leading zeros or units in the text survive a round trip unchanged.
        @XmlElement(required = true)
        protected String nBat;
        @XmlElement(required = true)
        protected String mtTotal;
        @XmlElement(required = true)
        protected String mtUsada;
        @XmlElement(required = true)
        protected String datahora;
        @XmlElement(required = true)
        protected String verSoft;
        @XmlElement(required = true)
        protected String verLay;
        @XmlElement(required = true)
        protected String ultimoCFe;
        @XmlElement(required = true)
        protected String listaInicial;
        @XmlElement(required = true)
        protected String listafinal;
        @XmlElement(required = true)
        protected String dhTransmissao;
        @XmlElement(required = true)
        protected String dhComunicacao;
        // This field and the two after it map to underscored upper-case element names, so each
        // needs an explicit name while its Java field and propOrder entry stay lower-case.
        @XmlElement(name = "CERT_EMISSAO",required = true)
        protected String certemissao;
        @XmlElement(name = "CERT_VENCIMENTO",required = true)
        protected String certvencimento;
        @XmlElement(name = "ESTADO_OPERACAO",required = true)
        protected String estadooperacao;

        public String getTipoLan() {
            return tipoLan;
        }

        public void setTipoLan(String value) {
            this.tipoLan = value;
        }

        public String getLanIP() {
            return lanIP;
        }

        public void setLanIP(String value) {
            this.lanIP = value;
        }

        public String getLanMAC() {
            return lanMAC;
        }

        public void setLanMAC(String value) {
            this.lanMAC = value;
        }

        public String getLanMASK() {
            return lanMASK;
        }

        public void setLanMASK(String value) {
            this.lanMASK = value;
        }

        public String getLanGW() {
            return lanGW;
        }

        public void setLanGW(String value) {
            this.lanGW = value;
        }

        public String getLanDNS1() {
            return lanDNS1;
        }

        public void setLanDNS1(String value) {
            this.lanDNS1 = value;
        }

        public String getLanDNS2() {
            return lanDNS2;
        }

        public void setLanDNS2(String value) {
            this.lanDNS2 = value;
        }

        public String getStatLan() {
            return statLan;
        }

        public void setStatLan(String value) {
            this.statLan = value;
        }

        public String getNBat() {
            return nBat;
        }

        public void setNBat(String value) {
            this.nBat = value;
        }

        public String getMtTotal() {
            return mtTotal;
        }

        public void setMtTotal(String value) {
            this.mtTotal = value;
        }

        public String getMtUsada() {
            return mtUsada;
        }

        public void setMtUsada(String value) {
            this.mtUsada = value;
        }

        public String getDatahora() {
            return datahora;
        }

        public void setDatahora(String value) {
            this.datahora = value;
        }

        public String getVerSoft() {
            return verSoft;
        }

        public void setVerSoft(String value) {
            this.verSoft = value;
        }

        public String getVerLay() {
            return verLay;
        }

        public void setVerLay(String value) {
            this.verLay = value;
        }

        public String getUltimoCFe() {
            return ultimoCFe;
        }

        public void setUltimoCFe(String value) {
            this.ultimoCFe = value;
        }

        public String getListaInicial() {
            return listaInicial;
        }

        public void setListaInicial(String value) {
            this.listaInicial = value;
        }

        public String getListafinal() {
            return listafinal;
        }

        public void setListafinal(String value) {
            this.listafinal = value;
        }

        public String getDhTransmissao() {
            return dhTransmissao;
        }

        public void setDhTransmissao(String value) {
            this.dhTransmissao = value;
        }

        public String getDhComunicacao() {
            return dhComunicacao;
        }

        public void setDhComunicacao(String value) {
            this.dhComunicacao = value;
        }

        // The accessor names drop the underscore of CERT_EMISSAO, and they play no part in the
        // binding.
        public String getCERTEMISSAO() {
            return certemissao;
        }

        public void setCERTEMISSAO(String value) {
            this.certemissao = value;
        }

        public String getCERTVENCIMENTO() {
            return certvencimento;
        }

        public void setCERTVENCIMENTO(String value) {
            this.certvencimento = value;
        }

        public String getESTADOOPERACAO() {
            return estadooperacao;
        }

        public void setESTADOOPERACAO(String value) {
            this.estadooperacao = value;
        }

    }

}
