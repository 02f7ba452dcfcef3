/*
 * Maps SEFAZ status codes to fixed Portuguese description texts, with one enum constant per code
 * named E_ followed by the number. Callers turn a status string into its text through getMsg,
 * which finds the constant by its name rather than by the stored numeric code, and any unknown
 * code becomes null. Each constant also exposes its number and text through getCodigo and
 * getDescricao.
 */
package br.linx.silodigital.api.enums;

public enum EMensagensSefaz {
    
    E_108(108,"Serviço Paralisado Momentaneamente (curto prazo)"),
    E_109(109,"Serviço Paralisado sem Previsão"),
    E_137(137,"Nenhum documento localizado"),
    E_138(138,"Documento localizado"),
    E_215(215,"Rejeição: XML inválido ou inconsistente"),
    E_217(217,"Rejeição: NF-e inexistente para a chave de acesso informada"),
    E_236(236,"Rejeição: Chave de Acesso com dígito verificador inválido"),
    E_489(489,"Rejeição: CNPJ informado inválido (DV ou zeros)"),
    E_490(490,"Rejeição: CPF informado inválido (DV ou zeros)"),
    E_491(491,"Rejeição: O tpEvento informado inválido"),
    E_492(492,"Rejeição: O verEvento informado inválido"),
    E_493(493,"Rejeição: Evento não atende o Schema XML específico"),
    E_494(494,"Rejeição: Chave de Acesso inexistente"),
    E_572(572,"Rejeição: Erro Atributo ID do evento não corresponde a concatenação dos campos (“ID” + tpEvento + chNFe + nSeqEvento)"),
    E_573(573,"Rejeição: Duplicidade de Evento"),
    E_574(574,"Rejeição: O autor do evento diverge do emissor da NF-e"),
    E_575(575,"Rejeição: O autor do evento diverge do destinatário da NF-e"),
    E_576(576,"Rejeição: O autor do evento não é um órgão autorizado a gerar o evento"),
    E_577(577,"Rejeição: A data do evento não pode ser menor que a data de emissão da NF-e"),
    E_578(578,"Rejeição: A data do evento não pode ser maior que a data do processamento"),
    E_579(579,"Rejeição: A data do evento não pode ser menor que a data de autorização para NF-e não emitida em contingência"),
    E_580(580,"Rejeição: O evento exige uma NF-e autorizada"),
    E_587(587,"Rejeição: Usar somente o namespace padrão da NF-e"),
    E_588(588,"Rejeição: Não é permitida a presença de caracteres de edição no início/fim da mensagem ou entre as tags da mensagem"),
    E_589(589,"Rejeição: Número do NSU informado superior ao maior NSU da base de dados da SEFAZ"),
    E_593(593,"Rejeição: CNPJ-Base consultado difere do CNPJ-Base do Certificado Digital"),
    E_594(594,"Rejeição: O número de sequencia do evento informado é maior que o permitido"),
    E_595(595,"Rejeição: Obrigatória a informação da justificativa do evento."),
    E_596(596,"Rejeição: Evento apresentado fora do prazo: [prazo vigente]"),
    E_614(614,"Rejeição: Chave de Acesso inválida (Código UF inválido)"),
    E_615(615,"Rejeição: Chave de Acesso inválida (Ano menor que 06 ou Ano maior que Ano corrente)"),
    E_616(616,"Rejeição: Chave de Acesso inválida (Mês menor que 1 ou Mês maior que 12)"),
    E_617(617,"Rejeição: Chave de Acesso inválida (CNPJ zerado ou dígito inválido)"),
    E_618(618,"Rejeição: Chave de Acesso inválida (modelo diferente de 55)"),
    E_619(619,"Rejeição: Chave de Acesso inválida (número NF = 0)"),
    E_631(631,"Rejeição: CNPJ-Base do Destinatário difere do CNPJ-Base do Certificado Digital"),
    E_632(632,"Rejeição: Solicitação fora de prazo, a NF-e não está mais disponível para download"),
    E_633(633,"Rejeição: NF-e indisponível para download devido a ausência de Manifestação do Destinatário"),
    E_634(634,"Rejeição: Destinatário da NF-e não tem o mesmo CNPJ raiz do solicitante do download"),
    E_640(640,"Rejeição: CNPJ/CPF do interessado não possui permissão para consultar esta NF-e"),
    E_641(641,"Rejeição: NF-e indisponível para o emitente"),
    E_645(645,"Rejeição: CNPJ do Certificado Digital não é emitente de NF-e"),
    E_646(646,"Rejeição: NF-e Cancelada, arquivo indisponível para download"),
    E_647(647,"Rejeição: NF-e Denegada, arquivo indisponível para download "),
    E_650(650,"Rejeição: Evento de \"Ciência da Operação\" para NF-e Cancelada ou Denegada"),
    E_651(651,"Rejeição: Evento de \"Desconhecimento da Operação\" para NF-e Cancelada ou Denegada"),
    E_653(653,"Rejeição: NF-e Cancelada, arquivo indisponível para download"),
    E_654(654,"Rejeição: NF-e Denegada, arquivo indisponível para download"),
    E_655(655,"Rejeição: Evento de Ciência da Operação informado após a manifestação final do destinatário"),
    E_656(656,"Rejeição: Consumo Indevido"),
    E_657(657,"Rejeição: Código do Órgão diverge do órgão autorizador"),
    E_658(658,"Rejeição: UF do destinatário da Chave de Acesso diverge da UF autorizadora"),
    /**
     * Holds the text for code 999; getMsg returns this entry only when given "999" and does not
     * fall back to it for other unknown codes.
     */
    E_999(999,"Rejeição: Erro não catalogado na sefaz");
    
    /**
     * Text returned by getDescricao and by getMsg; it is assigned only in the constructor.
     */
    private String desc;
    /**
     * Numeric code stored beside the name, which getMsg never reads, so a new constant needs its
     * name suffix and this number to agree for both routes to give the same entry.
     */
    private Integer codigo;

    /**
     * Argument order is code first, then text, as written in each constant declaration.
     */
    EMensagensSefaz(Integer codigo, String descricao) {
        this.codigo = codigo;
        this.desc = descricao;

    }

    /**
     * Builds the constant name from cStat and returns its description, e.g. "217" becomes E_217
     * and yields the "NF-e inexistente" rejection text. The input must equal the suffix exactly:
     * "0217", " 217" or null (which concatenates to "E_null") match no constant, so valueOf throws
     * and the catch returns null instead.
     */
    public static String getMsg(String cStat) {
        try {
            EMensagensSefaz itemEnum = EMensagensSefaz.valueOf("E_" + cStat);
            return itemEnum.getDescricao();
        } catch (Exception e) {
            return null;
        }
    }
    
     public String getDescricao() {
        return desc;
    }
     
     /**
      * Returns the boxed code given at declaration, e.g. 217 for E_217.
      */
     public Integer getCodigo() {
        return codigo;
    }
}
