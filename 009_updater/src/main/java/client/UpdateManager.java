package client;

/**
 * Recebe o andamento da atualizacao (progresso e etapa) e decide o fechamento da aplicacao para atualizar.
 */
public interface UpdateManager {

	void setProgress(int progresso);

	void setInfo(String info, int tamanho);

	void verifyToCloseAppToUpdate();
}
