/*
 * Stand-in of the SiloDigital server (stubs/): the services that the real server asks of SEFAZ; here the XML files
 * of stubs/sefaz/ play SEFAZ.
 */
package br.garvirex.silodigital.standin;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.ESituacaoSefazCompleta;
import br.garvirex.silodigital.server.rules.remote.INfeServicos;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless(name = "NfeServicosBeanRemote")
@Remote(INfeServicos.class)
public class NfeServicosBeanRemote implements INfeServicos {

	/** baixa da "SEFAZ" o documento da chave e o armazena; cnpj (se informado) deve ser o emitente ou o destinatário */
	@Override
	public void downloadPorChave(String cnpj, String chave) throws BusinessException {
		if (Dados.DOCUMENTOS.containsKey(String.valueOf(chave))) {
			return;
		}
		String xml = LeitorNFe.sefaz().get(chave);
		if (xml == null) {
			ESituacaoSefazCompleta naoLocalizado = ESituacaoSefazCompleta.CSTAT137;
			throw Dados.erro(naoLocalizado.getCodigo(), naoLocalizado.getDescricao());
		}
		DocumentoIndexadoVO doc = LeitorNFe.indexar(xml);
		String empresa = Dados.digitos(cnpj);
		if (!Dados.vazio(empresa) && !empresa.equals(doc.getCnpjEmissor()) && !empresa.equals(doc.getCnpjDestinatario())) {
			throw Dados.erro(575, "O CNPJ " + empresa + " não é emitente nem destinatário do documento " + chave + ".");
		}
		Dados.armazenar(doc, xml, EOrigemDocumento.SEFAZ);
	}

	@Override
	public void consultarDistDfePorCNPJ(String cnpj) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public void manifestarAutomatico() {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public void downloadAutomatico() {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public void processarPendenciaWS(String cnpj) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public void processarPendenciaWS() {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public void validarAssinaturaDigital() {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}
}
