/*
 * Static helpers that turn dates, money, plain numbers and percentages into Brazilian-style text,
 * and that add or strip the punctuation masks of CEP, CPF, CNPJ and phone numbers. Dates and money
 * reuse one lazily created shared formatter each, guarded by the class lock. Numbers and
 * percentages are built by hand from a rounded plain string. Each add-mask method first calls its
 * matching remove-mask method and then hands the bare digits to one private MaskFormatter helper,
 * so input that is already masked is re-masked rather than rejected.
 */
package br.sg3.platcomutil.formatador;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.text.MaskFormatter;

@SuppressWarnings("nls")
public class Sg3Formatador
{
	public static final String MASCARA_CEP          = "##.###-###";
	public static final String MASCARA_CPF          = "###.###.###-##";
	public static final String MASCARA_CNPJ         = "##.###.###/####-##";

	/**
	 * Group and decimal separators used only by formatarNumero, giving pt-BR style output such as
	 * 1.234,56.
	 */
	private static final String SEPARADOR_MILHAR    = ".";
    private static final String SEPARADOR_DECIMAL   = ",";

	/**
	 * Created on first use and touched only inside the synchronized formatarData, because
	 * SimpleDateFormat keeps mutable state between calls.
	 */
	private static SimpleDateFormat simpleDateFormat;
	
    /**
     * Shared by both currency methods; both are synchronized on the same class monitor, so lazy
     * creation and formatting never overlap.
     */
    private static NumberFormat    numberFormatCurrency;
    

	public static synchronized String formatarData(Date date)
	{
		// Null gives a blank of the same width as dd/MM/yyyy, ten characters with the slashes in
		// place, so fixed-width layouts keep their alignment.
		if(date == null)
			return "  /  /    ";
		if(simpleDateFormat == null)
			simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		return simpleDateFormat.format(date);
	}	
	
	public static synchronized String formatarValorMonetarioSemCifrao(BigDecimal valor)
    {
        if (valor == null)
            return null;
        if (numberFormatCurrency == null)
            numberFormatCurrency = NumberFormat.getCurrencyInstance(new Locale("pt","BR"));
        // Removes the currency symbol plus any following ordinary or non-breaking space, since the
        // pt-BR currency format may put either kind after the symbol.
        return numberFormatCurrency.format(valor).replaceAll("R\\$[\\s\u00A0]*", "");
    }
    
	public static synchronized String formatarValorMonetarioComCifrao(BigDecimal valor)
    {
        if (valor == null)
            return null;
        if (numberFormatCurrency == null)
            numberFormatCurrency = NumberFormat.getCurrencyInstance(new Locale("pt","BR"));
        // Re-adds the symbol with an ordinary space, so the output does not depend on which
        // separator the JDK places after the symbol.
        return new StringBuilder("R$ ").append(numberFormatCurrency.format(valor).replaceAll("R\\$[\\s\u00A0]*", "")).toString(); //$NON-NLS-1$
    }
    
	public static String formatarValorPecentual(BigDecimal valorPercentual)
    {
        return formatarValorPecentual(valorPercentual, 2);
    }

	public static String formatarValorPecentual(BigDecimal valorPercentual, int casasDecimais)
    {
        return new StringBuilder(String.valueOf(formatarNumero(valorPercentual, casasDecimais))).append("%").toString();
    }

    /**
     * Trace: -1234567.891 with 2 places is rounded HALF_UP to -1234567.89. The sign is stripped
     * and the value split at the dot into 1234567 and 89. A dot goes before each digit whose
     * distance from the end is a multiple of 3, then ",89" is appended, giving -1.234.567,89. Null
     * counts as 0 and gives "0,00". Integer types are not rounded, so 1234 with 2 places is padded
     * to "1.234,00". A negative place count gives no decimal part.
     */
    public static String formatarNumero(Number numero, int casasDecimais)
    {
        if (numero == null)
            numero = 0;
        if (numero instanceof Double)
            numero = BigDecimal.valueOf(((Double)numero).doubleValue());
        if (numero instanceof BigDecimal)
            numero = ((BigDecimal)numero).setScale(Math.max(casasDecimais, 0), RoundingMode.HALF_UP);
        String string = (numero instanceof BigDecimal ? ((BigDecimal)numero).toPlainString() : numero.toString()).replace("-", "").replace(" ", "");
        String[] stringSplit = string.split("\\.");
        String parteInteira = stringSplit[0];
        String parteDecimal = "";
        if (stringSplit.length >= 2)
            parteDecimal = stringSplit[1];
        StringBuilder sb = new StringBuilder();
        // The sign is read from the already rounded value, so -0.001 at 2 places yields "0,00"
        // with no minus sign.
        if (numero.doubleValue() < 0)
            sb.append("-");
        for (int i = 0; i < parteInteira.length(); i++)
        {
            if (i != 0)
                if ((parteInteira.length()-i) % 3 == 0)
                    sb.append(SEPARADOR_MILHAR);
            sb.append(parteInteira.charAt(i));
        }
        if (casasDecimais > 0)
        {
            sb.append(SEPARADOR_DECIMAL);
            // Pads short fractions with zeros on the right; the substring then cuts any digits
            // beyond the requested count.
            while (parteDecimal.length() < casasDecimais)
                parteDecimal = new StringBuilder(String.valueOf(parteDecimal)).append("0").toString();
            sb.append(parteDecimal.substring(0,casasDecimais));
        }
        return sb.toString();
    }

