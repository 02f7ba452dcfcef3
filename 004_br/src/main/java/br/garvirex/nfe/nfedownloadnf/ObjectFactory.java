/*
 * Gives JAXB no-argument factories for the TDownloadNFe request, the TRetDownloadNFe reply and its
 * nested RetNFe, ProcNFe and ProcNFeGrupoZip classes; each call returns a new, empty instance.
 */
package br.garvirex.nfe.nfedownloadnf;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public TRetDownloadNFe createTRetDownloadNFe() {
        return new TRetDownloadNFe();
    }


    public TRetDownloadNFe.RetNFe createTRetDownloadNFeRetNFe() {
        return new TRetDownloadNFe.RetNFe();
    }

    public TDownloadNFe createTDownloadNFe() {
        return new TDownloadNFe();
    }

    public TRetDownloadNFe.RetNFe.ProcNFeGrupoZip createTRetDownloadNFeRetNFeProcNFeGrupoZip() {
        return new TRetDownloadNFe.RetNFe.ProcNFeGrupoZip();
    }

    public TRetDownloadNFe.RetNFe.ProcNFe createTRetDownloadNFeRetNFeProcNFe() {
        return new TRetDownloadNFe.RetNFe.ProcNFe();
    }

}
