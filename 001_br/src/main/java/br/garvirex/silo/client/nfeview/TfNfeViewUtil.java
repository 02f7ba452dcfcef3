/*
 * Static helpers for the NF-e viewer tabs build read-only labelled text fields and turn raw
 * invoice codes and values into display text. The supplier-based field builders call the supplier
 * once, when the field is built, and swallow any exception, so a broken getter chain gives a blank
 * field. The date variant also reformats ISO dates to dd/MM/yyyy. The code tables map a code to
 * "code - description", return an unknown code unchanged and return null for null. modFrete and
 * indPag choose their table by comparing the invoice version with "4.00".
 */
package br.garvirex.silo.client.nfeview;

import br.sg3.gui.comps.container.SpCampo;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.platcomutil.formatador.Sg3Formatador;
import br.garvirex.nfe4.TNfeProc;
import br.garvirex.silo.client.ECST;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.Supplier;

import javafx.scene.Node;

import javax.swing.text.MaskFormatter;

public class TfNfeViewUtil {
	
	/**
	 * Display pattern for every date parsed in createSpCampoDH; it keeps only day, month and year,
	 * so any time part is dropped.
	 */
	private static final DateTimeFormatter DIA_MES_ANO = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	
	/**
	 * Wraps the text in a new text field and hands it to the SpTextField overload, which makes it
	 * read-only.
	 */
	public static SpCampo createSpCampo(String titutlo, String apresentacao) {
		final SpTextField spTextField = new SpTextField();
		spTextField.setText(apresentacao);
		return createSpCampo(titutlo, spTextField);
	}
	
	public static SpCampo createSpCampo(String titutlo, Supplier<String> supplier) {
		// Starts empty so that a supplier that throws before returning leaves a blank field.
		String apresentacao = "";
		try {
			apresentacao = supplier.get();
			// Removes every literal "null" substring left by concatenating absent values, so those
			// four letters also vanish from inside real text.
			apresentacao = apresentacao.replaceAll("null", "");
			// When one side of a "code - text" pair was missing, every " - " separator is removed,
			// e.g. "null - Frete" becomes " - Frete" and then "Frete".
			if (apresentacao.startsWith(" - ") || apresentacao.endsWith(" - "))
				apresentacao = apresentacao.replace(" - ", "");
		}catch (Exception e) {}
		return createSpCampo(titutlo, apresentacao);
	}
	
	/**
	 * Cria um campo de data / hora, exibido como dd/MM/yyyy quando o valor
	 * pode ser interpretado como data.
	 */
	public static SpCampo createSpCampoDH(String titutlo, Supplier<String> supplier) {
		// Tries an ISO date, then an ISO local date-time, then an ISO date-time with zone, and the
		// first that parses wins; a value ending in an offset such as -03:00 fails the first two
		// and is formatted by ZonedDateTime. If none parses, the raw text is shown, and if the
		// supplier throws, the field is empty.
		String apresentacao = "";
		try {
			apresentacao = supplier.get();
			try {
				// These calls go to the String overload, not back into this method, so there is no
				// recursion.
				return createSpCampoDH(titutlo, LocalDate.parse(apresentacao).format(DIA_MES_ANO));
			}catch (Exception e) {
				try {
					return createSpCampoDH(titutlo, LocalDateTime.parse(apresentacao).format(DIA_MES_ANO));
				}catch (Exception e2) {
					try {
						return createSpCampoDH(titutlo, ZonedDateTime.parse(apresentacao).format(DIA_MES_ANO));
					}catch (Exception e3) {}
				}
			}
		}catch (Exception e) {}
		
		return createSpCampoDH(titutlo, apresentacao);
	}
	
	/**
	 * Delegates to createSpCampo(String, String), which skips the null and separator clean-up done
	 * for suppliers.
	 */
	public static SpCampo createSpCampoDH(String string, String dataHora) {
		return createSpCampo(string, dataHora);
	}

	/**
	 * Sets the given field read-only in place and makes it the only node of the SpCampo.
	 */
	public static SpCampo createSpCampo(String titutlo, SpTextField spTextField) {
		 spTextField.setEditable(false);
		 return new SpCampo(titutlo, new Node[]{spTextField});
	}
	
