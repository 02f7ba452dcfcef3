/*
 * Declares one operation, teste, which returns a JAX-WS Response.
 */
package br.linx.silodigital.api.model;

import javax.xml.ws.Response;

public interface ServiceSefaz {

    Response teste();
  
}
