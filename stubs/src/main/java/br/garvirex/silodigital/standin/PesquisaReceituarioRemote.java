/*
 * Stand-in of the SiloDigital server (stubs/): pharmacy sales with their items and prescription images, stored and
 * searched on the data of {@link Dados}.
 */
package br.garvirex.silodigital.standin;

import static br.garvirex.silodigital.standin.Dados.contem;
import static br.garvirex.silodigital.standin.Dados.entre;
import static br.garvirex.silodigital.standin.Dados.igual;
import static br.garvirex.silodigital.standin.Dados.umDe;
import static br.garvirex.silodigital.standin.Dados.vazio;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.dto.ImagemAnexadaDTO;
import br.garvirex.silodigital.server.dto.ItemVendaDTO;
import br.garvirex.silodigital.server.dto.RegistroVendaDTO;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.rules.remote.IPesquisaReceituarioRemote;
import br.garvirex.silodigital.server.vo.FiltroPesquisaImagemVO;
import br.garvirex.silodigital.server.vo.RetornoPesquisaReceituarioVO;
import br.garvirex.silodigital.server.vo.UploadImagensVO;
import br.garvirex.silodigital.server.vo.VOUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless(name = "PesquisaReceituarioRemote")
@Remote(IPesquisaReceituarioRemote.class)
public class PesquisaReceituarioRemote implements IPesquisaReceituarioRemote {

	@Override
	public RegistroVendaDTO insert(Integer idUsuario, RegistroVendaDTO venda) throws BusinessException {
		String chave = venda.getChaveAcesso();
		if (!vazio(chave) && !chave.matches("\\d{44}")) {
			throw Dados.erro(48, "A chave de acesso deve ter 44 dígitos.");
		}
		if (!vazio(chave) && !Dados.DOCUMENTOS.containsKey(chave)) {
			throw Dados.erro(49, "O documento da chave " + chave + " não está armazenado.");
		}
		venda.setCNPJ(Dados.digitos(venda.getCNPJ()));
		if (!Dados.cnpjsVisiveis(idUsuario).contains(venda.getCNPJ())) {
			throw Dados.erro(0, "O CNPJ da venda não é de uma empresa do usuário.");
		}
		int seqItem = venda.getItens().stream().mapToInt(ItemVendaDTO::getSeqItem).max().orElse(0);
		for (ItemVendaDTO item : venda.getItens()) {
			if (item.getSeqItem() == 0) {
				item.setSeqItem(++seqItem);
			}
		}
		int seqImagem = venda.getImagens().stream().filter(i -> i.getSeqImagem() != null)
				.mapToInt(ImagemAnexadaDTO::getSeqImagem).max().orElse(0);
		for (ImagemAnexadaDTO imagem : venda.getImagens()) {
			if (imagem.getSeqImagem() == null) {
				imagem.setSeqImagem(++seqImagem);
			}
		}
		if (venda.getImagens().isEmpty()) {
			venda.setSituacaoAnexoRegistro(ESituacaoAnexoRegistro.SEM_ANEXO);
		} else if (venda.getSituacaoAnexoRegistro() == null || venda.getSituacaoAnexoRegistro() == ESituacaoAnexoRegistro.SEM_ANEXO) {
			venda.setSituacaoAnexoRegistro(ESituacaoAnexoRegistro.A_APROVAR);
		}
		synchronized (Dados.VENDAS) {
			if (venda.getId() == 0) {
				venda.setId(Dados.VENDAS.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1);
			}
			Dados.VENDAS.put(venda.getId(), venda);
		}
		return venda;
	}

