/*
 * Maps the envLog XML message through JAXB as a versao attribute plus six required elements in the
 * fixed propOrder sequence. The log content travels as a single string element between cUF and
 * nSeg. Fields are bound directly, so the getters and setters do not shape the XML.
 */
package br.garvirex.nfe.sat;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tpAmb",
    "cuf",
    "log",
    "nSeg",
    "dhEnvio",
    "nserieSAT"
})
@XmlRootElement(name = "envLog")
public class EnvLog {

    // Unlike the sibling message classes, tpAmb here is a BigInteger, so it is handled in integer
    // form. For example, text 01 is read as 1 and written back as 1, losing the leading zero.
    @XmlElement(required = true)
    protected BigInteger tpAmb;
    @XmlElement(name = "cUF", required = true)
    protected String cuf;
    // JAXB escapes any markup characters in this text on output, so the content is sent as
    // character data rather than embedded XML.
    @XmlElement(required = true)
    protected String log;
    @XmlElement(required = true)
    protected String nSeg;
    @XmlElement(required = true)
    protected String dhEnvio;
    @XmlElement(required = true)
    protected String nserieSAT;
    @XmlAttribute(name = "versao", required = true)
    protected String versao;

    public BigInteger getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(BigInteger value) {
        this.tpAmb = value;
    }

    public String getCUF() {
        return cuf;
    }

    public void setCUF(String value) {
        this.cuf = value;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String value) {
        this.log = value;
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

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

}
