/*
 * Checks a Brazilian state tax registration (inscrição estadual) number by picking, from a state
 * code, one of Caelum Stella's per-state IE validators and forwarding each Validator call to it.
 * The constructor resolves the state once through EstadosIE and keeps the chosen validator, so
 * each instance is bound to one state for its whole life. All four interface methods only
 * delegate, so their results, messages and exceptions are those of the Stella validator.
 */
package br.sg3.platcomutil.validador;

import br.com.caelum.stella.ValidationMessage;
import br.com.caelum.stella.validation.Validator;
import br.com.caelum.stella.validation.ie.IEAcreValidator;
import br.com.caelum.stella.validation.ie.IEAlagoasValidator;
import br.com.caelum.stella.validation.ie.IEAmapaValidator;
import br.com.caelum.stella.validation.ie.IEAmazonasValidator;
import br.com.caelum.stella.validation.ie.IEBahiaValidator;
import br.com.caelum.stella.validation.ie.IECearaValidator;
import br.com.caelum.stella.validation.ie.IEDistritoFederalValidator;
import br.com.caelum.stella.validation.ie.IEEspiritoSantoValidator;
import br.com.caelum.stella.validation.ie.IEGoiasValidator;
import br.com.caelum.stella.validation.ie.IEMaranhaoValidator;
import br.com.caelum.stella.validation.ie.IEMatoGrossoDoSulValidator;
import br.com.caelum.stella.validation.ie.IEMatoGrossoValidator;
import br.com.caelum.stella.validation.ie.IEMinasGeraisValidator;
import br.com.caelum.stella.validation.ie.IEParaValidator;
import br.com.caelum.stella.validation.ie.IEParaibaValidator;
import br.com.caelum.stella.validation.ie.IEParanaValidator;
import br.com.caelum.stella.validation.ie.IEPernambucoValidator;
import br.com.caelum.stella.validation.ie.IEPiauiValidator;
import br.com.caelum.stella.validation.ie.IERioDeJaneiroValidator;
import br.com.caelum.stella.validation.ie.IERioGrandeDoNorteValidator;
import br.com.caelum.stella.validation.ie.IERioGrandeDoSulValidator;
import br.com.caelum.stella.validation.ie.IERondoniaValidator;
import br.com.caelum.stella.validation.ie.IERoraimaValidator;
import br.com.caelum.stella.validation.ie.IESantaCatarinaValidator;
import br.com.caelum.stella.validation.ie.IESaoPauloValidator;
import br.com.caelum.stella.validation.ie.IESergipeValidator;
import br.com.caelum.stella.validation.ie.IETocantinsValidator;

import java.util.List;

public class ValidadorIE implements Validator<String> {

    /**
     * Raw Validator type, set once in the constructor and never reassigned; because it is raw,
     * generateRandomValid needs a cast back to String.
     */
    private Validator validador;

    /**
     * Validators are always built with formatted set to false, so input is checked in Stella's
     * unformatted form. A null from getValidador becomes a NullPointerException whose message
     * names the given uf, so a constructed instance always holds a validator.
     */
    public ValidadorIE(String uf) {
	this.validador = getValidador(uf, false);
	if (this.validador==null) {
	    throw new NullPointerException(
		"Validador para UF: "+uf+" não encontrada."
	    );
	}
    }

    /**
     * Maps the EstadosIE constant found for uf to a new Stella validator built with the given
     * formatted flag; each call creates a fresh instance and nothing is cached.
     */
    private Validator getValidador(String uf, boolean formatted) {
	EstadosIE estado = EstadosIE.getEstadoIEOf(uf);
	switch (estado) {
	case Parana: return new IEParanaValidator(formatted);
	case Acre: return new IEAcreValidator(formatted);
	case Alagoas: return new IEAlagoasValidator(formatted);
	case Amapa: return new IEAmapaValidator(formatted);
	case Amazonas: return new IEAmazonasValidator(formatted);
	case Bahia: return new IEBahiaValidator(formatted);
	case Ceara: return new IECearaValidator(formatted);
	case DistritoFederal: return new IEDistritoFederalValidator(formatted);
	case EspiritoSanto: return new IEEspiritoSantoValidator(formatted);
	case Goias: return new IEGoiasValidator(formatted);
	case Maranhao: return new IEMaranhaoValidator(formatted);
	case MatoGrossoDoSul: return new IEMatoGrossoDoSulValidator(formatted);
	case MatoGrosso: return new IEMatoGrossoValidator(formatted);
	case MinasGerais: return new IEMinasGeraisValidator(formatted);
	case Paraiba: return new IEParaibaValidator(formatted);
	case Para: return new IEParaValidator(formatted);
	case Pernambuco: return new IEPernambucoValidator(formatted);
	case Piaui: return new IEPiauiValidator(formatted);
	case RioDeJaneiro: return new IERioDeJaneiroValidator(formatted);
	case RioGrandeDoNorte: return new IERioGrandeDoNorteValidator(formatted);
	case RioGrandeDoSul: return new IERioGrandeDoSulValidator(formatted);
	case Rondonia: return new IERondoniaValidator(formatted);
	case Roraima: return new IERoraimaValidator(formatted);
	case SantaCatarina: return new IESantaCatarinaValidator(formatted);
	case SaoPaulo: return new IESaoPauloValidator(formatted);
	case Sergipe: return new IESergipeValidator(formatted);
	case Tocantins: return new IETocantinsValidator(formatted);
	// Any constant without a case here yields null, which the constructor reports as a state not
	// found.
	default: return null;
	}
    }

    @Override
    public void assertValid(String object) {
	validador.assertValid(object);
    }

    @Override
    public List<ValidationMessage> invalidMessagesFor(String object) {
	return validador.invalidMessagesFor(object);
    }

    @Override
    public boolean isEligible(String object) {
	return validador.isEligible(object);
    }

    @Override
    public String generateRandomValid() {
	// The raw validator returns Object, so the cast relies on the chosen Stella IE validator
	// producing a String.
	return (String) validador.generateRandomValid();
    }

}
