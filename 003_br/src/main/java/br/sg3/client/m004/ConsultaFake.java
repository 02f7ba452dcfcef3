/*
 * Builds a fixed in-memory list of two sample contacts, each with observations, a sequence number,
 * email entries and phone entries, so that screens can load contacts without a data source.
 * getContatos creates new objects on every call, so a caller can change the returned list without
 * affecting later calls.
 */
package br.sg3.client.m004;

import br.sg3.client.m004.vo.ContatoVO;
import br.sg3.client.m004.vo.EmailContatoVO;
import br.sg3.client.m004.vo.TelefoneContatoVO;
import br.sg3.platcomutil.enums.ETipoContatoWeb;

import java.util.ArrayList;
import java.util.List;

public class ConsultaFake {
	
	/**
	 * Returns a new mutable list of two contacts, with sequence 1 and then sequence 2.
	 */
	public static List<ContatoVO> getContatos() {
		List<ContatoVO> contatos = new ArrayList<>();
		ContatoVO contatoVO = new ContatoVO();
		
		contatoVO.setNome("Marcos");
		contatoVO.setObservacoes("Irmão");
		contatoVO.setSequenciaContato(1);
		
		// The first contact gets two emails with different ETipoContatoWeb types and one phone.
		List<EmailContatoVO> contatoEmails = new ArrayList<>();
		EmailContatoVO emailContatoVO = new EmailContatoVO();
		emailContatoVO.setEnderecoEmail("marcos@mail.example");
		emailContatoVO.setTipoEmail(ETipoContatoWeb.EMAIL);
		contatoEmails.add(emailContatoVO );

		EmailContatoVO emailContatoVO1 = new EmailContatoVO();
		emailContatoVO1.setEnderecoEmail("marcos.teste@mail.example");
		emailContatoVO1.setTipoEmail(ETipoContatoWeb.SKYPE);
		contatoEmails.add(emailContatoVO1);
		
		contatoVO.setContatoEmails(contatoEmails);
		
		List<TelefoneContatoVO> contatoTelefones = new ArrayList<>();
		TelefoneContatoVO telefoneContatoVO = new TelefoneContatoVO();
		// Each phone sets a DDI, a DDD, a number and a custom label text, but no phone type.
		telefoneContatoVO.setDdi("55");;
		telefoneContatoVO.setDdd("000");;
		telefoneContatoVO.setNumeroTelefone("9999-8888");
		telefoneContatoVO.setPersonalizado("Pessoal");
		contatoTelefones.add(telefoneContatoVO);

		
		contatoVO.setContatoTelefones(contatoTelefones);
		
		
		
		contatos.add(contatoVO);
		
		
		
		
		// contatoVO and the list variables are reassigned rather than cleared, so the first
		// contact keeps its own lists.
		contatoVO = new ContatoVO();
		
		contatoVO.setNome("Paulo");
		contatoVO.setObservacoes("não perturbe");
		contatoVO.setSequenciaContato(2);
		
		contatoEmails = new ArrayList<>();
		emailContatoVO = new EmailContatoVO();
		emailContatoVO.setEnderecoEmail("paulo@mail.example");
		// This email sets only a custom label and no email type.
		emailContatoVO.setPersonalizado("email");
		contatoEmails.add(emailContatoVO );
		
		
		contatoVO.setContatoEmails(contatoEmails);
		
		contatoTelefones = new ArrayList<>();
		telefoneContatoVO = new TelefoneContatoVO();
		telefoneContatoVO.setDdi("55");;
		telefoneContatoVO.setDdd("000");;
		telefoneContatoVO.setNumeroTelefone("9999-8888");
		telefoneContatoVO.setPersonalizado("Trabalho");
 
		contatoTelefones.add(telefoneContatoVO);
		
		// The second contact gets two phones that differ in number and label.
		TelefoneContatoVO telefoneContatoVO1= new TelefoneContatoVO();
		telefoneContatoVO1.setDdi("55");;
		telefoneContatoVO1.setDdd("000");;
		telefoneContatoVO1.setNumeroTelefone("9999-1111");
		telefoneContatoVO1.setPersonalizado("Casa");
		
		contatoTelefones.add(telefoneContatoVO1 );
		
		contatoVO.setContatoTelefones(contatoTelefones);;
		
		contatos.add(contatoVO);
		
		
		return contatos;
	}

}
