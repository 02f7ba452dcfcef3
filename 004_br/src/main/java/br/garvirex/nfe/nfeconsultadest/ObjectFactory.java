/*
 * Gives JAXB no-argument factories for the TConsNFeDest request type, the TRetConsNFeDest reply
 * and its nested Ret, ResNFe, ResCanc and ResCCe classes; each call returns a new, empty instance.
 */
package br.garvirex.nfe.nfeconsultadest;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public TRetConsNFeDest createTRetConsNFeDest() {
        return new TRetConsNFeDest();
    }


    public TRetConsNFeDest.Ret createTRetConsNFeDestRet() {
        return new TRetConsNFeDest.Ret();
    }

    public TConsNFeDest createTConsNFeDest() {
        return new TConsNFeDest();
    }

    /**
     * With three levels of nesting, the factory name joins every enclosing class name in order.
     */
    public TRetConsNFeDest.Ret.ResNFe createTRetConsNFeDestRetResNFe() {
        return new TRetConsNFeDest.Ret.ResNFe();
    }

    public TRetConsNFeDest.Ret.ResCanc createTRetConsNFeDestRetResCanc() {
        return new TRetConsNFeDest.Ret.ResCanc();
    }

    public TRetConsNFeDest.Ret.ResCCe createTRetConsNFeDestRetResCCe() {
        return new TRetConsNFeDest.Ret.ResCCe();
    }

}
