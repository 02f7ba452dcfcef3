package updater;

/**
 * Nucleo do atualizador, carregado do jar do cliente: executa e encerra o cliente e o avisa de uma nova versao.
 */
public interface SiloDigitalUpdaterCore {

	void start();

	void stop();

	void notifyUpdate();

	void setParametrosServidor(String servidor, String porta);
}