	/**
	 * Formats a decimal string such as "1234.5" as Brazilian real, with dot grouping and two
	 * decimals after a comma. Null or empty gives the fixed "R$ 0,00", and a string BigDecimal
	 * cannot parse prints its stack trace and is returned unchanged.
	 */
	public static String dinheiro(String v) {
		if (v != null && !v.isEmpty()) {
			try {
				NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
				return currencyInstance.format(new BigDecimal(v));
				
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}else {
			return "R$ 0,00";
		}
		
		return v;
	}
	
	public static String formataCST(String cst) {
		// Builds the constant name by prefixing CST_, e.g. "00" looks up CST_00 and returns its
		// description.
		return ECST.valueOf("CST_" + cst).getDescricao();
	}

	/**
	 * Strips "NFe" from the id and puts a space after every fourth character; a 44-digit key thus
	 * becomes 11 groups with a trailing space, since 44 is a multiple of 4.
	 */
	public static String formataChaveDeAcesso(String nfeId) {
		if (nfeId == null)
			return "";
		final StringBuilder sb = new StringBuilder();
		char[] charArray = nfeId.replace("NFe", "").toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			final char c = charArray[i];
			sb.append(c);
			if ((i+1) % 4 == 0) 
				sb.append(' ');
		}
		
		return sb.toString();
	}
	

	public static String formatarCNPJ(String cnpjSemMascara) {
		// Null passes through as null; any other value, empty included, goes to mascara.
		if (cnpjSemMascara == null)
			return null;
		
		return mascara(cnpjSemMascara,Sg3Formatador.MASCARA_CNPJ);
	}

	public static String formatarCPF(String cpfSemMascara) {
		if (cpfSemMascara == null)
			return null;
		
		return mascara(cpfSemMascara,Sg3Formatador.MASCARA_CPF);
	}

	/**
	 * Applies a MaskFormatter mask to unformatted text. Null text or a null mask returns null, and
	 * blank text returns an empty string before any mask is set.
	 */
	public static String mascara(String texto, String mascara) {
		if (texto == null || mascara == null)
			return null;
		
		if(texto.trim().isEmpty()) {  
            return ""; 
        }  
      
        MaskFormatter mf = new MaskFormatter();   
        try { 
            mf.setMask(mascara);  
            // False means texto holds only the characters that fill the mask's placeholders, and
            // the formatter inserts the mask's literal characters itself.
            mf.setValueContainsLiteralCharacters(false);  
            return mf.valueToString(texto);  
        }  
        catch (ParseException e) { 
        	e.printStackTrace();
            return texto;  
        } 
	}