	public static String formatarCNPJAdicionaMascara(String cnpjSemMascara)
	{
		if(cnpjSemMascara == null)
			return null;
		cnpjSemMascara = formatarCNPJRemoveMascara(cnpjSemMascara);
		return mascara(cnpjSemMascara, MASCARA_CNPJ);
	}

	public static String formatarCNPJRemoveMascara(String cnpjComMascara)
	{
		if(cnpjComMascara == null)
			return null;
		return cnpjComMascara.replace(".", "").replace("/", "").replace("-", "").replace(" ", "");
	}
	
	public static String formatarCEPAdicionaMascara(String cepSemMascara)
	{
		if(cepSemMascara == null)
			return null;
		cepSemMascara = formatarCEPRemoveMascara(cepSemMascara);
		return mascara(cepSemMascara, MASCARA_CEP);
	}

	public static String formatarCEPRemoveMascara(String cepComMascara)
	{
		if(cepComMascara == null)
			return null;
		return cepComMascara.replace(".", "").replace("-", "").replace(" ", "");
	}
	
	public static String formatarCPFAdicionaMascara(String cpfSemMascara)
	{
		if(cpfSemMascara == null)
			return null;
		cpfSemMascara = formatarCPFRemoveMascara(cpfSemMascara);
		return mascara(cpfSemMascara, MASCARA_CPF);
	}

	public static String formatarCPFRemoveMascara(String cpfComMascara)
	{
		if(cpfComMascara == null)
			return null;
		return cpfComMascara.replace(".", "").replace("-", "").replace(" ", "");
	}
	
	private static String mascara(String texto, String mascara)
	{
		if(texto == null || mascara == null)
			return null;
		// Whitespace-only input gives an empty string instead of a mask filled with blanks.
		if(texto.trim().isEmpty())
			return "";
		MaskFormatter mf = new MaskFormatter();
	    try
	    {
	    	mf.setMask(mascara);
	    	// With false, the input holds only the mask's placeholder characters and the formatter
	    	// inserts the dots, slashes and dashes itself.
	    	mf.setValueContainsLiteralCharacters(false);
	    	return mf.valueToString(texto);
	    }
	    catch (ParseException e)
	    {
	    	// When the text does not fit the mask, for example letters where # expects a digit,
	    	// the stack trace is printed and the bare text is returned.
	    	e.printStackTrace();
	    }
	    return texto;
	}
	
	public static String formatarTelefoneAdicionaMascara(String telefoneSemMascara)
	{
		
		if(telefoneSemMascara == null)
			return null;
		
		telefoneSemMascara = formatarTelefoneRemoveMascara(telefoneSemMascara);
		
		// keep only the last 11 digits
		if (telefoneSemMascara.length() > 11)
			telefoneSemMascara = telefoneSemMascara.substring(telefoneSemMascara.length()-11);
		
		String telefoneComMascara = null;
		
		// Length selects the mask: 8 or 9 digits have no area code, 10 and 11 include it, and 11
		// digits starting with 0800 or 0300 use a separate grouping. Any other length is returned
		// stripped but unmasked.
		if(telefoneSemMascara.length() == 8)
			telefoneComMascara = mascara(telefoneSemMascara, "####-####");
		else if(telefoneSemMascara.length() == 9)
			telefoneComMascara = mascara(telefoneSemMascara, "#####-####");
		else if(telefoneSemMascara.length() == 10)
			telefoneComMascara = mascara(telefoneSemMascara, "(##) ####-####");
		else if(telefoneSemMascara.length() == 11)
		{
			if(telefoneSemMascara.startsWith("0800") || telefoneSemMascara.startsWith("0300"))
				telefoneComMascara = mascara(telefoneSemMascara, "#### ###-#####");
			else
				telefoneComMascara = mascara(telefoneSemMascara, "(##) #####-####");
		}
		else
			telefoneComMascara = telefoneSemMascara;
		
		return telefoneComMascara;
	}

	public static String formatarTelefoneRemoveMascara(String telefoneComMascara)
	{
		if(telefoneComMascara == null)
			return null;
		
		StringBuilder sb = new StringBuilder();
		for (char c : telefoneComMascara.toCharArray())
			if(Character.isLetter(c) || Character.isDigit(c))
				sb.append(c);
		return sb.toString();
	}	

	
}
