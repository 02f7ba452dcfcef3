/*
 * Wraps the NFe JAXB types in JAXBElements whose names sit in one shared namespace.
 * createJaxbElement picks the wrapper by runtime type; most wrappers derive the local name from
 * the class name through getQName, while the TNFe, DistDFeInt and ProcNFe wrappers set fixed names
 * because the derived ones would be wrong.
 */
package br.garvirex.manisfestacaodestinatario;

import br.garvirex.nfe.NFeDistDFe.distDFeInt.DistDFeInt;
import br.garvirex.nfe.TNFe;
import br.garvirex.nfe.TNfeProc;
import br.garvirex.nfe.nfedownloadnf.TDownloadNFe;
import br.garvirex.nfe.nfedownloadnf.TRetDownloadNFe;
import br.garvirex.nfe.recepcaoevento.TEnvEvento;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * <ul>
 * Classe que tem o papel de criar as classes do jaxb e setar o NameSpace
 * </ul>
 */
public class SoftOF {

	/**
	 * Namespace URI used for every element name built here.
	 */
	private static final String HTTP_WWW_PORTALFISCAL_INF_BR_NFE = "http://www.portalfiscal.inf.br/nfe";

	private static JAXBElement<TDownloadNFe> createDownloadNFe(TDownloadNFe obj) {
		return new JAXBElement<TDownloadNFe>(getQName(obj),
				TDownloadNFe.class, obj);

	}

	private static JAXBElement<TRetDownloadNFe> createRetDownloadNFe(
			TRetDownloadNFe obj) {
		return new JAXBElement<TRetDownloadNFe>(getQName(obj),
				TRetDownloadNFe.class, obj);
	}

	private static JAXBElement<TEnvEvento> createTEnvEvento(TEnvEvento obj) {
		return new JAXBElement<TEnvEvento>(getQName(obj), TEnvEvento.class,
				obj);
	}

	/**
	 * getQName would turn TNFe into "nFe", so the name "NFe" is given directly.
	 */
	private static JAXBElement<?> createTNFe(TNFe obj) {
		QName qName = new QName(HTTP_WWW_PORTALFISCAL_INF_BR_NFE, "NFe");
		return new JAXBElement<TNFe>(qName, TNFe.class, obj);
	}

	private static JAXBElement<?> createTNfeProc(TNfeProc obj) {
		return new JAXBElement<TNfeProc>(getQName(obj), TNfeProc.class, obj);
	}

	/**
	 * DistDFeInt has no leading T, so getQName would drop the D and give "istDFeInt".
	 */
	private static JAXBElement<?> createDistDFeInt(DistDFeInt obj) {
		QName qName = new QName(HTTP_WWW_PORTALFISCAL_INF_BR_NFE, "distDFeInt");
		return new JAXBElement<DistDFeInt>(qName, DistDFeInt.class, obj);
		 
	}

	/**
	 * The derived name would be "rocNFe", so "nfeProc" is given explicitly.
	 */
	private static JAXBElement<?> createProcNfe(TRetDownloadNFe.RetNFe.ProcNFe obj) {
		QName qName = new QName(HTTP_WWW_PORTALFISCAL_INF_BR_NFE, "nfeProc");
		return new JAXBElement<TRetDownloadNFe.RetNFe.ProcNFe>(qName, TRetDownloadNFe.RetNFe.ProcNFe.class, obj);
	}

	/**
	 * Removes the first character, then lowercases the new first one; the charAt argument is read
	 * after deleteCharAt, so "TDownloadNFe" becomes "DownloadNFe" and then "downloadNFe", and
	 * "TEnvEvento" becomes "envEvento".
	 */
	private static QName getQName(Object obj) {
		StringBuilder sb = new StringBuilder(obj.getClass().getSimpleName());
		sb = sb.deleteCharAt(0).replace(0, 1,
				(sb.charAt(0) + "").toLowerCase());
		return new QName(HTTP_WWW_PORTALFISCAL_INF_BR_NFE, sb.toString());
	}

	/**
	 *<ul>
	 * Tem como objetivo criar o JAXBElement com o namespace
	 *</ul>
	 */
	public static JAXBElement<?> createJaxbElement(Object obj) {
		// Checks run in this order and the first match wins; any other type, or null, returns
		// null, which objToStr's marshaller then rejects.
		if (obj instanceof TDownloadNFe) {
			return createDownloadNFe((TDownloadNFe) obj);
		} else if (obj instanceof TEnvEvento) {
			return createTEnvEvento((TEnvEvento) obj);
		} else if (obj instanceof TRetDownloadNFe) {
			return createRetDownloadNFe((TRetDownloadNFe) obj);
		} else if (obj instanceof TNFe) {
			return createTNFe((TNFe) obj);
		} else if (obj instanceof TNfeProc) {
			return createTNfeProc((TNfeProc) obj);
		} else if (obj instanceof TRetDownloadNFe.RetNFe.ProcNFe) {
			return createProcNfe((TRetDownloadNFe.RetNFe.ProcNFe) obj);
		} else if (obj instanceof DistDFeInt) {
			return createDistDFeInt((DistDFeInt) obj);
		}
		return null;
	}

}
