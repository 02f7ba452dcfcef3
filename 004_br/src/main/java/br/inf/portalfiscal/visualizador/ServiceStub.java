package br.inf.portalfiscal.visualizador;

/**
 * Cliente do servico ConsultarSituacaoNFe do visualizador: so a resposta que {@link ServiceCallbackHandler} recebe.
 */
public class ServiceStub {

	public static class ConsultarSituacaoNFeResponse {
	}
}
