/*
 * Fetches a user record through a remote EJB proxy and starts the desktop client logged in as that
 * user. Once that returns, it launches the client's main entry again in a new JVM that points at
 * the same server. Lookup or process failures are printed, and the final print still runs.
 */
import br.sg3.gui.base.RemoteEjbFactorySilo;
import br.garvirex.silo.client.AppSilo;
import br.garvirex.silo.client.AppSiloMain;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.rules.remote.IUsuarioRemote;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.io.IOException;
import java.nio.file.Paths;

public class LogaSozinho {
	
	
	public static void main(String[] args) {
		IUsuarioRemote ejbUsuario = RemoteEjbFactorySilo.lookupStateles(IUsuarioRemote.class, "192.168.152.47", "8080");
		try {			
			UsuarioVO user = ejbUsuario.consultarUsuarioPorCodigo(1, "SD00000");
			
			String usuario = user.getCodigoUsuario();
			String senha = user.getSenhaUsuario();
			
			// Passes the stored code and password as command-line flags, so AppSilo.main performs
			// the login itself.
			AppSilo.main(new String[]{"--usuario="+usuario, "--senha="+senha});
			// Após logar, chama a main sem parametros, num novo processo (o JavaFX só inicia uma vez por processo), no mesmo servidor
			new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
					"-Dremote.connection.default.host=" + RemoteEjbFactorySilo.getHostJboss(),
					"-Dremote.connection.default.port=" + RemoteEjbFactorySilo.getPortJboss(), AppSiloMain.class.getName()).inheritIO().start().waitFor();
		} catch (BusinessException | IOException | InterruptedException e) {
			e.printStackTrace();
		}
		
		System.out.println("1");
	}
}
