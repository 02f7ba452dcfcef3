/*
 * Stand-in of the SiloDigital server (stubs/): the data it keeps, in memory, seeded from stubs/dados.json,
 * and the small rules its beans share. The folder stubs/ comes from the system property silo.stubs (stubs/start.sh).
 */
package br.garvirex.silodigital.standin;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.exception.BusinessExceptionType;
import br.garvirex.silodigital.server.dto.PedidoDownloadDTO;
import br.garvirex.silodigital.server.dto.RegistroVendaDTO;
import br.garvirex.silodigital.server.enums.ECartaCorrecao;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.garvirex.silodigital.server.vo.EmpresaVO;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

final class Dados {

	static final Path PASTA = Paths.get(System.getProperty("silo.stubs", "stubs"));

	static final Map<Integer, UsuarioVO> USUARIOS = new ConcurrentHashMap<>();
	static final Map<Integer, EmpresaVO> EMPRESAS = new ConcurrentHashMap<>();
	/** documentos armazenados e os seus XML, pela chave de acesso */
	static final Map<String, DocumentoIndexadoVO> DOCUMENTOS = new ConcurrentHashMap<>();
	static final Map<String, String> XMLS = new ConcurrentHashMap<>();
	static final Map<Long, RegistroVendaDTO> VENDAS = new ConcurrentHashMap<>();
	static final Map<String, PedidoDownloadDTO> PEDIDOS = new ConcurrentHashMap<>();
	static final Map<String, List<String>> CHAVES_PEDIDO = new ConcurrentHashMap<>();
	static String infoClient;

	private static class Semente {
		String infoClient;
		List<EmpresaVO> empresas;
		List<UsuarioVO> usuarios;
	}

	static {
		try (Reader leitor = Files.newBufferedReader(PASTA.resolve("dados.json"))) {
			Semente semente = new Gson().fromJson(leitor, Semente.class);
			infoClient = semente.infoClient;
			for (EmpresaVO empresa : semente.empresas) {
				// o certificado (PKCS12) é gerado pelo stubs/start.sh em stubs/target/
				Path certificado = PASTA.resolve("target").resolve(String.valueOf(empresa.getTituloCertificado()));
				if (Files.isRegularFile(certificado)) {
					empresa.setCertificado(Files.readAllBytes(certificado));
					// a validade, que o cliente grava com o certificado
					KeyStore ks = KeyStore.getInstance("PKCS12");
					ks.load(new ByteArrayInputStream(empresa.getCertificado()), empresa.getSenhaCertificado().toCharArray());
					empresa.setDataCertificado(((X509Certificate) ks.getCertificate(ks.aliases().nextElement())).getNotAfter());
				}
				EMPRESAS.put(empresa.getIdEmpresa(), empresa);
			}
			semente.usuarios.forEach(usuario -> USUARIOS.put(usuario.getIdUsuario(), usuario));
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private Dados() {
	}

	static BusinessException erro(int codigo, String mensagem) {
		return new BusinessException(codigo, mensagem, BusinessExceptionType.ALERTA);
	}

	static synchronized int novoId(Map<Integer, ?> mapa) {
		return mapa.keySet().stream().max(Integer::compare).orElse(0) + 1;
	}

	static UsuarioVO usuario(Integer id) {
		return id == null ? null : USUARIOS.get(id);
	}

	static UsuarioVO usuarioPorCodigo(String codigo) {
		return USUARIOS.values().stream().filter(u -> u.getCodigoUsuario().equalsIgnoreCase(String.valueOf(codigo).trim()))
				.findFirst().orElse(null);
	}

	/** o usuário com as suas empresas no estado atual */
	static UsuarioVO comEmpresas(UsuarioVO usuario) {
		if (usuario != null) {
			usuario.setUsuarioEmpresas(usuario.getUsuarioEmpresas().stream().map(e -> EMPRESAS.get(e.getIdEmpresa()))
					.filter(Objects::nonNull).collect(Collectors.toList()));
		}
		return usuario;
	}

	/** as empresas que o usuário vê: todas para o administrador, as suas para os demais */
	static List<EmpresaVO> empresasVisiveis(Integer idUsuario) {
		UsuarioVO usuario = usuario(idUsuario);
		if (usuario == null) {
			return new ArrayList<>();
		}
		List<EmpresaVO> empresas = usuario.getNivelAcessoUsuario() == ENivelAcessoUsuario.ADMINISTRADOR
				? new ArrayList<>(EMPRESAS.values()) : comEmpresas(usuario).getUsuarioEmpresas();
		empresas.sort(Comparator.comparing(EmpresaVO::getRazaoSocial));
		return empresas;
	}

	static Set<String> cnpjsVisiveis(Integer idUsuario) {
		return empresasVisiveis(idUsuario).stream().map(EmpresaVO::getCnpj).collect(Collectors.toSet());
	}

	/** armazena o documento com o seu XML; os status que faltam começam pendentes */
	static void armazenar(DocumentoIndexadoVO doc, String xml, EOrigemDocumento origem) {
		doc.setDownloadPendente(false);
		if (doc.getTipoOrigem() == null) {
			doc.setTipoOrigem(origem);
		}
		if (doc.getStatusGestao() == null) {
			doc.setStatusGestao(EStatusGestao.PENDENTE);
		}
		if (doc.getStatusManifestacao() == null) {
			doc.setStatusManifestacao(EStatusManifestacao.DESCONHECIDO);
		}
		if (doc.getStatusAssinaturaDigital() == null) {
			doc.setStatusAssinaturaDigital(EStatusAssinaturaDigital.A_VALIDAR);
		}
		if (doc.getCartaCorrecao() == null) {
			doc.setCartaCorrecao(ECartaCorrecao.SEM_CARTA_CORRECAO);
		}
		XMLS.put(doc.getChave(), xml);
		DOCUMENTOS.put(doc.getChave(), doc);
	}

	static String digitos(String texto) {
		return texto == null ? null : texto.replaceAll("\\D", "");
	}

	static boolean vazio(String texto) {
		return texto == null || texto.trim().isEmpty();
	}

	/** filtro vazio (null ou texto em branco) aceita qualquer valor */
	static boolean igual(Object filtro, Object valor) {
		return filtro == null || filtro instanceof String && vazio((String) filtro) || filtro.equals(valor);
	}

	static boolean contem(String valor, String filtro) {
		return vazio(filtro) || valor != null && valor.toLowerCase().contains(filtro.trim().toLowerCase());
	}

	static boolean entre(ZonedDateTime data, LocalDate inicio, LocalDate fim) {
		if (inicio == null && fim == null) {
			return true;
		}
		LocalDate dia = data == null ? null : data.toLocalDate();
		return dia != null && (inicio == null || !dia.isBefore(inicio)) && (fim == null || !dia.isAfter(fim));
	}

	/** lista de números separados por vírgula ("1,2,3") */
	static boolean umDe(String lista, Object valor) {
		if (vazio(lista)) {
			return true;
		}
		for (String item : lista.split(",")) {
			if (item.trim().equals(String.valueOf(valor))) {
				return true;
			}
		}
		return false;
	}
}
