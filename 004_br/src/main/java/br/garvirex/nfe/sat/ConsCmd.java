package br.garvirex.nfe.sat;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de anonymous complex type.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tpAmb", "cuf", "xServ", "comando", "nSeg", "dhEnvio", "nserieSAT" })
@XmlRootElement(name = "consCmd")
public class ConsCmd {

    // Element order is tpAmb, cUF, xServ, comando, nSeg, dhEnvio, nserieSAT. tpAmb is a BigInteger
    // written as plain digits.
    @XmlElement(required = true)
    protected BigInteger tpAmb;
    @XmlElement(name = "cUF", required = true)
    protected String cuf;
    @XmlElement(required = true)
    protected String xServ;
    // This field has no @XmlElement, so it binds by default to the element comando in its
    // propOrder slot and is optional. Leaving it null omits the whole element.
    protected Comando comando;
    @XmlElement(required = true)
    protected String nSeg;
    @XmlElement(required = true)
    protected String dhEnvio;
    @XmlElement(required = true)
    protected String nserieSAT;
    // versao is a BigDecimal attribute printed in plain form with its scale kept. new
    // BigDecimal("0.10") is written as 0.10, and BigDecimal.valueOf(1) as 1.
    @XmlAttribute(name = "versao", required = true)
    protected BigDecimal versao;

    /**
     * Obtém o valor da propriedade tpAmb.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTpAmb() {
        return tpAmb;
    }

    /**
     * Define o valor da propriedade tpAmb.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTpAmb(BigInteger value) {
        this.tpAmb = value;
    }

    /**
     * Obtém o valor da propriedade cuf.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCUF() {
        return cuf;
    }

    /**
     * Define o valor da propriedade cuf.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCUF(String value) {
        this.cuf = value;
    }

    /**
     * Obtém o valor da propriedade xServ.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXServ() {
        return xServ;
    }

    /**
     * Define o valor da propriedade xServ.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXServ(String value) {
        this.xServ = value;
    }

    /**
     * Obtém o valor da propriedade comando.
     * 
     * @return
     *     possible object is
     *     {@link Comando }
     *     
     */
    public Comando getComando() {
        return comando;
    }

    /**
     * Define o valor da propriedade comando.
     * 
     * @param value
     *     allowed object is
     *     {@link Comando }
     *     
     */
    public void setComando(Comando value) {
        this.comando = value;
    }

    /**
     * Obtém o valor da propriedade nSeg.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNSeg() {
        return nSeg;
    }

    /**
     * Define o valor da propriedade nSeg.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNSeg(String value) {
        this.nSeg = value;
    }

    /**
     * Obtém o valor da propriedade dhEnvio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDhEnvio() {
        return dhEnvio;
    }

    /**
     * Define o valor da propriedade dhEnvio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDhEnvio(String value) {
        this.dhEnvio = value;
    }

    /**
     * Obtém o valor da propriedade nserieSAT.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNserieSAT() {
        return nserieSAT;
    }

    /**
     * Define o valor da propriedade nserieSAT.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNserieSAT(String value) {
        this.nserieSAT = value;
    }

    /**
     * Obtém o valor da propriedade versao.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVersao() {
        return versao;
    }

    /**
     * Define o valor da propriedade versao.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVersao(BigDecimal value) {
        this.versao = value;
    }


    /**
     * <p>Classe Java de anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "status" })
    public static class Comando {

        // Each entry becomes its own status element, in list order. An empty list writes no status
        // elements, despite required = true.
        @XmlElement(required = true)
        protected List<String> status;
        // idCmd is an optional attribute on comando. A null value leaves it out.
        @XmlAttribute(name = "idCmd")
        protected String idCmd;

        /**
         * Gets the value of the status property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the status property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getStatus().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getStatus() {
            // Lazy creation means getStatus never returns null, while the field itself stays null
            // until the first call.
            if (status == null) {
                status = new ArrayList<String>();
            }
            return this.status;
        }

        /**
         * Obtém o valor da propriedade idCmd.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getIdCmd() {
            return idCmd;
        }

        /**
         * Define o valor da propriedade idCmd.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setIdCmd(String value) {
            this.idCmd = value;
        }

    }

}