	/**
	 * Like the other code tables here, a null id returns null and an unlisted code returns itself,
	 * so the field then shows the bare code.
	 */
	public static String idDest(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "1":
			return "1 - Operação interna";
		case "2":
			return "2 - Operação interestadual";
		case "3":
			return "3 - Operação com exterior";
		default:
			return id;
		}
	}

	public static String indFinal(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 - Não";
		case "1":
			return "1 - Consumidor final";
		default:
			return id;
		}
	}
	
	public static String procEmi(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 - Emissão de NF-e com aplicativo do contribuinte";
		case "1":
			return "1 - Emissão de NF-e avulsa pelo Fisco";
		case "2":
			return "2 - Emissão de NF-e avulsa, pelo contribuinte com seu\tcertificado digital, através do site do Fisco";
		case "3":
			return "3 - Emissão NF-e pelo contribuinte com aplicativo\tfornecido pelo Fisco";
		default:
			return id;
		}
	}

	public static String tpEmis(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "1":
			return "1 - Emissão normal (não em contingência)";
		case "2":
			return "2 - Contingência FS-IA, com impressão do DANFE em formulário de segurança";
		case "3":
			return "3 - Contingência SCAN (Sistema de Contingência do Ambiente Nacional)";
		case "4":
			return "4 - Contingência DPEC (Declaração Prévia da Emissão \tem Contingência)";
		case "5":
			return "5 - Contingência FS-DA, com impressão do DANFE em formulário de segurança";
		case "6":
			return "6 - Contingência SVC-AN (SEFAZ Virtual de Contingência do AN)";
		case "7":
			return "7 - Contingência SVC-RS (SEFAZ Virtual de Contingência do RS)";
		case "9":
			return "9 - Contingência off-line da NFC-e";

		default:
			return id;
		}
	}

	public static String finNFe(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "1":
			return "1 - NF-e normal";
		case "2":
			return "2 - NF-e complementar";
		case "3":
			return "3 - NF-e de ajuste";
		case "4":
			return "4 - Devolução/Retorno";
		default:
			return id;
		}
	}

	public static String indPres(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 - Não se aplica (ex: Nota Fiscal complementar ou de ajuste)";
		case "1":
			return "1 - Operação presencial";
		case "2":
			return "2 - Operação não presencial, pela Internet";
		case "3":
			return "3 - Operação não presencial, Teleatendimento";
		case "4":
			return "4 - NFC-e em operação com entrega a domicílio";
		case "9":
			return "9 - Operação não presencial, outros";
		default:
			return id;
		}
	}

	public static String tpNF(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 - Entrada";
		case "1":
			return "1 - Saída";
		default:
			return id;
		}
	}

	/**
	 * Gives text only for versions other than exactly "4.00", using the 3.10 table; for 4.00, or
	 * for a null id, the result is null.
	 */
	public static String indPag(String id, String version) {
		if (id != null && !isNfe4_00(version))
			return indPag310(id);
		return null;
	}
	
	/**
	 * Payment-method codes here have two digits; this table has no null check, and a switch on a
	 * null string throws, so id must not be null.
	 */
	public static String indPag400(String id) {
		switch (id) {
		case "01":return "01 - Dinheiro";
		case "02":return "02 - Cheque";
		case "03":return "03 - Cartão de Crédito";
		case "04":return "04 - Cartão de Débito";
		case "05":return "05 - Crédito Loja";
		case "10":return "10 - Vale Alimentação";
		case "11":return "11 - Vale Refeição";
		case "12":return "12 - Vale Presente";
		case "13":return "13 - Vale Combustível";
		case "14":return "14 - Duplicata Mercantil";
		case "15":return "15 - Boleto Bancário";
		case "90":return "90 - Sem pagamento";
		case "99":return "99 - Outros";
		
		default:
			return id;
		}
	}

	private static String indPag310(String id) {
		switch (id) {
		case "0":
			return "0 - Pagamento à vista";
		case "1":
			return "1 - Pagamento a prazo";
		case "2":
			return "2 - Outros";
		default:
			return id;
		}
	}

	public static String crt(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "1":
			return "1 - Simples Nacional";
		case "2":
			return "2 - Simples Nacional, excesso sublimite de receita bruta";
		case "3":
			return "3 - Regime Normal. (v2.0)";
		default:
			return id;
		}
	}

	/**
	 * Only the exact string "4.00" selects the 4.00 table. Any other version, null included, falls
	 * back to the 3.10 codes, where "3", for instance, is not listed and comes back as "3".
	 */
	public static String modFrete(String id, String version) {
		if (isNfe4_00(version)) {
			return modFreteNfe4_00(id); 
		} else {
			return modFreteNfe3_10(id);
		}
	}
	
	public static String getVersionNFe(TNfeProc modelo) {
		return modelo.getNFe().getInfNFe().getVersao();
	}

	/**
	 * Reads the version through getVersionNFe, so the NFe and infNFe chain must be non-null.
	 */
	public static boolean isNfe4_00(TNfeProc modelo) {
		return "4.00".equals(getVersionNFe(modelo));
	}
	
	public static boolean isNfe4_00(String version) {
		return "4.00".equals(version);
	}
	
	private static String modFreteNfe4_00(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 - Contratação do Frete por conta do Remetente (CIF)";
		case "1":
			return "1 - Contratação do Frete por conta do Destinatário (FOB)";
		case "2":
			return "2 - Contratação do Frete por conta de Terceiros";
		case "3":
			return "3 - Transporte Próprio por conta do Remetente";
		case "4":
			return "4 - Transporte Próprio por conta do Destinatário";
		case "9":
			return "9 – Sem Ocorrência de Transporte";
		default:
			return id;
		}
	}
	
	private static String modFreteNfe3_10(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 - Por conta do emitente";
		case "1":
			return "1 - Por conta do destinatário/remetente";
		case "2":
			return "2 - Por conta de terceiros";
		case "9":
			return "9 – Sem frete";
		default:
			return id;
		}
	}

	public static String tpImp(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 - Sem geração de DANFE";	
		case "1":
			return "1 - DANFE normal, Retrato";
		case "2":
			return "2 - DANFE normal, Paisagem";
		case "3":
			return "3 - DANFE Simplificado";
		case "4":
			return "4 - DANFE NFC-e";
		case "5":
			return "5 - DANFE NFC-e em mensagem eletrônica";
		default:
			return id;
		}
	}

	/**
	 * Setting min, preferred and max to the same value pins the field's width to largura.
	 */
	public static void ajustaCampo(SpCampo num, int largura) {
		num.setMinWidth(largura);
		num.setPrefWidth(largura);
		num.setMaxWidth(largura);
	}

	public static String formataIcmsOrigem(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 – Nacional";
		case "1":
			return "1 – Estrangeira";
		case "2":
			return "2 – Estrangeira";
		case "3":
			return "3 – Nacional";
		case "4":
			return "4 – Nacional";	
		case "5":
			return "5 – Nacional";
		case "6":
			return "6 – Estrangeira";
		case "7":
			return "7 – Estrangeira";
		default:
			return id;
		}
	}

	/**
	 * Codes are matched as two-digit strings, so "00" is found but "0" is not and is returned as
	 * given.
	 */
	public static String formataIcmsCst(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "00":
			return "00 - Tributada integralmente";
		case "10":
			return "10 - Tributada e com cobrança do ICMS por substituição tributária";
		case "20":
			return "20 - Com redução de base de cálculo";
		case "30":
			return "30 - Isenta ou não tributada e com cobrança do ICMS por substituição tributária";
		case "40":
			return "40 - Isenta";
		case "41":
			return "41 - Não tributada";	
		case "50":
			return "50 - Suspensão";
		case "51":
			return "51 - Diferimento";
		case "60":
			return "60 - ICMS cobrado anteriormente por substituição tributária";
		case "70":
			return "70 - Com redução de base de cálculo e cobrança do ICMS por substituição tributária";
		case "90":
			return "90 - Outras";
		default:
			return id;
		}
	}
	
	public static String formatarModalidadeBCICMSST(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 – Preço tabelado ou máximo sugerido";
		case "1":
			return "1 - Lista Negativa (valor)";
		case "2":
			return "2 - Lista Positiva (valor)";
		case "3":
			return "3 - Lista Neutra (valor)";
		case "4":
			return "4 - Margem Valor Agregado (%)";
		case "5":
			return "5 - Pauta (valor)";
			
		default:
			return id;
		}
	}
	
	public static String formatarModalidadeBCICMS(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "0":
			return "0 - Margem Valor Agregado (%)";
		case "1":
			return "1 - Pauta (Valor)";
		case "2":
			return "2 - Preço Tabelado Máx. (valor)";
		case "3":
			return "3 - Valor da operação";
			
		default:
			return id;
		}
	}

	public static String formatarCSOSimplesNacional(String id) {
		if (id == null)
			return null;
		switch (id) {
		case "101":
			return "101 – Tributada pelo Simples Nacional com permissão de crédito";
		case "102":
			return "102 – Tributada pelo Simples Nacional sem permissão de crédito";
		case "103":
			return "103 – Isenção do ICMS no Simples Nacional para faixa de receita bruta";
		case "201":
			return "201 – Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária";
		case "202":
			return "202 – Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária";
		case "203":
			return "203 – Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária";
		case "300":
			return "300 – Imune";
		case "400":
			return "400 – Não tributada pelo Simples Nacional";
		case "500":
			return "500 – ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação";
		case "900":
			return "900 – Outros";
		default:
			return id;
		}
	}
	
	/**
	 * Maps the indTot flag 0 or 1 to NÃO or SIM; any other value is returned as is.
	 */
	public static String formataIndTot(String indTot) {
		if (indTot == null)
			return null;
		switch (indTot) {
		case "0":
			return "0 – NÃO";
		case "1":
			return "1 – SIM";

		default:
			return indTot;
		}
	}
}
