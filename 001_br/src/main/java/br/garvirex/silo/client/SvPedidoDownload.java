/*
 * Client service for download requests: it saves them, counts the matching documents and lists the
 * requests for the logged-in user's companies, through one remote bean looked up at construction.
 * Saving and counting both set the caller's model to PENDENTE before converting it to a DTO, so
 * the model stays changed even if the remote call fails.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.RemoteEjbFactorySilo;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.dto.PedidoDownloadDTO;
import br.garvirex.silodigital.server.enums.ESituacaoDownload;
import br.garvirex.silodigital.server.rules.remote.IPedidoDownloadRemote;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class SvPedidoDownload {

  private IPedidoDownloadRemote ejbPedidoDownload;

  public SvPedidoDownload() {
    this.ejbPedidoDownload = RemoteEjbFactorySilo.lookupStateles(IPedidoDownloadRemote.class);
  }

  public PedidoDownload salvarPedidoDownload(PedidoDownload model) throws BusinessException {
    // The status is set before toDTO so that the DTO sent carries PENDENTE; afterwards the model
    // is rebound to the DTO the server returned, and the same instance is given back.
    model.setStatus(ESituacaoDownload.PENDENTE);
    PedidoDownloadDTO persist = ejbPedidoDownload.persist(model.toDTO());
    model.setDTO(persist);
    return model;
  }

  public Long consultaQuantidadeDocumentosPorPedidoDownload(PedidoDownload model) throws BusinessException {
    model.setStatus(ESituacaoDownload.PENDENTE);
    PedidoDownloadDTO dto = model.toDTO();
    return ejbPedidoDownload.executeQueryCountItens(dto);
  }

  public List<PedidoDownload> listarPedidoDownloads() {
    // The CNPJs are gathered into a Set, so one shared by several links is sent once; a user must
    // be logged in.
    Set<String> cnpjValidoList = Sessao.getUsuarioLogado().getUsuarioEmpresas().stream().map(i -> i.getCnpj()).collect(Collectors.toSet());
    List<PedidoDownloadDTO> list = ejbPedidoDownload.buscaPedidoDownloadPorCNPJ(cnpjValidoList);
    return ModeloFX.convertList(PedidoDownload::new, list);
  }

}
