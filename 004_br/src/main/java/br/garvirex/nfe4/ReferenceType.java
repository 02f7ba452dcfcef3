package br.garvirex.nfe4;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = SignatureType.DSIG)
public class ReferenceType {

	protected byte[] DigestValue;

	public byte[] getDigestValue() { return DigestValue; }
}
