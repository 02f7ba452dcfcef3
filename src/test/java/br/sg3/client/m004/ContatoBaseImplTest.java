package br.sg3.client.m004;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import br.sg3.client.m004.vo.ContatoVO;
import br.sg3.client.m004.vo.EmailContatoVO;
import br.sg3.client.m004.vo.TelefoneContatoVO;
import br.sg3.lib.m004.DetalheTelefone;
import br.sg3.lib.m004.DetalheWeb;
import br.sg3.platcomutil.enums.ETipoContatoWeb;

class ContatoBaseImplTest {

	@Test
	void contatoEditadoVoltaNoVOComTiposPersonalizados() {
		ContatoBaseImpl contato = new ContatoBaseImpl(ConsultaFake.getContatos().get(0));
		contato.setNome("Marcos Silva");
		contato.setObservacao("Primo");
		DetalheTelefone telefone = new DetalheTelefone();
		telefone.setTipoPersonalizadoTelefone("Celular");
		telefone.setDdd("011");
		telefone.setDescricaoTelefone("98888-7777");
		contato.getDetalhesTelefone().add(telefone);
		DetalheWeb web = new DetalheWeb();
		web.setTipoPersonalizadoWeb("Site");
		web.setDescricaoWeb("marcos.example");
		contato.getDetalhesWeb().add(web);

		ContatoVO vo = new ContatoBaseImpl(contato.toVO()).toVO();

		assertEquals("Marcos Silva", vo.getNome());
		assertEquals("Primo", vo.getObservacoes());
		assertEquals(2, vo.getContatoTelefones().size());
		TelefoneContatoVO pessoal = vo.getContatoTelefones().get(0);
		assertEquals("Pessoal", pessoal.getPersonalizado());
		assertEquals("9999-8888", pessoal.getNumeroTelefone());
		TelefoneContatoVO celular = vo.getContatoTelefones().get(1);
		assertEquals("Celular", celular.getPersonalizado());
		assertEquals("011", celular.getDdd());
		assertEquals(2, celular.getSequencia());
		assertEquals(3, vo.getContatoEmails().size());
		assertEquals(ETipoContatoWeb.SKYPE, vo.getContatoEmails().get(1).getTipoEmail());
		EmailContatoVO site = vo.getContatoEmails().get(2);
		assertEquals(ETipoContatoWeb.PERSONALIZADO, site.getTipoEmail());
		assertEquals("Site", site.getPersonalizado());
		assertEquals("marcos.example", site.getEnderecoEmail());
	}
}
