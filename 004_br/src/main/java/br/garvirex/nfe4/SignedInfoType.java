package br.garvirex.nfe4;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = SignatureType.DSIG)
public class SignedInfoType {

	protected ReferenceType Reference;

	public ReferenceType getReference() { return Reference; }
}
