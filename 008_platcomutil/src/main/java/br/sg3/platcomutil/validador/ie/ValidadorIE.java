/*
 * Validates state registration numbers by their check digits, with one private static method per
 * code suffix. Each method takes a raw string and returns true only when the digits it recomputes
 * match the ones supplied. Every method first removes characters outside an allowed set: digits
 * only in most, plus 'P' in validaIESP and letters in validaIEBA, so dots, dashes and slashes are
 * ignored. It then checks the length and, for some, a fixed prefix, forms a weighted sum of the
 * leading digits, reduces it modulo 11 (modulo 10 or 9 in a few), and compares the result with the
 * trailing digit or digits. The methods share no state and never call one another.
 */
package br.sg3.platcomutil.validador.ie;

class ValidadorIE {

	private static boolean validaIEAP(String ie) {

		ie = ie.replaceAll("[^0-9]", "");
		short digitoResto11 = 0;
		short ajuste = 0;
		int[] pesos;

		if (ie.length() != 9) {
			return false;
		}

		// Primeiros dois dígitos no Amapá sempre serão 03
		if (!ie.startsWith("03")) {
			return false;
		}

		// Pegando os primeiros 8 dígitos da inscrição estadual
		long numeroIEfor = Long
				.parseLong(ie.substring(0, (ie.length() - 1)));

		// The base's range picks two constants: the seed added to the weighted sum, and the digit
		// used when the sum is a multiple of 11. From 3000001 to 3017000 these are 5 and 0, and
		// from 3017001 to 3019022 they are 9 and 1. Outside both ranges both stay 0.
		if (numeroIEfor >= 3000001 && numeroIEfor <= 3017000) {
			digitoResto11 = 5;
			ajuste = 0;
		} else if (numeroIEfor >= 3017001 && numeroIEfor <= 3019022) {
			digitoResto11 = 9;
			ajuste = 1;
		}

		pesos = new int[] { 9, 8, 7, 6, 5, 4, 3, 2 };

		int soma = digitoResto11;
		for (int i = 0; i < 8; i++) {
			soma += pesos[i] * (ie.charAt(i) - '0');
		}
		// Example "030123459": the weighted sum is 0+24+0+6+10+12+12+10=74, plus seed 5 gives 79.
		// 79 % 11 = 2, so soma = 9, which matches the last digit.
		soma = 11 - (soma % 11);

		int digitoVerificador = 0;
		// A result of 10 maps to 0, and 11 (sum divisible by 11) maps to the range's ajuste value.
		if (soma == 10) {
			digitoVerificador = 0;
		} else if (soma == 11) {
			digitoVerificador = ajuste;
		} else {
			digitoVerificador = soma;
		}

		if (digitoVerificador == ie.charAt(8) - '0') {
			return true;
		} else {
			return false;
		}
	}

