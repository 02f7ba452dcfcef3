package br.garvirex.nfe4;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import br.garvirex.nfe4.TNFe.InfNFe.Det.Imposto;

/**
 * Declaracoes dos grupos de tributos do item (conteudo de {@link Imposto#getContent()}).
 */
@XmlRegistry
public class ObjectFactory {

	static final String NFE = "http://www.portalfiscal.inf.br/nfe";

	@XmlElementDecl(namespace = NFE, name = "ICMS", scope = Imposto.class)
	public JAXBElement<Imposto.ICMS> createTNFeInfNFeDetImpostoICMS(Imposto.ICMS value) {
		return new JAXBElement<>(new QName(NFE, "ICMS"), Imposto.ICMS.class, Imposto.class, value);
	}

	@XmlElementDecl(namespace = NFE, name = "IPI", scope = Imposto.class)
	public JAXBElement<TIpi> createTNFeInfNFeDetImpostoIPI(TIpi value) {
		return new JAXBElement<>(new QName(NFE, "IPI"), TIpi.class, Imposto.class, value);
	}

	@XmlElementDecl(namespace = NFE, name = "PIS", scope = Imposto.class)
	public JAXBElement<Imposto.PIS> createTNFeInfNFeDetImpostoPIS(Imposto.PIS value) {
		return new JAXBElement<>(new QName(NFE, "PIS"), Imposto.PIS.class, Imposto.class, value);
	}

	@XmlElementDecl(namespace = NFE, name = "COFINS", scope = Imposto.class)
	public JAXBElement<Imposto.COFINS> createTNFeInfNFeDetImpostoCOFINS(Imposto.COFINS value) {
		return new JAXBElement<>(new QName(NFE, "COFINS"), Imposto.COFINS.class, Imposto.class, value);
	}
}
