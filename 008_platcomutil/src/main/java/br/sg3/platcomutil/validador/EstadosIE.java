package br.sg3.platcomutil.validador;

/**
 * Estados (UF) com validador de inscrição estadual.
 */
public enum EstadosIE {

    Acre("AC"), Alagoas("AL"), Amapa("AP"), Amazonas("AM"), Bahia("BA"), Ceara("CE"), DistritoFederal("DF"),
    EspiritoSanto("ES"), Goias("GO"), Maranhao("MA"), MatoGrosso("MT"), MatoGrossoDoSul("MS"), MinasGerais("MG"),
    Para("PA"), Paraiba("PB"), Parana("PR"), Pernambuco("PE"), Piaui("PI"), RioDeJaneiro("RJ"),
    RioGrandeDoNorte("RN"), RioGrandeDoSul("RS"), Rondonia("RO"), Roraima("RR"), SantaCatarina("SC"),
    SaoPaulo("SP"), Sergipe("SE"), Tocantins("TO");

    private final String uf;

    EstadosIE(String uf) {
	this.uf = uf;
    }

    public static EstadosIE getEstadoIEOf(String uf) {
	for (EstadosIE estado : values()) {
	    if (estado.uf.equals(uf)) {
		return estado;
	    }
	}
	throw new IllegalArgumentException("UF: " + uf + " não encontrada.");
    }
}
