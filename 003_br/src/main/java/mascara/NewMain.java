/*
 * Prints the text Sg3Formatador.formatarNumero returns for BigDecimal 100 with argument 2.
 */
package mascara;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import java.math.BigDecimal;

public class NewMain {
	
	public static void main(String[] args) {
		String formatarNumero = Sg3Formatador.formatarNumero(new BigDecimal(100), 2);
		System.out.println(formatarNumero);
	}
}
