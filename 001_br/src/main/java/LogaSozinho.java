/*
 * Starts the client already logged in: it looks up the user service on a fixed server, fetches one
 * hard-coded user's code and password and hands them to AppSilo.main as --usuario and --senha
 * arguments, printing any BusinessException.
 */
import br.sg3.gui.base.RemoteEjbFactorySilo;
import br.garvirex.silo.client.AppSilo;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.rules.remote.IUsuarioRemote;
import br.garvirex.silodigital.server.vo.UsuarioVO;

public class LogaSozinho {
	
	
	public static void main(String[] args) {
		// This first lookup creates the factory singleton, so the host and port given here stay in
		// effect for every later lookup in the run.
		IUsuarioRemote ejbUsuario = RemoteEjbFactorySilo.lookupStateles(IUsuarioRemote.class, "192.168.152.47", "8080");
		try {			
			UsuarioVO user = ejbUsuario.consultarUsuarioPorCodigo(1, "SD00000");
			
			String usuario = user.getCodigoUsuario();
			String senha = user.getSenhaUsuario();
			
			AppSilo.main(new String[]{"--usuario="+usuario, "--senha="+senha});
			// Após logar, chama a main sem parametros
			AppSilo.main();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		
		System.out.println("1");
	}
}
