/*
 * Maps an XML text or DOM document to an ETipoNFE constant. The version read by Util.getVersao
 * selects a group of constants. Within that group, the name of the first child node is compared
 * with each constant's tag in turn. The first match wins, and null means no match.
 * identificaClassXML ignores its input and returns the same class each time, cast unchecked to the
 * caller's type.
 */
package br.garvirex.nfe.servicos;

import br.garvirex.nfe.enums.EVersao;
import br.garvirex.nfe.nfedownloadnf.TRetDownloadNFe;
import br.garvirex.utils.nfe.Util;

import org.w3c.dom.Document;

public class IdentificarXml {

	public static ETipoNFE identificaTipoXML(String xmlStr) {
		return identificaTipoXML(Util.documentFactory(xmlStr));
	}

    public static <T> Class<T> identificaClassXML(String xmlStr) { //TODO Identifcar classe
    	return (Class<T>) TRetDownloadNFe.RetNFe.ProcNFe.class;
    }

	public static ETipoNFE identificaTipoXML(Document xmlDoc) {
		String versao = Util.getVersao(xmlDoc);
		// The name of the document's first child node is what each branch compares with getTag.
		String tipo = xmlDoc.getFirstChild().getNodeName();
		if (EVersao.V200.toString().equals(versao)) {
			if (ETipoNFE.NFE_PROC_V200.getTag().equals(tipo)) {
				return ETipoNFE.NFE_PROC_V200;
			}
			if (ETipoNFE.CANC_NFE_V200.getTag().equals(tipo)) {
				return ETipoNFE.CANC_NFE_V200;
			}
			if (ETipoNFE.INUT_NFE_V200.getTag().equals(tipo)) {
				return ETipoNFE.INUT_NFE_V200;
			}
			if (ETipoNFE.NFE_V200.getTag().equals(tipo)) {
				return ETipoNFE.NFE_V200;
			}
			if (ETipoNFE.ENVI_NFE_V200.getTag().equals(tipo)) {
				return ETipoNFE.ENVI_NFE_V200;
			}
		}
			
		if (EVersao.V300.toString().equals(versao)) {
			if (ETipoNFE.NFCE_V300.getTag().equals(tipo)) {
				return ETipoNFE.NFCE_V300;
			}
			if (ETipoNFE.NFCE_PROC_V300.getTag().equals(tipo)) {
				return ETipoNFE.NFCE_PROC_V300;
			}
			if (ETipoNFE.NFCE_V310.getTag().equals(tipo)) {
				return ETipoNFE.NFCE_V310;
			}
			if (ETipoNFE.NFCE_PROC_V310.getTag().equals(tipo)) {
				return ETipoNFE.NFCE_PROC_V310;
			}
		}
		// Example: a document whose version equals EVersao.V310's string and whose first node is
		// nfeProc fails the first three checks and returns NFE_PROC_V310.
		if (EVersao.V310.toString().equals(versao)) {
			if (ETipoNFE.RET_CONS_STAT_SERV_V310.getTag().equals(tipo)) {
				return ETipoNFE.RET_CONS_STAT_SERV_V310;
			}
			if (ETipoNFE.NFE_V310.getTag().equals(tipo)) {
				return ETipoNFE.NFE_V310;
			}
			if (ETipoNFE.ENVI_NFE_V310.getTag().equals(tipo)) {
				return ETipoNFE.ENVI_NFE_V310;
			}
			if (ETipoNFE.NFE_PROC_V310.getTag().equals(tipo)) {
				return ETipoNFE.NFE_PROC_V310;
			}
		}

		if (EVersao.V400.toString().equals(versao)) {
		    if (ETipoNFE.PROC_NFE_V400.getTag().equals(tipo))
            {
                return ETipoNFE.PROC_NFE_V400;
            }
			if (ETipoNFE.NFE_V400.getTag().equals(tipo))
			{
				return ETipoNFE.NFE_V400;
			}
			if (ETipoNFE.NFE_PROC_V400.getTag().equals(tipo))
			{
				return ETipoNFE.NFE_PROC_V400;
			}
			if (ETipoNFE.CANC_NFE_V400.getTag().equals(tipo)) {
				return ETipoNFE.CANC_NFE_V400;
			}
		}
		// Reached when the version matches no group, or when the tag matches no constant in its
		// group, such as cancNFe under V310.
		return null;
	}
}
