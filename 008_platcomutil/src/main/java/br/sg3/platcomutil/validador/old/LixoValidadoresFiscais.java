/*
 * Checks eight-character fiscal codes that start with a two-letter state abbreviation from the CUF
 * list; adjustment codes also need a fixed third character and a fourth from 0 to 5, and every
 * code must end in digits.
 */
package br.sg3.platcomutil.validador.old;

class LixoValidadoresFiscais {

	private static final String CUF = "SP;MG;RJ;RS;SC;PR;ES;DF;MT;MS;GO;TO;BA;SE;AL;PB;PE;MA;RN;CE;PI;PA;AM;AP;FN;AC;RR;RO;EX";
	
	/**
	 * "SP010001" passes: length 8, "SP" is listed, the third character is '0', the fourth '1' lies
	 * in 0-5, and "0001" is all digits.
	 */
	public static boolean isValidAdjustmentCode(String code) {
		if (code.length() != 8) return false;
		
		String uf = code.substring(0, 2);
		if (!isValidUF(uf)) return false; 

		if (code.charAt(2) != '0') return false;
		if ( String.valueOf(code.charAt(3)).matches("[^0-5]")) return false;
		// Matches when any of the last four characters is not a digit.
		if (code.substring(4).matches("(.*)([^0-9]+)(.*)")) return false;
		
		return true;
	}
	
	/**
	 * Same checks as isValidAdjustmentCode, except that the third character must be '1'.
	 */
	public static boolean isValidAdjustmentCodeSt(String code) {
		if (code.length() != 8) return false;
		
		String uf = code.substring(0, 2);
		if (!isValidUF(uf)) return false; 

		if (code.charAt(2) != '1') return false;
		if ( String.valueOf(code.charAt(3)).matches("[^0-5]")) return false;
		if (code.substring(4).matches("(.*)([^0-9]+)(.*)")) return false;
		
		return true;
	}
	
	private static boolean isValidUF(String uf) {
		
		if (uf.length() < 1) return false;
		
		String[] sUF = CUF.split(";");
		
		for (int i = 0; i < sUF.length; i++) {
			if (sUF[i].equals(uf)) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isValidInfomationCode(String code) {
		if (code.length() != 8) return false;
		
		String uf = code.substring(0, 2);
		if (!isValidUF(uf)) return false; 

		if (code.substring(2).matches("(.*)([^0-9]+)(.*)")) return false;
	
		return true;
	}	

}
