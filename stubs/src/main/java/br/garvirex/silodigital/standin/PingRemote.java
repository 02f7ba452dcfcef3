/* Stand-in of the SiloDigital server (stubs/): answers the client's ping. */
package br.garvirex.silodigital.standin;

import br.garvirex.silodigital.server.rules.remote.IPing;

import java.time.LocalDateTime;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless(name = "PingRemote")
@Remote(IPing.class)
public class PingRemote implements IPing {

	@Override
	public String ping() {
		return "Silo Digital (stand-in) " + LocalDateTime.now();
	}
}
