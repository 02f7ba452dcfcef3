package br.garvirex.nfe4;

import javax.xml.bind.annotation.XmlType;

/**
 * Assinatura XML (xmldsig) da NF-e: so o caminho ate o DigestValue.
 */
@XmlType(namespace = SignatureType.DSIG)
public class SignatureType {

	static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";

	protected SignedInfoType SignedInfo;

	public SignedInfoType getSignedInfo() { return SignedInfo; }
}
