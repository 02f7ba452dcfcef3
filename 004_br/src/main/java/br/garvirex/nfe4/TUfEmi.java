package br.garvirex.nfe4;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Siglas das UF do emitente.
 */
@XmlEnum
public enum TUfEmi {
	AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO;

	public String value() { return name(); }
}
