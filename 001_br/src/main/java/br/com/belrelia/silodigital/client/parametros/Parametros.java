/*
 * Builds server URLs from the host and port the EJB factory resolves, so a system property or an
 * earlier factory setup changes them.
 */
package br.com.belrelia.silodigital.client.parametros;

import br.sg3.gui.base.RemoteEjbFactorySilo;

import java.net.MalformedURLException;
import java.net.URL;

public class Parametros {

    public static String getUrlServidor() {
        return "http://" + RemoteEjbFactorySilo.getHostJboss() + ":" + RemoteEjbFactorySilo.getPortJboss() + "/";
    }

    public static URL getUrlDowloadDanfe(String chave) {
        try {
            return new URL(getUrlServidor() + "silodigital-danfe/nfe/danfe/" + chave);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