	private static boolean validaIEPR(String ie) {

		ie = ie.replaceAll("[^0-9]", "");
		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[10];

		if (ie.length() != 10) {
			return false;
		}

		for (i = 0; i <= 9; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// The weights run 3,2,7,6,5,4,3,2 because b wraps from 1 back to 7 after each decrement. A
		// remainder of 0 or 1 yields digit 0, otherwise 11 minus the remainder.
		b = 3;
		soma = 0;
		j = 0;
		for (i = 0; i <= 7; i++) {
			soma += nro[i] * b;
			if (--b == 1)
				b = 7;
		}
		j = soma % 11;
		if (j <= 1) {
			dig = 0;
		} else {
			dig = 11 - j;
		}

		if (dig != nro[8]) {
			return false;
		} else {
			// The second check digit uses weights 4,3,2,7,...,2 over the first nine digits, which
			// include the first check digit. For that reason it is tested only after the first one
			// has matched.
			b = 4;
			soma = 0;

			for (i = 0; i <= 8; i++) {
				soma += nro[i] * b;
				if (--b == 1)
					b = 7;
			}
			j = soma % 11;
			if (j <= 1) {
				dig = 0;
			} else
				dig = 11 - j;

			if (dig == nro[9]) {
				return true;
			} else {
				return false;
			}
		}

	}

	private static boolean validaIESP(String ie) {
		ie = ie.replaceAll("[^0-9P]", "");
		boolean ret = false;

		// In the 13-character form starting with 'P', only characters 1 to 9 are read. The check
		// digit is the ninth of these, and the three digits after it take no part in the check.
		if ((ie.length() == 13) && (ie.charAt(0) == 'P')) {
			int[] nro = new int[12];
			for (int i = 0; i <= 8; i++) {
				// Subtracting 48 turns an ASCII digit character into its numeric value.
				nro[i] = ((int) ie.charAt(i + 1)) - 48;
			}
			int soma = nro[0] * 1 + nro[1] * 3 + nro[2] * 4 + nro[3] * 5
					+ nro[4] * 6 + nro[5] * 7 + nro[6] * 8 + nro[7] * 10;
			// The remainder itself is the digit, and the extra % 10 turns a remainder of 10 into
			// 0.
			int dig = soma % 11;
			dig = dig % 10;
			ret = (dig == nro[8]);

		} else if (ie.length() == 12) {

			// The 12-digit form carries two check digits, at indexes 8 and 11.
			int i = 0;
			int soma, dig;
			int nro[] = new int[12];

			for (i = 0; i <= 11; i++) {
				try {
					nro[i] = Integer.parseInt(ie.substring(i, i + 1));
				} catch (NumberFormatException e) {
					return false;
				}
			}

			// The first digit is the plain remainder modulo 11 of weights 1,3,4,5,6,7,8,10, with a
			// remainder of 10 mapped to 0.
			soma = nro[0] * 1 + nro[1] * 3 + nro[2] * 4 + nro[3] * 5 + nro[4]
					* 6 + nro[5] * 7 + nro[6] * 8 + nro[7] * 10;
			dig = soma % 11;

			if (dig >= 10)
				dig = 0;

			boolean resultado = (dig == nro[8]);

			if (!resultado)
				ret = false;
			else {
				// The second digit weights indexes 0 to 10 by 3,2,10,9,...,2, and that span
				// includes the first check digit at index 8.
				soma = nro[0] * 3 + nro[1] * 2 + nro[2] * 10 + nro[3] * 9
						+ nro[4] * 8 + nro[5] * 7 + nro[6] * 6 + nro[7] * 5
						+ nro[8] * 4 + nro[9] * 3 + nro[10] * 2;
				dig = soma % 11;
				if (dig >= 10)
					dig = 0;

				ret = (dig == nro[11]);
			}

		} else {
			ret = false;
		}

		return ret;

	}

	private static boolean validaIESC(String ie) {

		ie = ie.replaceAll("[^0-9]", "");

		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[9];

		if (ie.length() != 9) {
			return false;
		}

		for (i = 0; i <= 8; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// Weights run 9 down to 2. Example "251040852": the sum is 18+40+7+0+20+0+24+10=119, and
		// 119 % 11 = 9, giving digit 11-9 = 2.
		b = 9;
		soma = 0;
		j = 0;
		for (i = 0; i <= 7; i++) {
			soma += nro[i] * b;
			b--;
		}
		j = soma % 11;
		// Remainders 0 and 1 would give 11 or 10, which are not single digits, so both map to 0.
		if (j <= 1) {
			dig = 0;
		} else
			dig = 11 - j;

		if (dig == nro[8]) {
			return true;
		} else {
			return false;
		}

	}

	private static boolean validaIERS(String ie) {

		ie = ie.replaceAll("[^0-9]", "");

		int n = 0;
		int b, dig, soma;
		int nro[] = new int[10];

		if (ie.length() != 10) {
			return false;
		}

		// The first three digits, read as a number, must fall between 1 and 467.
		try {
			n = Integer.parseInt(ie.substring(0, 3));
		} catch (NumberFormatException e) {
			return false;
		}

		if (!((n >= 1) && (n <= 467))) {
			return false;
		}

		for (int i = 0; i <= 9; i++) {
			nro[i] = Integer.parseInt(ie.substring(i, i + 1));
		}

		// Weights run 2,9,8,7,6,5,4,3,2, with b wrapping from 1 to 9.
		b = 2;
		soma = 0;
		dig = 0;
		for (int i = 0; i <= 8; i++) {
			soma += nro[i] * b;
			if (--b == 1)
				b = 9;
		}

		// A result of 10 or 11 maps to 0.
		dig = 11 - (soma % 11);
		if (dig >= 10)
			dig = 0;

		if (dig == nro[9]) {
			return true;
		} else
			return false;

	}

	private static boolean validaIERJ(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[8];

		if (ie.length() != 8) {
			return false;
		}

		for (i = 0; i <= 7; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// Weights over the first seven digits run 2,7,6,5,4,3,2. The variable j serves first as
		// the loop index and afterwards holds the remainder.
		b = 2;
		soma = 0;
		dig = 0;

		for (j = 0; j <= 6; j++) {
			soma += nro[j] * b;
			if (--b == 1)
				b = 7;

		}
		j = soma % 11;
		if (j <= 1) {
			dig = 0;
		} else {
			dig = 11 - j;
		}

		if (dig == nro[7]) {
			return true;
		} else {
			return false;
		}

	}

	private static boolean validaIEMT(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[11];

		// Inputs shorter than 9 digits are rejected before any padding is done.
		if (ie.length() < 9) {
			return false;
		}

		// Zeros are prepended until the string reaches 11 characters, so a 9-digit input gains two
		// leading zeros.
		while (ie.length() <= 10) {
			ie = '0' + ie;
		}

		for (i = 0; i <= 10; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// The ten leading digits are weighted 3,2,9,8,...,2, and the eleventh digit is the check
		// digit.
		b = 3;
		soma = 0;
		for (i = 0; i <= 9; i++) {
			soma += nro[i] * b;
			if (--b == 1)
				b = 9;
		}
		j = soma % 11;
		if (j <= 1) {
			dig = 0;
		} else {
			dig = 11 - j;
		}

		if (dig == nro[10]) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean validaIEMS(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {
			return false;
		}

		// The first two digits must be "28".
		if (!(ie.substring(0, 2).equals("28"))) {
			return false;
		}

		int i, b, soma, j, dig;
		int[] nro = new int[9];
		for (i = 0; i <= 8; i++) {
			nro[i] = Integer.parseInt(ie.substring(i, i + 1));
		}

		b = 9;
		soma = 0;
		for (i = 0; i <= 7; i++) {
			soma += nro[i] * b;
			b--;
		}
		j = soma % 11;

		// A remainder of 0 gives 0, and a remainder of 1 gives t = 10, which the t > 9 test also
		// maps to 0.
		if (j <= 0) {
			dig = 0;
		} else {
			int t = 11 - j;
			if (t > 9)
				dig = 0;
			else
				dig = t;
		}
		if (dig == nro[8]) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean validaIEMG(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 13) {
			return false;
		}
		int i, j, ptotal, nresto, psoma, npos;
		String inscC, dig1, dig2;
		String[] insc = new String[12];

		// dig1 and dig2 are the two check digits at indexes 11 and 12.
		dig1 = ie.substring(11, 12);
		dig2 = ie.substring(12, 13);
		// A '0' is inserted after the first three digits, turning the eleven-digit base into the
		// twelve characters used by the first pass.
		inscC = ie.substring(0, 3) + '0' + ie.substring(3, 11);

		for (i = 0; i <= 11; i++) {
			insc[i] = inscC.substring(i, i + 1);
		}

		npos = 11;
		i = 1;
		ptotal = 0;
		psoma = 0;

		// The loop walks inscC from the right with weights alternating 2,1,2,1,..., since i rises
		// to 2 and then resets to 0 so that the next step yields 1. Products of 10 or more lose 9,
		// which equals adding their two digits.
		while (npos >= 0) {
			i++;
			try {
				psoma = Integer.parseInt(insc[npos]) * i;
			} catch (NumberFormatException e) {
				return false;
			}
			if (psoma >= 10) {
				psoma -= 9;
			}
			ptotal += psoma;
			if (i == 2) {
				i = 0;
			}
			npos -= 1;
		}

		// The first check digit is 10 minus the remainder modulo 10, and a remainder of 0 gives 0
		// rather than 10.
		nresto = ptotal % 10;
		if (nresto == 0) {
			nresto = 10;
		}
		nresto = 10 - nresto;

		if (nresto != Integer.parseInt(dig1)) {
			return false;
		}

		npos = 11;
		ptotal = 0;
		i = 1;
		// The second pass reads the first twelve original digits, first check digit included, with
		// no inserted zero.
		String[] is = new String[12];
		for (j = 0; j <= 11; j++) {
			is[j] = ie.substring(j, j + 1);
		}

		// Walking from the right, the weights climb 2,3,...,11 and wrap back to 2 when i reaches
		// 12.
		while (npos >= 0) {
			i++;
			if (i == 12) {
				i = 2;
			}
			ptotal = ptotal + Integer.parseInt(is[npos]) * i;
			npos -= 1;
		}

		nresto = ptotal % 11;
		// Remainders 0 and 1 both give digit 0, and any other remainder r gives 11 - r.
		if (nresto == 0 || nresto == 1) {
			nresto = 11;
		}
		nresto = 11 - nresto;

		if (nresto == Integer.parseInt(dig2)) {
			return true;
		} else
			return false;

	}

	private static boolean validaIESE(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {
			return false;
		}

		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[9];

		for (i = 0; i <= 8; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		b = 9;
		soma = 0;

		for (j = 0; j <= 7; j++) {
			soma += nro[j] * b;
			b--;
		}
		// A result of 10 or 11 maps to 0.
		dig = 11 - (soma % 11);
		if (dig >= 10)
			dig = 0;

		if (dig == nro[8]) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean validaIETO(String ie) {

		ie = ie.replaceAll("[^0-9]", "");

		if (ie.length() != 11 && ie.length() != 9) {
			return false;
		}

		if (ie.length() == 11) {
			// In the 11-digit form, the digits at indexes 2 and 3 must be 01, 02, 03 or 99. With
			// any other pair the method skips the 9-digit branch and returns false at the end.
			String s = ie.substring(2, 4);
			int soma = 0;

			if (s.equals("01") || s.equals("02") || s.equals("03")
					|| s.equals("99")) {

				// The zero weights leave those two digits out of the sum.
				int[] pesos = new int[] { 9, 8, 0, 0, 7, 6, 5, 4, 3, 2 };

				for (int i = 0; i <= 9; i++) {
					soma += (ie.charAt(i) - '0') * pesos[i];
				}
				int resto = soma % 11;
				int dig = 0;
				if (resto < 2)
					dig = 0;
				if (resto >= 2)
					dig = 11 - resto;

				if (dig == ie.charAt(10) - '0') {
					return true;
				} else {
					return false;
				}
			}

		}

		// The 9-digit form uses weights 9 to 2, and remainders below 2 give 0.
		if (ie.length() == 9) {
			int soma = 0;
			int[] pesos = new int[] { 9, 8, 7, 6, 5, 4, 3, 2 };

			for (int i = 0; i <= 7; i++) {
				soma += (ie.charAt(i) - '0') * pesos[i];
			}
			int resto = soma % 11;
			int dig = 0;
			if (resto < 2)
				dig = 0;
			if (resto >= 2)
				dig = 11 - resto;

			if (dig == ie.charAt(8) - '0') {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	private static boolean validaIERR(String ie) {

		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {
			return false;
		}

		// Primeiros dois dígitos em Roraima sempre serão 24
		if (!(ie.substring(0, 2).equals("24"))) {
			return false;
		}

		int i, n, soma, dig;
		int[] nro = new int[9];
		for (i = 0; i <= 8; i++) {
			nro[i] = Integer.parseInt(ie.substring(i, i + 1));
		}

		soma = 0;
		n = 0;
		// The weights run 1 to 8, and the check digit is the plain sum modulo 9. Example
		// "240066281": the sum is 2+8+0+0+30+36+14+64=154, and 154 % 9 = 1.
		for (i = 0; i <= 7; i++) {
			soma += nro[i] * (++n);
		}
		dig = soma % 9;
		if (dig == nro[8]) {
			return true;
		} else
			return false;

	}

	private static boolean validaIERO(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		int i, b, soma, dig;
		int nro[] = new int[14];

		if (ie.length() != 14) {
			return false;
		}

		// The first five digits are weighted 6 down to 2.
		b = 6;
		soma = 0;
		for (i = 0; i <= 4; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}

			soma += nro[i] * b;
			b--;
		}

		// The next eight digits (indexes 5 to 12) are weighted 9 down to 2, and index 13 is stored
		// only for the comparison.
		b = 9;
		for (i = 5; i <= 13; i++) {
			nro[i] = Integer.parseInt(ie.substring(i, i + 1));

			if (i != 13) {
				soma += nro[i] * b;
				b--;
			}
		}

		dig = 11 - (soma % 11);
		// Subtracting 10 maps a result of 10 to 0 and 11 to 1.
		if (dig >= 10)
			dig = dig - 10;

		if (dig == nro[13])
			return true;
		else
			return false;

	}

	private static boolean validaIERN(String ie) {
		ie = ie.replaceAll("[^0-9]", "");

		// Both lengths require the prefix "20", and any other length falls through to false.
		if (!ie.startsWith("20")) {
			return false;
		}

		if (ie.length() == 9) {
			int[] pesos = { 9, 8, 7, 6, 5, 4, 3, 2 };
			int soma = 0;

			for (int i = 0; i <= 7; i++) {
				soma += (ie.charAt(i) - '0') * pesos[i];
			}
			// Multiplying the sum by 10 before taking it modulo 11 yields the digit directly, and
			// 10 maps to 0. Example "200400401": the sum is 18+24+12=54, and 540 % 11 = 1.
			int dig = (soma * 10) % 11;
			if (dig == 10)
				dig = 0;

			if (dig == ie.charAt(8) - '0') {
				return true;
			} else {
				return false;
			}
		}

		if (ie.length() == 10) {
			// The 10-digit form uses the same rule with weights 10 down to 2 over nine digits.
			int[] pesos = { 10, 9, 8, 7, 6, 5, 4, 3, 2 };
			int soma = 0;

			for (int i = 0; i <= 8; i++) {
				soma += (ie.charAt(i) - '0') * pesos[i];
			}
			int dig = (soma * 10) % 11;
			if (dig == 10)
				dig = 0;

			if (dig == ie.charAt(9) - '0') {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	private static boolean validaIEPE(String ie) {
		ie = ie.replaceAll("[^0-9]", "");

		if (ie.length() == 9) {
			long numero[] = new long[9];
			long soma1;
			long resto1;
			long soma2;
			long resto2;
			String n = "";

			// Only the first seven digits are read, and the last two are recomputed.
			for (int i = 0; i < 7; i++) {
				numero[i] = ((int) ie.charAt(i)) - 48;
			}
			soma1 = 0;

			for (int i = 0; i < 7; i++) {
				soma1 += numero[i] * (8 - i);
			}
			resto1 = soma1 % 11;

			// Each computed digit is 0 for a remainder of 0 or 1, otherwise 11 - r, which always
			// falls in 1 to 9. This keeps the string concatenation below exactly two characters.
			if ((resto1 == 0) || (resto1 == 1)) {
				numero[7] = 0;
			} else {
				numero[7] = 11 - resto1;
			}
			// The second digit weights the first seven digits 9 down to 3 and the first computed
			// digit by 2, so it depends on numero[7] being set first.
			soma2 = numero[7] * 2;

			for (int i = 0; i < 7; i++) {
				soma2 += numero[i] * (9 - i);
			}
			resto2 = soma2 % 11;

			if ((resto2 == 0) || (resto2 == 1)) {
				numero[8] = 0;
			} else {
				numero[8] = 11 - resto2;
			}

			n = "" + numero[7] + numero[8];

			if (n.equals(ie.substring(7, 9))) {
				return true;
			} else {
				return false;
			}
		} else if (ie.length() == 14) {
			int total = 0;
			int a;
			int dig;

			// The 14-digit form weights its first thirteen digits 5,4,3,2,1,9,8,7,6,5,4,3,2.
			total += (((int) ie.charAt(0)) - 48) * 5;
			total += (((int) ie.charAt(1)) - 48) * 4;
			total += (((int) ie.charAt(2)) - 48) * 3;
			total += (((int) ie.charAt(3)) - 48) * 2;
			total += (((int) ie.charAt(4)) - 48) * 1;
			total += (((int) ie.charAt(5)) - 48) * 9;
			total += (((int) ie.charAt(6)) - 48) * 8;
			total += (((int) ie.charAt(7)) - 48) * 7;
			total += (((int) ie.charAt(8)) - 48) * 6;
			total += (((int) ie.charAt(9)) - 48) * 5;
			total += (((int) ie.charAt(10)) - 48) * 4;
			total += (((int) ie.charAt(11)) - 48) * 3;
			total += (((int) ie.charAt(12)) - 48) * 2;

			a = (((int) ie.charAt(13)) - 48);

			dig = 11 - (total % 11);

			// A result of 10 becomes 0 and 11 becomes 1.
			if (dig > 9)
				dig = dig - 10;

			if (dig == a) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	private static boolean validaIEPI(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {
			return false;
		}

		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[9];

		for (i = 0; i <= 8; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// Weights run 9 to 2, and remainders 0 and 1 give digit 0.
		b = 9;
		soma = 0;
		dig = 0;
		for (j = 0; j <= 7; j++) {
			soma += nro[j] * b;
			b--;
		}
		j = soma % 11;
		if (j <= 1) {
			dig = 0;
		} else
			dig = 11 - j;

		if (dig == nro[8]) {
			return true;
		} else
			return false;
	}

	private static boolean validaIEPA(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {
			return false;
		}

		// Primeiros dois dígitos no Pará sempre serão 15
		if (!ie.substring(0, 2).equals("15")) {
			return false;
		}

		int i, b, soma, j, dig;
		int[] nro = new int[9];

		for (i = 0; i <= 8; i++) {
			nro[i] = Integer.parseInt(ie.substring(i, i + 1));
		}

		b = 9;
		soma = 0;
		for (i = 0; i <= 7; i++) {
			soma += nro[i] * b;
			b--;
		}
		j = soma % 11;
		if (j <= 1) {
			dig = 0;
		} else
			dig = 11 - j;

		if (dig == nro[8]) {
			return true;
		} else
			return false;

	}

	// FUNCOES DE VALIDACAO PARA AS UFs
	// retorna verdadeiro se validado e falso se não validado
	private static boolean validaIEPB(String ie) {

		ie = ie.replaceAll("[^0-9]", "");

		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[9];

		if (ie.length() != 9) {
			return false;
		}

		for (i = 0; i <= 8; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// The check digit is 11 minus the sum modulo 11 for weights 9 down to 2, and 0 when the
		// remainder is 0 or 1.
		b = 9;
		soma = 0;
		j = 0;
		for (i = 0; i <= 7; i++) {
			soma += nro[i] * b;
			b--;
		}
		j = soma % 11;
		if (j <= 1) {
			dig = 0;
		} else
			dig = 11 - j;

		if (dig == nro[8]) {
			return true;
		} else {
			return false;
		}

	}

	private static boolean validaIEGO(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {
			return false;
		}

		// Only the prefixes 10, 11 and 15 are accepted.
		String s = ie.substring(0, 2);
		if (!s.equals("10") && !s.equals("11") && !s.equals("15")) {
			return false;
		}

		int i, soma, resto, dig;
		long n;
		int[] pesos = { 9, 8, 7, 6, 5, 4, 3, 2 };

		soma = 0;
		for (i = 0; i <= 7; i++) {
			soma += (ie.charAt(i) - 48) * pesos[i];
		}

		resto = soma % 11;

		// n is the eight-digit base without the check digit.
		n = Integer.parseInt(ie.substring(0, 8));

		// For this single base, a final digit of 0 or 1 is accepted without computing anything.
		// The second test subtracts '1', so it matches the digit 1.
		if (n == 11094402 && (ie.charAt(8) - '0' == 0 || ie.charAt(8) - '1' == 0)) {
			return true;
		} else {
			// Remainder 0 gives 0. Remainder 1 gives 1 only for bases from 10103105 to 10119997
			// and 0 otherwise. Any other remainder r gives 11 - r.
			if (resto == 0) {
				dig = 0;
			} else if (resto == 1) {
				if (n >= 10103105 && n <= 10119997) {
					dig = 1;
				} else {
					dig = 0;
				}
			} else {
				dig = 11 - resto;
			}

			if (dig == (ie.charAt(8) - '0')) {
				return true;
			} else {
				return false;
			}
		}

	}

	private static boolean validaIEMA(String ie) {

		ie = ie.replaceAll("[^0-9]", "");

		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[9];

		if (ie.length() != 9) {
			return false;
		}

		for (i = 0; i <= 8; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// This uses the same nine-digit rule: weights 9 to 2, remainder 0 or 1 gives 0, otherwise
		// 11 - r.
		b = 9;
		soma = 0;
		j = 0;
		for (i = 0; i <= 7; i++) {
			soma = soma + (nro[i] * b);
			b--;
		}
		j = soma % 11;
		if (j <= 1) {
			dig = 0;
		} else
			dig = 11 - j;

		if (dig == nro[8]) {
			return true;
		} else
			return false;
	}

	private static boolean validaIEDF(String ie) {
		ie = ie.replaceAll("[^0-9]", "");

		int i = 0;
		int b, soma, j, dig;
		boolean r;
		int nro[] = new int[13];

		if (ie.length() != 13) {
			return false;
		}

		for (i = 0; i <= 12; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// The first check digit (index 11) weights eleven digits 4,3,2,9,8,...,2, with b wrapping
		// from 1 to 9.
		b = 4;
		soma = 0;
		j = 0;

		for (j = 0; j <= 10; j++) {
			soma += nro[j] * b;
			if (--b == 1)
				b = 9;

		}

		dig = 11 - (soma % 11);
		if (dig >= 10)
			dig = 0;

		r = (dig == nro[11]);
		if (!r) {

			return false;
		} else {

			// The second check digit weights twelve digits 5,4,3,2,9,...,2, the first check digit
			// included, and runs only when the first matched.
			b = 5;
			soma = 0;
			for (j = 0; j <= 11; j++) {
				soma += nro[j] * b;
				if (--b == 1)
					b = 9;

			}

			dig = 11 - (soma % 11);
			if (dig >= 10)
				dig = 0;

			if (dig == nro[12])
				return true;
			else
				return false;
		}
	}

	private static boolean validaIEES(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {

			return false;
		}

		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[9];

		for (i = 0; i <= 8; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		b = 9;
		soma = 0;
		j = 0;
		for (i = 0; i <= 7; i++) {
			soma = soma + (nro[i] * b);
			b--;
		}

		j = soma % 11;

		// Remainders below 2 give 0, otherwise 11 minus the remainder.
		if (j < 2) {
			dig = 0;
		} else {
			dig = 11 - j;
		}

		if (dig == nro[8]) {
			return true;
		}
		return false;
	}

	private static boolean validaIEBA(String ie) {

		// Letters survive the strip but make parseInt throw below, so such inputs return false.
		ie = ie.replaceAll("[^0-9a-zA-Z]", "");
		if (ie.length() != 8) {
			return false;
		}

		int i = 0;
		int NumMod = 0;
		int b, soma, j, dig = -1;
		boolean r;
		int nro[] = new int[8];

		for (i = 0; i <= 7; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// The modulus is 10 when the first digit is 0, 1, 2, 3, 4, 5 or 8, and 11 otherwise.
		if (String.valueOf(nro[0]).matches("[0123458]")) {
			NumMod = 10;
		} else {
			NumMod = 11;
		}

		// The last digit (index 7) is checked first, from the first six digits weighted 7 down to
		// 2. Modulo 10 gives 0 for remainder 0, else 10 - r; modulo 11 gives 0 for remainder 0 or
		// 1, else 11 - r.
		b = 7;
		soma = 0;
		j = 0;
		for (j = 0; j <= 5; j++) {
			soma += nro[j] * b;
			b--;
		}

		j = soma % NumMod;

		if (NumMod == 10) {
			if (j == 0) {
				dig = 0;
			} else {
				dig = NumMod - j;
			}
		} else {
			if (j <= 1) {
				dig = 0;
			} else {
				dig = NumMod - j;
			}
		}

		r = (dig == nro[7]);
		if (!r) {
			return false;
		} else {
			// The digit at index 6 is checked second, from weights 8 down to 3 plus the already
			// verified index 7 times 2, so the two checks depend on this order.
			b = 8;
			soma = 0;
			for (j = 0; j <= 5; j++) {
				soma += nro[j] * b;
				b--;
			}

			soma += nro[7] * 2; // ultimo verificador

			j = soma % NumMod;

			if (NumMod == 10) {
				if (j == 0) {
					dig = 0;
				} else {
					dig = NumMod - j;
				}
			} else {
				if (j <= 1) {
					dig = 0;
				} else {
					dig = NumMod - j;
				}
			}

			if (dig == nro[6])
				return true;
			else
				return false;

		}

	}

	private static boolean validaIEAC(String ie) {

		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 13) {

			return false;
		}

		int i = 0;
		int b = 4;
		int soma = 0;
		int nro[] = new int[13];

		for (i = 0; i <= 12; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// The first check digit weights eleven digits 4,3,2,9,...,2, and the second weights twelve
		// digits 5,4,3,2,9,...,2 including the first.
		for (int j = 0; j <= 10; j++) {
			soma += nro[j] * b;
			if (--b == 1)
				b = 9;

		}

		int dig = 11 - (soma % 11);
		if (dig >= 10)
			dig = 0;

		boolean r = (dig == nro[11]);
		if (!r) {

			return false;
		} else {

			b = 5;
			soma = 0;
			for (int j = 0; j <= 11; j++) {
				soma += nro[j] * b;
				if (--b == 1)
					b = 9;

			}

			dig = 11 - (soma % 11);
			if (dig >= 10)
				dig = 0;

			if (dig == nro[12])
				return true;
			else
				return false;
		}
	}

	private static boolean validaIEAL(String ie) {

		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {
			return false;
		}

		int soma = 0;
		int[] pesos = new int[] { 9, 8, 7, 6, 5, 4, 3, 2 };

		for (int i = 0; i <= 7; i++) {
			soma += (ie.charAt(i) - '0') * pesos[i];
		}
		// The remainder of soma * 10 modulo 11 is found by subtracting the largest multiple of 11.
		// It becomes the digit, with 10 mapped to 0.
		int produto = soma * 10;
		int resto = produto - (produto / 11) * 11;
		int dig = 0;
		if (resto == 10)
			dig = 0;
		else
			dig = resto;
		if (dig == (ie.charAt(8) - '0')) {
			return true;
		} else {
			return false;
		}

	}

	private static boolean validaIEAM(String ie) {

		ie = ie.replaceAll("[^0-9]", "");

		if (ie.length() != 9) {
			return false;
		}

		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[9];

		for (i = 0; i <= 8; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		b = 9;
		soma = 0;
		j = 0;

		for (j = 0; j <= 7; j++) {
			soma += nro[j] * b;
			b--;
		}

		dig = 0;
		// A weighted sum below 11 gives 11 minus the sum directly; otherwise remainder 0 or 1
		// gives 0 and any other gives 11 minus the remainder.
		if (soma < 11) {
			dig = 11 - soma;
		} else {
			j = soma % 11;
			if (j <= 1) {
				dig = 0;
			} else {
				dig = 11 - j;
			}
		}
		if (dig == nro[8]) {
			return true;
		} else {
			return false;
		}

	}

	private static boolean validaIECE(String ie) {
		ie = ie.replaceAll("[^0-9]", "");
		if (ie.length() != 9) {
			return false;
		}

		String die = ie;
		if (ie.length() < 9) {
			while (die.length() <= 8) {
				die = '0' + die;
			}
		}

		int i = 0;
		int b, soma, j, dig;
		int nro[] = new int[9];

		for (i = 0; i <= 8; i++) {
			try {
				nro[i] = Integer.parseInt(ie.substring(i, i + 1));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		b = 9;
		soma = 0;
		j = 0;
		for (j = 0; j <= 7; j++) {
			soma += nro[j] * b;
			b--;
		}

		// The check digit is 11 minus the remainder of the 9-to-2 weighted sum, and 10 or 11 maps
		// to 0.
		dig = 11 - (soma % 11);
		if (dig >= 10)
			dig = 0;

		if (dig == nro[8])
			return true;
		else
			return false;
	}
}