	/** as vendas das empresas do usuário que atendem ao filtro, com os itens e sem as imagens */
	@Override
	public RetornoPesquisaReceituarioVO buscar(Integer idUsuario, FiltroPesquisaImagemVO filtro) {
		Set<String> cnpjs = Dados.cnpjsVisiveis(idUsuario);
		List<RegistroVendaDTO> vendas = new ArrayList<>();
		Dados.VENDAS.values().stream().filter(v -> cnpjs.contains(v.getCNPJ()) && atende(v, filtro))
				.sorted(Comparator.comparing(RegistroVendaDTO::getId)).forEach(v -> {
					RegistroVendaDTO copia = VOUtils.decompress(VOUtils.compress(v));
					copia.setImagens(new ArrayList<>());
					vendas.add(copia);
				});
		RetornoPesquisaReceituarioVO retorno = new RetornoPesquisaReceituarioVO();
		retorno.setRegistros(vendas);
		retorno.setTotalEncontrado(vendas.size());
		retorno.setMsgSucesso(vendas.size() + " venda(s) encontrada(s).");
		return retorno;
	}

	@Override
	public RegistroVendaDTO buscarCompleta(Integer idUsuario, long idVenda, String cnpj) throws BusinessException {
		RegistroVendaDTO venda = Dados.VENDAS.get(idVenda);
		if (venda == null || !venda.getCNPJ().equals(Dados.digitos(cnpj)) || !Dados.cnpjsVisiveis(idUsuario).contains(venda.getCNPJ())) {
			throw Dados.erro(0, "Venda " + idVenda + " não encontrada.");
		}
		return venda;
	}

	private static boolean atende(RegistroVendaDTO v, FiltroPesquisaImagemVO f) {
		// uma venda sem itens passa pelos filtros de item que não foram informados
		List<ItemVendaDTO> itens = v.getItens().isEmpty() ? List.of(new ItemVendaDTO()) : v.getItens();
		return igual(Dados.digitos(f.getCnpj()), v.getCNPJ()) && igual(f.getSituacaoAnexoRegistro(), v.getSituacaoAnexoRegistro())
				&& igual(f.getSituacao(), v.getSituacaoVenda())
				&& entre(v.getDataHoraVenda(), f.getDataVendaInicial(), f.getDataVendaFinal())
				&& umDe(f.getNumeroVenda(), v.getNumeroDocumentoFiscal()) && umDe(f.getNumeroGestao(), v.getNumeroVendaGestao())
				&& contem(v.getCompradorNome(), f.getComprador()) && contem(v.getPacienteNome(), f.getPaciente())
				&& contem(v.getFarmaceuticoNome(), f.getFarmaceutico()) && contem(v.getGerenteNome(), f.getGerente())
				&& itens.stream().anyMatch(i -> atende(i, f));
	}

	private static boolean atende(ItemVendaDTO i, FiltroPesquisaImagemVO f) {
		String autorizacao = i.getNumeroAutorizacaoFarmaciaPopular();
		return igual(f.getSngpc(), i.isSNGPC()) && igual(f.getTipoReceita(), i.getTipoReceita()) && igual(f.getPbm(), i.getPBM())
				&& contem(i.getCodigoDaReceita(), f.getReceita())
				&& (vazio(f.getNumeroAutorizacaoInicial()) || autorizacao != null && autorizacao.compareTo(f.getNumeroAutorizacaoInicial()) >= 0)
				&& (vazio(f.getNumeroAutorizacaoFinal()) || autorizacao != null && autorizacao.compareTo(f.getNumeroAutorizacaoFinal()) <= 0)
				&& entre(i.getDataReceita(), f.getDataReceitaInicial(), f.getDataReceitaFinal())
				&& contem(i.getDescricaoDoItem(), f.getProduto()) && contem(i.getLoteDoMedicamento(), f.getLote())
				&& contem(i.getRegistroDoMinisterioDaSaude() == null ? null : i.getRegistroDoMinisterioDaSaude().toString(),
						f.getRegistroMinisteriaSaude())
				&& contem(i.getDCB(), f.getDcb()) && contem(i.getSubstanciaPrincipal(), f.getSubstanciaPrincipal())
				&& contem(i.getVendedorNome(), f.getVendedor()) && contem(i.getProfissionalNome(), f.getProfissional());
	}

	@Override
	public RegistroVendaDTO buscar(Integer idEmpresa, long idVenda, String prescritor) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public UploadImagensVO getImagem(Integer idEmpresa, long idVenda, String prescritor) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}
}
