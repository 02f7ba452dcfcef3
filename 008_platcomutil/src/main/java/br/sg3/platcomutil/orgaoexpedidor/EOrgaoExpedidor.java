/*
 * Fixed list of identity-document issuing bodies, each tied to one display label written as an
 * acronym, a dash and a name. The enum constant acts as the stable key, and the label is only used
 * for display. toString returns the label, so string concatenation and any component that renders
 * values through toString show the readable text. The constant identifiers are still what name()
 * and valueOf() use.
 */
package br.sg3.platcomutil.orgaoexpedidor;

@SuppressWarnings("nls")
public enum EOrgaoExpedidor
{
	CONSELHO_REGIONAL_DE_ADMINISTRACAO("CRE - Conselho regional de economia"),
	CONSELHO_REG_DE_ENG_ARQUIT_E_AGRONOMIA("CREA - Conselho reg. de eng. arquit. e agronomia"),
	CONSELHO_REGIONAL_DE_FARMACIA("CRF - Conselho regional de farmácia"),
	DIRETORIA_GERAL_DA_POLICIA_CIVIL("DGPC - Diretoria geral da polícia civil"),
	DEPARTAMENTO_DE_POLICIA_FEDERAL("DPF - Departamento de polícia federal"),
	INSTITUTO_IDENTIF_AROLDO_MENDES_PAIVA("IDAMP - Instituto Identif. Aroldo Mendes Paiva"),
	INSTITUTO_FELIX_PACHECO("IFP - Instituto Félix Pacheco"),
	IMPRENSA_NACIONAL("IN - Imprensa nacional"),
	JUNTA("JUNTA - Junta"),
	MINISTERIO_DA_AERONAUTICA("MAER - Ministério da aeronáutica"),
	MINISTERIO_DO_EXERCITO("MEX - Ministério do exército"),
	MINISTERIO_DA_MARINHA("MM - Ministério da marinha"),
	ORDEM_DOS_ADVOGADOS_DO_BRASIL("OAB - Ordem dos advogados do Brasil"),
	SECRETARIA_DE_EST_DA_JUSTICA_E_SEG_PUB("SEJSP - Secretaria de est. da justiça e seg. pub"),
	SECRETARIA_DE_ESTADO_DA_SEGURANCA("SES - Secretaria de estado da segurança"),
	SECRETARIA_DO_ESTADO_SEG_PUBLICA("SESP - Secretaria do estado Seg. pública"),
	SECRETARIA_DA_JUSTICA_E_DA_SEGURANCA("SJS - Secretaria da justiça e da segurança"),
	SECR_DA_JUST_DO_TRAB_E_DA_CIDADANIA("SJTC - Secr. da just. do trab. e da cidadania"),
	SECR_DE_SEG_E_INFORM_POLICIA_TECNICA("SSIPT - Secr. de seg. e inform. polícia técnica"),
	SECRETARIA_DE_SEGURANCA_PUBLICA("SSP - Secretaria de segurança pública"),
	VARA_CIVIL("VACIV - Vara civil"),
	VARA_DE_MENORES("VAMEN - Vara de menores"),
	POLICIA_MILITAR("PM - Policia militar"),
	INSTITUTO_TAVARES_BURIL("ITB - Instituto Tavares Buril"),
	CONSELHO_REGIONAL_DE_MEDICINA("CRM - Conselho regional de medicina"),
	CORPO_DE_BOMBEIROS_MILITAR("CBM - Corpo de bombeiros militar"),
	DETRAN_DIRETORIA_DE_IDENTIFICACAO_CIVIL("DIC - Detran diretoria de identificação civil"),	
	CONSELHO_FEDERAL_DE_PSICOLOGIA("CFP - Conselho federal de psicologia"),
	CONSELHO_REGIONAL_DE_ODONTOLOGIA("CRO - Conselho regional de odontologia"),
	CONSELHO_REGIONAL_DE_ENFERMARIA("COREN - Conselho regional de enfermaria"),
	/**
	 * This label and the nutrition council label below both begin with CRN, so the acronym part of
	 * a label cannot serve as a unique key; use the constant itself.
	 */
	CONSELHO_FEDERAL_DE_NUTRICIONISTAS("CRN - Conselho federal de nutricionistas"),
	MINISTERIO_DAS_RELACOES_EXTERIORES("MRE - Ministério das relações exteriores"),
	CONSELHO_REG_DE_CORRETORES_DE_IMOVEIS("CRCI - Conselho reg. de corretores de imóveis"),
	CONSELHO_REGIONAL_DE_BIOLOGIA("CRB - Conselho regional de biologia"),
	CONSELHO_REGIONAL_DE_NUTRICAO("CRN - Conselho regional de nutrição"),
	CONSELHO_FEDERAL_DE_ENFERMAGEM("CFE - Conselho federal de enfermagem"),
	CONSELHO_REGIONAL_DE_CONTABILIDADE("CRC - Conselho regional de contabilidade"),
	CONSELHO_REGIONAL_DE_PSICOLOGIA("CRP - Conselho regional de psicologia"),
	CONSELHO_REGIONAL_DE_QUIMICA("CRQ - Conselho regional de química"),
	AGENCIA_NACIONAL_DE_VIGILANCIA_SANITARIA("ANVISA - Agência nacional de vigilância sanitária"),
	GOVERNO_DO_ESTADO("GOVEST - Governo do estado"),
	PREFEITURA("PREF - Prefeitura"),
	CONSELHO_REGIONAL_DE_BIOMEDICINA("CRBM - Conselho regional de biomedicina"), 
	INSTITUTO_PEREIRA_FAUSTINO("IPF - Instituto Pereira Faustino"),	
	CONSELHO_REG_FISIOTERAPIA_E_TERAPIA_OCUP("CREFITO - Conselho reg. fisioterapia e terapia ocup."),
	CONSELHO_REGIONAL_DE_MEDICINA_VETERINARIA("CRMV - Conselho regional de medicina veterinária"),
	MINISTERIO_DO_TRABALHO_E_EMPREGO("MTE - Ministério do trabalho e emprego"),
	CONSELHO_REGIONAL_DE_FONOAUDIOLOGIA("CRFA - Conselho regional de fonoaudiologia"),
	CONSELHO_REGIONAL_DE_ECONOMIA("CORECON - Conselho regional de economia"),
	/**
	 * Declaration order sets ordinal() and the order of values(), so if ordinals are ever stored,
	 * add new bodies only after this last constant.
	 */
	CONSELHO_DE_ADMINISTRACAO("CRA – Conselho regional de administração");
	
	/**
	 * Assigned once by the constructor and never reassigned, so each constant's label stays the
	 * same for the life of the program.
	 */
	private String nomeExibicao;
	
	private EOrgaoExpedidor(String nomeExibicao)
	{
		this.nomeExibicao = nomeExibicao;
	}
	
	/**
	 * Returns the full label including the acronym prefix, not the constant name.
	 */
	public String getNomeExibicao()
	{
		return nomeExibicao;
	}
	
	/**
	 * Overridden so that printing or concatenating a constant gives its label. Because of this,
	 * toString output cannot be passed back to valueOf.
	 */
	@Override
	public String toString()
	{
		return getNomeExibicao();
	}	
}
