package br.garvirex.silo.client;

import br.garvirex.silodigital.server.enums.IEnum;

/**
 * Codigos de situacao tributaria (CST) do PIS e da COFINS.
 */
public enum ECST implements IEnum {

    CST_01("Operação Tributável com Alíquota Básica"),
    CST_02("Operação Tributável com Alíquota Diferenciada"),
    CST_03("Operação Tributável com Alíquota por Unidade de Medida de Produto"),
    CST_04("Operação Tributável Monofásica - Revenda a Alíquota Zero"),
    CST_05("Operação Tributável por Substituição Tributária"),
    CST_06("Operação Tributável a Alíquota Zero"),
    CST_07("Operação Isenta da Contribuição"),
    CST_08("Operação sem Incidência da Contribuição"),
    CST_09("Operação com Suspensão da Contribuição"),
    CST_49("Outras Operações de Saída"),
    CST_50("Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Tributada no Mercado Interno"),
    CST_51("Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Não Tributada no Mercado Interno"),
    CST_52("Operação com Direito a Crédito - Vinculada Exclusivamente a Receita de Exportação"),
    CST_53("Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno"),
    CST_54("Operação com Direito a Crédito - Vinculada a Receitas Tributadas no Mercado Interno e de Exportação"),
    CST_55("Operação com Direito a Crédito - Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação"),
    CST_56("Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno e de Exportação"),
    CST_60("Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Tributada no Mercado Interno"),
    CST_61("Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Não Tributada no Mercado Interno"),
    CST_62("Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita de Exportação"),
    CST_63("Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno"),
    CST_64("Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas no Mercado Interno e de Exportação"),
    CST_65("Crédito Presumido - Operação de Aquisição Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação"),
    CST_66("Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno e de Exportação"),
    CST_67("Crédito Presumido - Outras Operações"),
    CST_70("Operação de Aquisição sem Direito a Crédito"),
    CST_71("Operação de Aquisição com Isenção"),
    CST_72("Operação de Aquisição com Suspensão"),
    CST_73("Operação de Aquisição a Alíquota Zero"),
    CST_74("Operação de Aquisição sem Incidência da Contribuição"),
    CST_75("Operação de Aquisição por Substituição Tributária"),
    CST_98("Outras Operações de Entrada"),
    CST_99("Outras Operações");

    private final String descricao;

    private ECST(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }
}
