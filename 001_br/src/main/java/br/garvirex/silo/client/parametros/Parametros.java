/*
 * Builds the plain-HTTP base address of the application server from the host and port held by
 * RemoteEjbFactorySilo, and from it the address for downloading a DANFE by its key.
 */
package br.garvirex.silo.client.parametros;

import br.sg3.gui.base.RemoteEjbFactorySilo;

import java.net.MalformedURLException;
import java.net.URL;

public class Parametros {

    public static String getUrlServidor(){
        String host = RemoteEjbFactorySilo.getHostJboss();
        String port = RemoteEjbFactorySilo.getPortJboss();
        return "http://" + host + ":" + port + "/";
    }
    
    public static URL getUrlDowloadDanfe(String chave) {
        
        try {
            return new URL(getUrlServidor() + "silodigital-danfe/nfe/danfe/" + chave);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
