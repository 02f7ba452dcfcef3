/* Stand-in of the SiloDigital server (stubs/): companies with their certificates, on the data of {@link Dados}. */
package br.garvirex.silodigital.standin;

import static br.garvirex.silodigital.standin.Dados.erro;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.rules.remote.IEmpresaRemote;
import br.garvirex.silodigital.server.vo.EmpresaVO;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.util.List;
import java.util.stream.Collectors;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless(name = "EmpresaBeanRemote")
@Remote(IEmpresaRemote.class)
public class EmpresaBeanRemote implements IEmpresaRemote {

	@Override
	public EmpresaVO consultarEmpresaPorCnpj(UsuarioVO usuarioLogado, String cnpj) {
		return Dados.empresasVisiveis(usuarioLogado.getIdUsuario()).stream()
				.filter(e -> e.getCnpj().equals(Dados.digitos(cnpj))).findFirst().orElse(null);
	}

	@Override
	public List<EmpresaVO> consultarEmpresasPorRazaoSocial(UsuarioVO usuarioLogado, String razaoSocial) {
		return Dados.empresasVisiveis(usuarioLogado.getIdUsuario()).stream()
				.filter(e -> Dados.contem(e.getRazaoSocial(), razaoSocial)).collect(Collectors.toList());
	}

	@Override
	public List<EmpresaVO> listarEmpresasPorUsuarioAdministrador(Integer idUsuario) {
		return Dados.empresasVisiveis(idUsuario);
	}

	/** as empresas do usuário: o cliente decide quais têm o certificado vencido ou a vencer */
	@Override
	public List<EmpresaVO> getcertificadosInvalidos(Integer idUsuario) {
		return Dados.empresasVisiveis(idUsuario);
	}

	/** só o administrador cadastra empresas; os demais alteram as suas */
	@Override
	public EmpresaVO salvarEmpresa(EmpresaVO empresa, UsuarioVO usuarioLogado) throws BusinessException {
		String cnpj = Dados.digitos(empresa.getCnpj());
		if (cnpj == null || cnpj.length() != 14) {
			throw erro(2, "CNPJ inválido.");
		}
		if (empresa.getCodigo() == null) {
			throw erro(3, "Informe o código da empresa.");
		}
		if (Dados.vazio(empresa.getRazaoSocial())) {
			throw erro(4, "Informe a razão social.");
		}
		UsuarioVO logado = Dados.usuario(usuarioLogado.getIdUsuario());
		synchronized (Dados.EMPRESAS) {
			for (EmpresaVO outra : Dados.EMPRESAS.values()) {
				if (!outra.getIdEmpresa().equals(empresa.getIdEmpresa())) {
					if (outra.getCnpj().equals(cnpj)) {
						throw erro(30, "CNPJ já cadastrado para a empresa " + outra.getRazaoSocial() + ".");
					}
					if (outra.getCodigo().equals(empresa.getCodigo())) {
						throw erro(29, "Código já cadastrado para a empresa " + outra.getRazaoSocial() + ".");
					}
				}
			}
			boolean nova = empresa.getIdEmpresa() == null || !Dados.EMPRESAS.containsKey(empresa.getIdEmpresa());
			if (nova ? logado.getNivelAcessoUsuario() != ENivelAcessoUsuario.ADMINISTRADOR
					: !Dados.cnpjsVisiveis(logado.getIdUsuario()).contains(Dados.EMPRESAS.get(empresa.getIdEmpresa()).getCnpj())) {
				throw erro(35, "Seu usuário não tem permissão para salvar a empresa " + cnpj + ".");
			}
			empresa.setCnpj(cnpj);
			if (nova) {
				empresa.setIdEmpresa(Dados.novoId(Dados.EMPRESAS));
			}
			Dados.EMPRESAS.put(empresa.getIdEmpresa(), empresa);
		}
		return empresa;
	}

	@Override
	public EmpresaVO consultarEmpresaPorId(Integer id) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public void excluirEmpresa(EmpresaVO empresa) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public EmpresaVO consultarEmpresaPorCnpj(String cnpj) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public List<EmpresaVO> listarEmpresas() {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}
}
