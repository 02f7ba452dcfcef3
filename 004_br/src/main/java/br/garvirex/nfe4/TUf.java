package br.garvirex.nfe4;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Siglas das UF e EX (exterior).
 */
@XmlEnum
public enum TUf {
	AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO, EX;

	public String value() { return name(); }
}
