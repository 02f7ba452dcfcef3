package br.garvirex.silo.client;

/**
 * Main-Class do jar do cliente (silodigital.client-2.0-jfx.jar, executado com java -jar pelo atualizador): uma classe
 * que estende Application nao pode ser a Main-Class com o JavaFX no class path.
 */
public final class AppSiloMain {

	private AppSiloMain() {
	}

	public static void main(String[] args) {
		AppSilo.main(args);
	}
}
