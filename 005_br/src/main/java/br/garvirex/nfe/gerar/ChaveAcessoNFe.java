/*
 * Builds and parses 44-digit access keys. novaChave joins the given fields and appends a modulo11
 * check digit. setChave keeps only the digits of its input and, when exactly 44 remain, stores the
 * key and splits it into the fields the getters return. validaChave is setChave plus a null test,
 * so it also replaces the stored key. After a rejected key getChave returns null, while the split
 * fields keep the values from the last accepted key.
 */
package br.garvirex.nfe.gerar;

import br.garvirex.utils.nfe.ConvertStr;
import br.garvirex.utils.nfe.Util;

public class ChaveAcessoNFe {

	/**
	 * The accepted key, or null after a rejected one.
	 */
	private String chNFe;
	private String codigoUF;
	private String dataAAMM;
	private String cnpjCpf;
	private Integer modelo;
	private Integer serie;
	private String tipoEmissao;
	private Long numeroNotaFiscal;
	// Código Númerico da Nota Fiscal
	private String cogigoNotaFiscal;
	private String codigoDigitoVerificador;
	
	/**
	 * Weights run from 2 to 9 starting at the rightmost digit, then restart at 2. A remainder of 0
	 * or 1 gives 0; otherwise the result is 11 minus the remainder. Example: "12" gives 2*2 + 1*3
	 * = 7, remainder 7, digit 4.
	 */
	public int modulo11(String chave) {
		int total = 0;
		int peso = 2;
		for (int i = 0; i < chave.length(); i++) {
			total += (chave.charAt(chave.length() - 1 - i) - '0') * peso;
			peso++;
			if (peso == 10) peso = 2;
		}
		int resto = total % 11;
		return ((resto == 0) || (resto == 1)) ? 0 : (11 - resto);
	}

	/**
	 * Parts go in with widths 2, 4, 14, 2, 3, 9, 1 and 8, which makes 43 digits before the check
	 * digit and 44 in all, the length setChave accepts. Non-digits are removed from cnpj first.
	 * Any exception goes to Util.erro, and the method then returns an empty string.
	 */
	public String novaChave(String cUF, String dataAAMM, String cnpj,
			String mod, String serie, String nNF, String tpEmis, String cNF) {
		try {
			StringBuilder chave = new StringBuilder();
			chave.append(Util.lpadTo(cUF, 2, '0'));
			chave.append(Util.lpadTo(dataAAMM, 4, '0'));
			chave.append(Util.lpadTo(cnpj.replaceAll("\\D", ""), 14, '0'));
			chave.append(Util.lpadTo(mod, 2, '0'));
			chave.append(Util.lpadTo(serie, 3, '0'));
			chave.append(Util.lpadTo(String.valueOf(nNF), 9, '0'));
			chave.append(Util.lpadTo(tpEmis, 1, '0'));
			chave.append(Util.lpadTo(cNF, 8, '0'));
			chave.append(modulo11(chave.toString()));
			return chave.toString();
		} catch (Exception e) {
			Util.erro(e.toString());
		}
		return "";
	}
	
	public void setChave(String chNFe) {
		StringBuilder sb = new StringBuilder();
		// A character is kept only if Integer.parseInt accepts it on its own, so spaces and
		// separators are dropped.
		for(char num : chNFe.toCharArray()) {
			try{
				Integer.parseInt(num+"");
				sb.append(num);
			}catch(Exception e){
			}
		}
		if(sb.length() == 44){
			this.chNFe = sb.toString();
			dividirChaveDeAcesso(sb.toString());
		}else{
			this.chNFe = null;
		}
	}
	
	public String getChave(){
		return chNFe;
	}
	
	/**
	 * Offsets follow the widths novaChave uses, and the check digit sits at index 43.
	 */
	private void dividirChaveDeAcesso(String chNFe){
		setCodigoUF(chNFe.substring(0, 2));
		setDataAAMM(chNFe.substring(2, 6));
		setCnpjCpf(chNFe.substring(6, 20));
		setModelo(ConvertStr.toInteger(chNFe.substring(20, 22)));
		setSerie(ConvertStr.toInteger(chNFe.substring(22, 25)));
		setNumeroNotaFiscal(ConvertStr.toLong(chNFe.substring(25, 34)));
		setTipoEmissao(chNFe.substring(34, 35));
		setCogigoNotaFiscal(chNFe.substring(35, 43));
		setCodigoDigitoVerificador(chNFe.substring(43, 44));
	}

	public boolean validaChave(String chave){
		setChave(chave);
		if(getChave() == null) return false;
		return true;
	}
	
	public String getCodigoUF() {
		return codigoUF;
	}

	private void setCodigoUF(String codigoUF) {
		this.codigoUF = codigoUF;
	}

	public String getDataAAMM() {
		return dataAAMM;
	}

	private void setDataAAMM(String dataAAMM) {
		this.dataAAMM = dataAAMM;
	}

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	private void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public Integer getModelo() {
		return modelo;
	}

	private void setModelo(Integer modelo) {
		this.modelo = modelo;
	}

	public Integer getSerie() {
		return serie;
	}

	private void setSerie(Integer serie) {
		this.serie = serie;
	}

	public String getTipoEmissao() {
		return tipoEmissao;
	}

	private void setTipoEmissao(String tipoEmissao) {
		this.tipoEmissao = tipoEmissao;
	}

	public Long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	private void setNumeroNotaFiscal(Long numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	/**
	 * Returns the eight-digit segment at indices 35 to 42, not the number from
	 * getNumeroNotaFiscal.
	 */
	public String getNotaFiscal() {
		return cogigoNotaFiscal;
	}

	private void setCogigoNotaFiscal(String cogigoNotaFiscal) {
		this.cogigoNotaFiscal = cogigoNotaFiscal;
	}

	public String getDigitoVerificador() {
		return codigoDigitoVerificador;
	}

	private void setCodigoDigitoVerificador(String codigoDigitoVerificador) {
		this.codigoDigitoVerificador = codigoDigitoVerificador;
	}

	public static void main(String[] args) {
		ChaveAcessoNFe chaveAcessoNFe = new ChaveAcessoNFe();
		int modulo11 = chaveAcessoNFe.modulo11("5116070898088900039465001000677880900677880");
		System.out.println(modulo11);
	}
	
}
