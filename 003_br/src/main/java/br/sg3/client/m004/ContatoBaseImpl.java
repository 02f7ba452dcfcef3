/*
 * Converts a ContatoVO to the ContatoBase property model and back. setVO copies a VO's name,
 * phones, emails and observations into DetalheTelefone and DetalheWeb lists, and toVO builds a new
 * VO from the current properties. Phone and email types are carried as text: the enum's toString
 * for standard types and the custom label for PERSONALIZADO. toVO then turns that text back into
 * an enum.
 */
package br.sg3.client.m004;

import br.sg3.client.m004.vo.ContatoVO;
import br.sg3.client.m004.vo.EmailContatoVO;
import br.sg3.client.m004.vo.TelefoneContatoVO;
import br.sg3.lib.m004.ContatoBase;
import br.sg3.lib.m004.DetalheTelefone;
import br.sg3.lib.m004.DetalheWeb;
import br.sg3.platcomutil.enums.ETipoContatoTelefone;
import br.sg3.platcomutil.enums.ETipoContatoWeb;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Classe usada para implementar ContatoBase
 */
class ContatoBaseImpl extends ContatoBase<ContatoVO> {
	
	/**
	 * Starts from the reset state of ContatoBase.
	 */
	public ContatoBaseImpl() {
		super();
		reset();
	}
	
	/**
	 * Starts from the given VO, loaded through ContatoBase's load.
	 */
	public ContatoBaseImpl(ContatoVO contatoVO) {
		super();
		load(contatoVO);
	}

	@Override
	protected void setVO(ContatoVO vo) {
		// A null VO is treated as a new, empty ContatoVO.
		if (vo == null) {
			vo = new ContatoVO();
		}
		
		setNome(vo.getNome());
		
		ObservableList<DetalheTelefone> telefones = FXCollections.observableArrayList();
		DetalheTelefone contatoTelefone;
		
		for (TelefoneContatoVO telefoneContatoVO : vo.getContatoTelefones()) {
			contatoTelefone = new DetalheTelefone();
			
			contatoTelefone.setId(telefoneContatoVO.getId());
			
			// The type text defaults to the enum's toString and is replaced by the custom label
			// only for PERSONALIZADO.
			contatoTelefone.setTipoPersonalizadoTelefone(telefoneContatoVO.getTipoTelefone().toString());
			if (telefoneContatoVO.getTipoTelefone() == ETipoContatoTelefone.PERSONALIZADO) {
				contatoTelefone.setTipoPersonalizadoTelefone(telefoneContatoVO.getPersonalizado());
			}
			// The phone number is stored as the detail's description.
			contatoTelefone.setDescricaoTelefone(telefoneContatoVO.getNumeroTelefone());
			
			contatoTelefone.setDdd(telefoneContatoVO.getDdd());
			contatoTelefone.setDdi(telefoneContatoVO.getDdi());
			
			telefones.add(contatoTelefone);
		}
		
		
		setDetalhesTelefone(telefones);
		
		ObservableList<DetalheWeb> webs = FXCollections.observableArrayList();
		DetalheWeb contatoWeb;
		for (EmailContatoVO emailContatoVO : vo.getContatoEmails()) {
			contatoWeb = new DetalheWeb();
			contatoWeb.setId(emailContatoVO.getId());
			
			// Emails follow the same type-to-text rule as phones.
			contatoWeb.setTipoPersonalizadoWeb(emailContatoVO.getTipoEmail().toString());
			if (emailContatoVO.getTipoEmail() == ETipoContatoWeb.PERSONALIZADO) {
				contatoWeb.setTipoPersonalizadoWeb(emailContatoVO.getPersonalizado());
			}
			
			contatoWeb.setDescricaoWeb(emailContatoVO.getEnderecoEmail());
			
			webs.add(contatoWeb);
		}
		
		setDetalhesWeb(webs);
		setObservacao(vo.getObservacoes());

		
		
	}

	@Override
	public ContatoVO toVO() {
		ContatoVO contatoVO = new ContatoVO();
		
		contatoVO.setNome(getNome());
	
		// --- Telefones ---
		int sequencia = 1;
		for (DetalheTelefone detalheTelefone : getDetalhesTelefone()) {
			TelefoneContatoVO telefone = new TelefoneContatoVO();
			
			telefone.setSequencia(sequencia++);
			
			telefone.setId(detalheTelefone.getId());
			telefone.setDdi(detalheTelefone.getDdi());
			telefone.setDdd(detalheTelefone.getDdd());
			telefone.setNumeroTelefone(detalheTelefone.getDescricaoTelefone());
			
			// Gets the enum back from the text: the last constant whose toString equals the text
			// wins, and PERSONALIZADO is used when none matches. A custom label that equals a
			// constant's toString therefore comes back as that constant, not as PERSONALIZADO.
			ETipoContatoTelefone tipoTelefone	= ETipoContatoTelefone.PERSONALIZADO;
			for (ETipoContatoTelefone eTipoContatoTelefone : ETipoContatoTelefone.values()) {
				if (eTipoContatoTelefone.toString().equals(detalheTelefone.getTipoPersonalizadoTelefone())) {
					tipoTelefone	= eTipoContatoTelefone;
				}
			}
			telefone.setTipoTelefone(tipoTelefone);
			
			// Only PERSONALIZADO keeps the text as the custom label.
			if (tipoTelefone == ETipoContatoTelefone.PERSONALIZADO) {
				telefone.setPersonalizado(detalheTelefone.getTipoPersonalizadoTelefone());
			}
			
			contatoVO.getContatoTelefones().add(telefone);
		}
		
		// --- Emails ---
		sequencia = 1;
		for (DetalheWeb detalheWeb : getDetalhesWeb()) {
			EmailContatoVO email = new EmailContatoVO();
			
			email.setSequencia(sequencia++);
			
			email.setId(detalheWeb.getId());
			email.setEnderecoEmail(detalheWeb.getDescricaoWeb());
			
			// Emails follow the same text-to-enum rule as phones.
			ETipoContatoWeb tipoEmail	= ETipoContatoWeb.PERSONALIZADO;
			for (ETipoContatoWeb eTipoContatoWeb : ETipoContatoWeb.values()) {
				if (eTipoContatoWeb.toString().equals(detalheWeb.getTipoPersonalizadoWeb())) {
					tipoEmail	= eTipoContatoWeb;
				}
			}
			
			email.setTipoEmail(tipoEmail);
			
			if (tipoEmail == ETipoContatoWeb.PERSONALIZADO) {
				email.setPersonalizado(detalheWeb.getTipoPersonalizadoWeb());
			}
			
			contatoVO.getContatoEmails().add(email);
			
			
		}
		
		contatoVO.setObservacoes(getObservacao());
		
		return contatoVO;
	}
	
	
	
}
