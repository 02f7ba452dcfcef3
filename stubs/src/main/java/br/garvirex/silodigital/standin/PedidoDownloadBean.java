/*
 * Stand-in of the SiloDigital server (stubs/): bulk download requests of stored XML. A request is processed at once:
 * its documents are chosen when it is saved, and DownloadServlet serves them as zip parts.
 */
package br.garvirex.silodigital.standin;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.dto.PedidoDownloadDTO;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.ESituacaoDownload;
import br.garvirex.silodigital.server.rules.remote.IPedidoDownloadRemote;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.garvirex.silodigital.server.vo.ParametrosListarVO;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless(name = "PedidoDownloadBean")
@Remote(IPedidoDownloadRemote.class)
public class PedidoDownloadBean implements IPedidoDownloadRemote {

	@Override
	public List<PedidoDownloadDTO> buscaPedidoDownloadPorCNPJ(Set<String> cnpjs) {
		Set<String> digitos = cnpjs.stream().map(Dados::digitos).collect(Collectors.toSet());
		return Dados.PEDIDOS.values().stream().filter(p -> digitos.contains(p.getCnpj()))
				.sorted(Comparator.comparing(PedidoDownloadDTO::getDataCriacao)).collect(Collectors.toList());
	}

	/** operação: o título de um modelo de pesquisa (Entradas, NF-e, NFC-e); situação: a da NF-e, ou Todos */
	@Override
	public PedidoDownloadDTO persist(PedidoDownloadDTO pedido) throws BusinessException {
		EModeloPesquisa modelo = Arrays.stream(EModeloPesquisa.values()).filter(m -> m.getTitle().equals(pedido.getOperacao()))
				.findFirst().orElseThrow(() -> Dados.erro(0, "Operação inválida: " + pedido.getOperacao()));
		if (Dados.vazio(pedido.getCnpj()) || pedido.getDataInicial() == null || pedido.getDataFinal() == null) {
			throw Dados.erro(0, "Informe o CNPJ e o período.");
		}
		ParametrosListarVO parametros = new ParametrosListarVO();
		parametros.setModeloPesquisa(modelo);
		parametros.setListaMeusCnpj(List.of(Dados.digitos(pedido.getCnpj())));
		parametros.setEmissaoIni(pedido.getDataInicial());
		parametros.setEmissaoFim(pedido.getDataFinal());
		if (pedido.getSituacao() != null && !pedido.getSituacao().equals("Todos")) {
			parametros.setSituacao(ESituacao.getSituacaoPorDescricao(pedido.getSituacao()));
		}
		List<String> chaves = PesquisaNFeRemote.pesquisar(Dados.DOCUMENTOS.values(), parametros, null).stream()
				.map(DocumentoIndexadoVO::getChave).collect(Collectors.toList());
		synchronized (Dados.PEDIDOS) {
			pedido.setId(String.valueOf(Dados.PEDIDOS.size() + 1));
			pedido.setCnpj(Dados.digitos(pedido.getCnpj()));
			pedido.setDataCriacao(LocalDateTime.now());
			pedido.setQtdeItens((long) chaves.size());
			pedido.setStatus(ESituacaoDownload.PRONTO.getDescricao());
			Dados.CHAVES_PEDIDO.put(pedido.getId(), chaves);
			Dados.PEDIDOS.put(pedido.getId(), pedido);
		}
		return pedido;
	}

	@Override
	public Long executeQueryCountItens(PedidoDownloadDTO filtro) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}
}
