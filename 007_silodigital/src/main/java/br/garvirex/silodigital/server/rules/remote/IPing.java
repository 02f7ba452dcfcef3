/*
 * Remote call with no arguments that returns a string, usable to check that the server bean
 * answers.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;

@Sg3EjbId(module = "silodigital.server", impl = "PingRemote")
public interface IPing {
    String ping();
}
