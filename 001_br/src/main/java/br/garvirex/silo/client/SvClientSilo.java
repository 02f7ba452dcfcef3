/*
 * Client-side facade over the remote stateless beans for users, companies, indexed fiscal
 * documents, sales records, e-mail and ping, each looked up once in the constructor and reused.
 * Most methods pass Sessao.getIdUsuarioLogado() or the logged-in user's DTO to the server, so they
 * need a user set in Sessao first. Results come back as VOs or DTOs and are wrapped into JavaFX
 * model classes, mostly via ModeloFX.convertList. A BusinessException is translated by
 * SiloUtil.getException into an unchecked exception and thrown.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.RemoteEjbFactorySilo;
import br.sg3.gui.base.SiloUtil;
import br.sg3.gui.form.base.Slayer;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.exception.BusinessExceptionType;
import br.garvirex.silodigital.server.dto.RegistroVendaDTO;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.rules.remote.IEmpresaRemote;
import br.garvirex.silodigital.server.rules.remote.IEnviarEmailService;
import br.garvirex.silodigital.server.rules.remote.INfeServicos;
import br.garvirex.silodigital.server.rules.remote.IPesquisaNFeRemote;
import br.garvirex.silodigital.server.rules.remote.IPesquisaReceituarioRemote;
import br.garvirex.silodigital.server.rules.remote.IPing;
import br.garvirex.silodigital.server.rules.remote.IUsuarioRemote;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.garvirex.silodigital.server.vo.EmpresaVO;
import br.garvirex.silodigital.server.vo.RetornoPesquisaReceituarioVO;
import br.garvirex.silodigital.server.vo.RetornoPesquisaVO;
import br.garvirex.silodigital.server.vo.RetornoUpdateNFeVO;
import br.garvirex.silodigital.server.vo.RetornoUploadNFeVO;
import br.garvirex.silodigital.server.vo.UploadImagensVO;
import br.garvirex.silodigital.server.vo.UploadNFeVO;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.jboss.logging.Logger;

public class SvClientSilo {

  private IUsuarioRemote ejbUsuario;

  private IEmpresaRemote ejbEmpresa;

  private IPesquisaNFeRemote ejbPesquisaNFe;

  private IPesquisaReceituarioRemote ejbPesquisaReceituario;

  private IEnviarEmailService enviarEmailService;

  private INfeServicos nfeServicos;

  private Logger logger = Logger.getLogger(SvClientSilo.class);

  private IPing ejbPing;

  /**
   * All seven beans are looked up here, so every new instance makes seven lookups even if only one
   * service is used.
   */
  public SvClientSilo() {
    this.ejbUsuario = RemoteEjbFactorySilo.lookupStateles(IUsuarioRemote.class);
    this.ejbEmpresa = RemoteEjbFactorySilo.lookupStateles(IEmpresaRemote.class);
    this.ejbPesquisaNFe = RemoteEjbFactorySilo.lookupStateles(IPesquisaNFeRemote.class);
    this.ejbPesquisaReceituario = RemoteEjbFactorySilo.lookupStateles(IPesquisaReceituarioRemote.class);
    this.enviarEmailService = RemoteEjbFactorySilo.lookupStateles(IEnviarEmailService.class);
    this.nfeServicos = RemoteEjbFactorySilo.lookupStateles(INfeServicos.class);
    this.ejbPing= RemoteEjbFactorySilo.lookupStateles(IPing.class);
  }

  /**
   * Retorna o mapa das telas disponíveis e suas respectivas chaves.
   */
  public Map<String, Supplier<Slayer>> getFuncionalidades() {
    // Only the login screen is registered, keyed by its Slayer title; each get() on the supplier
    // builds a new controller.
    Map<String, Supplier<Slayer>> mapa = new HashMap<>();
    mapa.put(Slayer.getTitle(TfLoginController.class), this::getTelaLogin);

    return mapa;
  }

  public Usuario salvarUsuario(Usuario model) {
    try {
      // The save runs under the logged-in user's id, and the returned DTO, not the passed model,
      // backs the new Usuario.
      return new Usuario(ejbUsuario.salvarUsuario(Sessao.getIdUsuarioLogado(), model.toDTO()));
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public Empresa salvarEmpresa(Empresa model) {
    try {
      // Sends the whole logged-in user DTO rather than just its id.
      return new Empresa(ejbEmpresa.salvarEmpresa(model.toDTO(), Sessao.getUsuarioLogado().toDTO()));
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public Empresa consultarEmpresaPorCnpj(UsuarioVO usuarioVO, String cnpj) {
    try {
      return new Empresa(ejbEmpresa.consultarEmpresaPorCnpj(usuarioVO, cnpj));
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public Usuario consultarUsuarioPorCodigo(String codigoUsuario) {
    try {
      return new Usuario(ejbUsuario.consultarUsuarioPorCodigo(Sessao.getIdUsuarioLogado(), codigoUsuario));
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public Usuario validarLogin(String codigo, String senha) {
    try {
      return new Usuario(ejbUsuario.validarLoginUsuario(codigo, senha));
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public List<Empresa> listarTodasEmpresas() {
    // Passes no session user and catches no BusinessException, unlike
    // consultarEmpresasPorRazaoSocial.
    return ModeloFX.convertList(Empresa::new, ejbEmpresa.listarEmpresas());
  }

  public List<Empresa> listarEmpresas() {
    // Delegates with an empty filter; how an empty razão social matches is decided by the server.
    return consultarEmpresasPorRazaoSocial("");
  }

  public List<Empresa> consultarEmpresasPorRazaoSocial(String razaoSocial) {
    List<EmpresaVO> listarEmpresas;
    try {
      listarEmpresas = ejbEmpresa.consultarEmpresasPorRazaoSocial(Sessao.getUsuarioLogado().toDTO(), razaoSocial);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
    return ModeloFX.convertList(Empresa::new, listarEmpresas);
  }

  public List<Usuario> listarUsuarios() {
    // Delegates with an empty name part; the server decides what an empty filter matches.
    return consultarUsuarioPorNome("");
  }

  public List<Usuario> consultarUsuarioPorNome(String parteNome) {
    List<UsuarioVO> usuariosVO;
    try {
      usuariosVO = ejbUsuario.consultarUsuarioPorNome(Sessao.getUsuarioLogado().toDTO(), parteNome);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
    return ModeloFX.convertList(Usuario::new, usuariosVO);
  }

  public Slayer getTelaCadastroUsuario() {
    // Each call returns a new controller, and the same holds for the two screen getters below.
    return new TfUsuarioController();
  }

  public Slayer getTelaCadastroEmpresa() {
    return new TfEmpresaController();
  }

  public Slayer getTelaLogin() {
    return new TfLoginController();
  }

  public void insert(DocumentoIndexadoVO doc, String xml) throws Sg3EjbException {
    try {
      ejbPesquisaNFe.insert(Sessao.getIdUsuarioLogado(),doc, xml);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public void update(String chaveDocumento, EStatusGestao statusGestao) throws Sg3EjbException {
    try {
      ejbPesquisaNFe.update(Sessao.getIdUsuarioLogado(), chaveDocumento, statusGestao);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public void update(String chaveDocumento, EStatusManifestacao statusManifestacao) throws Sg3EjbException {
    try {
      ejbPesquisaNFe.update(Sessao.getIdUsuarioLogado(), chaveDocumento, statusManifestacao);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public List<DocumentoIndexado> getDocumentosIndexados(ParametrosListar parametros, SimpleStringProperty msg)
      throws Sg3EjbException {
    // Start time for the elapsed-time log line below.
    long start = System.currentTimeMillis();

    RetornoPesquisaVO retornoPesquisa;
    try {
      retornoPesquisa = ejbPesquisaNFe.getDocumentosIndexados(Sessao.getIdUsuarioLogado(), parametros.toDTO());
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
    // msg receives the server's success message before the records are converted.
    msg.set(retornoPesquisa.getMsgSucesso());

    List<DocumentoIndexadoVO> vos = retornoPesquisa.getRegistros();
    List<DocumentoIndexado> models = new ArrayList<>();
    // A null record list yields an empty result instead of an exception.
    if (vos != null) {
      for (DocumentoIndexadoVO vo : vos) {
        models.add(new DocumentoIndexado(vo));
      }
    }
    // Elapsed milliseconds are divided by 1000f, so 1234 ms with 10 records logs "Tempo total
    // 1.234 seg para 10 registros", with the decimal separator set by the default locale.
    logger.info(String.format("Tempo total %.3f seg para %s registros", (System.currentTimeMillis() - start) / 1000f, models.size()));
    return models;
  }

  public boolean isDocumentoFiscalImportado(String chave) {
    // Passes no user id and catches nothing, so any exception from the bean reaches the caller
    // unchanged.
    return ejbPesquisaNFe.isDocumentoIndexadoJaImportado(chave);
  }

  public String selectXml(String chave) throws Sg3EjbException {
    try {
      return ejbPesquisaNFe.selectXml(Sessao.getIdUsuarioLogado(), chave);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public DocumentoIndexadoVO selectDocumentoIndexadoPendenteDownload(String chave) {
    ParametrosListar parametros = new ParametrosListar();
    parametros.setChave(chave);
    try {
      return ejbPesquisaNFe.getDocumentoIndexado(Sessao.getIdUsuarioLogado(), chave);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public void updateStatusGestaoEManifestacao(DocumentoIndexado doc) {
    // Two separate remote calls, gestão first; if the second fails, this method does not undo the
    // first.
    update(doc.getChave(), doc.getStatusGestao());
    update(doc.getChave(), doc.getStatusManifestacao());
  }

  public void download(DocumentoIndexado doc) {
    try {
      // Passes a null CNPJ, leaving the server to resolve the document by key alone.
      nfeServicos.downloadPorChave(null, doc.getChave());
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  /**
   * Wraps the key-to-XML map into one UploadNFeVO; the catch covers only submitting it, and the
   * outcome arrives through the returned Future.
   */
  public Future<RetornoUploadNFeVO> insert(Map<DocumentoIndexadoVO, String> grupo) {
    UploadNFeVO uploadNFeVO = new UploadNFeVO();
    uploadNFeVO.setNfes(grupo);
    try {
      return ejbPesquisaNFe.insert(Sessao.getIdUsuarioLogado(), uploadNFeVO);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public void update(String chaveDocumento, EStatusAssinaturaDigital statusAssinaturaDigital) {
    try {
      ejbPesquisaNFe.update(Sessao.getIdUsuarioLogado(), chaveDocumento, statusAssinaturaDigital);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public Future<RetornoUpdateNFeVO> update(UploadNFeVO update) {
    try {
      // Unlike the other update overloads, no session user id is sent.
      return ejbPesquisaNFe.update(update);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  /**
   * Seleciona o documento indexado. Caso ainda não tenha sido importado, solicita o download pela chave antes.
   */
  public DocumentoIndexado getDocumentoIndexado(String chave, String cnpj) {
    // An already imported key is read directly. Otherwise the NF-e service is first asked to
    // download it for the given CNPJ, and then it is read.
    if (isDocumentoFiscalImportado(chave)) {
      return getDocumentoIndexado(chave);
    } else {
      try {
        nfeServicos.downloadPorChave(cnpj, chave);
      } catch (BusinessException e) {
        // Code 137 is replaced by an ALERTA-type exception with a fixed message; other codes are
        // rethrown as they came.
        if (e.getCodigo() == 137) {
          throw SiloUtil.getException(new BusinessException(137, "Documento não está armazenado e não foi localizado na sefaz.",
              BusinessExceptionType.ALERTA));
        }
        throw SiloUtil.getException(e);
      }
      return getDocumentoIndexado(chave);
    }
  }

  public DocumentoIndexado getDocumentoIndexado(String chave) {
    try {
      return new DocumentoIndexado(ejbPesquisaNFe.getDocumentoIndexado(Sessao.getIdUsuarioLogado(), chave));
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public void enviaEmail(UsuarioVO usuarioRedefinirSenha) {
    try {
      enviarEmailService.esqueciMinhaSenha(usuarioRedefinirSenha);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }

  }

  /**
   * Takes the user id explicitly and returns the raw VO, so it does not depend on Sessao having a
   * user.
   */
  public UsuarioVO consultarUsuarioPorCodigo(Integer idUsuarioLogado, String codigoUsuario) {
    try {
      return ejbUsuario.consultarUsuarioPorCodigo(idUsuarioLogado, codigoUsuario);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public void insert(DocumentoIndexado documentoIndexado) {
    // Two remote calls: the stored XML is fetched by key and then inserted again with the
    // document's DTO.
    insert(documentoIndexado.toDTO(), selectXml(documentoIndexado.getChave()));
  }

  public List<Empresa> listarEmpresas(Integer idUsuarioLogado) {
    // Companies are filtered by the given administrator id, and no BusinessException is caught
    // here.
    List<EmpresaVO> listarEmpresas = ejbEmpresa.listarEmpresasPorUsuarioAdministrador(idUsuarioLogado);
    return ModeloFX.convertList(Empresa::new, listarEmpresas);
  }

  /**
   * Trims input, prepends ch until the length reaches width, then cuts to width from the left.
   * lpadTo(" 42", 5, "0") gives "00042", and lpadTo("123456", 4, "0") gives "1234".
   */
  public static String lpadTo(String input, int width, String ch) {
    String strPad = "";
    StringBuffer sb = new StringBuffer(input.trim());
    while (sb.length() < width) {
      sb.insert(0, ch);
    }
    strPad = sb.toString();
    // Needed when input is already longer than width, or when a multi-character ch overshoots it:
    // "1" padded with "ab" to width 4 reaches "abab1" and is cut to "abab".
    if (strPad.length() > width)
      strPad = strPad.substring(0, width);

    return strPad;
  }

  public RegistroVenda salvarRegistroVenda(RegistroVenda model) {
    try {
      return new RegistroVenda(ejbPesquisaReceituario.insert(Sessao.getIdUsuarioLogado(), model.toDTO()));
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public RegistroVenda pesquisarPorIdRegistroVenda(long id, String cnpj) {
    try {
      // The record is looked up by id within the given CNPJ, for the logged-in user.
      return new RegistroVenda(ejbPesquisaReceituario.buscar(Sessao.getIdUsuarioLogado(), id, cnpj));
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public List<RegistroVenda> listarRegistroVenda(FiltroPesquisaImagem model) {
    RetornoPesquisaReceituarioVO buscar;
    try {
      buscar = ejbPesquisaReceituario.buscar(Sessao.getIdUsuarioLogado(), model.toDTO());
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
    return ModeloFX.convertList(RegistroVenda::new, buscar.getRegistros());
  }

  public ObservableList<ImagemAnexada> getImagem(RegistroVenda registroVenda, String cnpj) {
    UploadImagensVO imgs;

    try {
      // Builds a full DTO only to read the record's id.
      imgs = ejbPesquisaReceituario.getImagem(Sessao.getIdUsuarioLogado(), registroVenda.toDTO().getId(), cnpj);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
    // The converted list is wrapped in an ObservableList for binding to JavaFX controls.
    return FXCollections.observableList(ModeloFX.convertList(ImagemAnexada::new, imgs.getImagens()));
  }

  public RegistroVendaDTO buscaCompleta(Integer idUsuario, long idRegistroVenda, String cnpj) {
    try {
      // Uses the given user id instead of the session's.
      return ejbPesquisaReceituario.buscarCompleta(idUsuario, idRegistroVenda, cnpj);
    } catch (BusinessException e) {
      throw SiloUtil.getException(e);
    }
  }

  public void doPing() {
    LocalDateTime ini = LocalDateTime.now();
    // Prints the ping reply and then the elapsed Duration to standard output, for example
    // "PT0.25S".
    System.out.println(ejbPing.ping());
    LocalDateTime fim = LocalDateTime.now();
    
    System.out.println(String.format("Tempo de ping : %s", Duration.between(ini, fim)));
  }

  public List<Empresa> getcertificadosInvalidos(Integer idUsuarioLogado) {
    // Passes the given user id straight to the remote call and catches nothing.
    return ModeloFX.convertList(Empresa::new, ejbEmpresa.getcertificadosInvalidos(idUsuarioLogado));
  }

}
