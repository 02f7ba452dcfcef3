package br.garvirex.nfe4;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;

/**
 * NF-e/NFC-e 4.00 (elemento NFe). Os campos tem os nomes dos elementos do leiaute; so os membros que o
 * visualizador de NF-e le.
 */
public class TNFe {

	protected InfNFe infNFe;
	@XmlElement(namespace = SignatureType.DSIG)
	protected SignatureType Signature;

	public InfNFe getInfNFe() { return infNFe; }
	public SignatureType getSignature() { return Signature; }

	public static class InfNFe {
		protected Ide ide;
		protected Emit emit;
		protected Dest dest;
		protected List<Det> det = new ArrayList<>();
		protected Total total;
		protected Transp transp;
		protected Cobr cobr;
		protected Pag pag;
		protected InfAdic infAdic;
		protected Compra compra;
		@XmlAttribute
		protected String versao;
		@XmlAttribute(name = "Id")
		protected String Id;

		public Ide getIde() { return ide; }
		public Emit getEmit() { return emit; }
		public Dest getDest() { return dest; }
		public List<Det> getDet() { return det; }
		public Total getTotal() { return total; }
		public Transp getTransp() { return transp; }
		public Cobr getCobr() { return cobr; }
		public Pag getPag() { return pag; }
		public InfAdic getInfAdic() { return infAdic; }
		public Compra getCompra() { return compra; }
		public String getVersao() { return versao; }
		public String getId() { return Id; }

		public static class Ide {
			protected String natOp, mod, serie, nNF, dhEmi, dhSaiEnt, tpNF, idDest, cMunFG, tpImp, tpEmis, finNFe,
					indFinal, indPres, procEmi, verProc;

			public String getNatOp() { return natOp; }
			public String getMod() { return mod; }
			public String getSerie() { return serie; }
			public String getNNF() { return nNF; }
			public String getDhEmi() { return dhEmi; }
			public String getDhSaiEnt() { return dhSaiEnt; }
			public String getTpNF() { return tpNF; }
			public String getIdDest() { return idDest; }
			public String getCMunFG() { return cMunFG; }
			public String getTpImp() { return tpImp; }
			public String getTpEmis() { return tpEmis; }
			public String getFinNFe() { return finNFe; }
			public String getIndFinal() { return indFinal; }
			public String getIndPres() { return indPres; }
			public String getProcEmi() { return procEmi; }
			public String getVerProc() { return verProc; }
		}

		public static class Emit {
			protected String CNPJ, CPF, xNome, xFant;
			protected TEnderEmi enderEmit;
			protected String IE, IEST, IM, CNAE, CRT;

			public String getCNPJ() { return CNPJ; }
			public String getCPF() { return CPF; }
			public String getXNome() { return xNome; }
			public String getXFant() { return xFant; }
			public TEnderEmi getEnderEmit() { return enderEmit; }
			public String getIE() { return IE; }
			public String getIEST() { return IEST; }
			public String getIM() { return IM; }
			public String getCNAE() { return CNAE; }
			public String getCRT() { return CRT; }
		}

		public static class Dest {
			protected String CNPJ, CPF, xNome;
			protected TEndereco enderDest;
			protected String indIEDest, IE, ISUF, IM, email;

			public String getCNPJ() { return CNPJ; }
			public String getCPF() { return CPF; }
			public String getXNome() { return xNome; }
			public TEndereco getEnderDest() { return enderDest; }
			public String getIndIEDest() { return indIEDest; }
			public String getIE() { return IE; }
			public String getISUF() { return ISUF; }
			public String getIM() { return IM; }
			public String getEmail() { return email; }
		}

		public static class Det {
			protected Prod prod;
			protected Imposto imposto;
			protected String infAdProd;
			@XmlAttribute
			protected String nItem;

			public Prod getProd() { return prod; }
			public Imposto getImposto() { return imposto; }
			public String getInfAdProd() { return infAdProd; }
			public String getNItem() { return nItem; }

			public static class Prod {
				protected String cProd, cEAN, xProd, NCM, CEST, indEscala, CNPJFab, cBenef, EXTIPI, CFOP, uCom, qCom,
						vUnCom, cEANTrib, uTrib, qTrib, vUnTrib, vFrete, vSeg, vDesc, vOutro, indTot, xPed, nItemPed,
						nFCI;
				protected List<Rastro> rastro = new ArrayList<>();
				protected Med med;

				public String getCProd() { return cProd; }
				public String getCEAN() { return cEAN; }
				public String getXProd() { return xProd; }
				public String getNCM() { return NCM; }
				public String getCEST() { return CEST; }
				public String getIndEscala() { return indEscala; }
				public String getCNPJFab() { return CNPJFab; }
				public String getCBenef() { return cBenef; }
				public String getEXTIPI() { return EXTIPI; }
				public String getCFOP() { return CFOP; }
				public String getUCom() { return uCom; }
				public String getQCom() { return qCom; }
				public String getVUnCom() { return vUnCom; }
				public String getCEANTrib() { return cEANTrib; }
				public String getUTrib() { return uTrib; }
				public String getQTrib() { return qTrib; }
				public String getVUnTrib() { return vUnTrib; }
				public String getVFrete() { return vFrete; }
				public String getVSeg() { return vSeg; }
				public String getVDesc() { return vDesc; }
				public String getVOutro() { return vOutro; }
				public String getIndTot() { return indTot; }
				public String getXPed() { return xPed; }
				public String getNItemPed() { return nItemPed; }
				public String getNFCI() { return nFCI; }
				public List<Rastro> getRastro() { return rastro; }
				public Med getMed() { return med; }

				public static class Rastro {
					protected String nLote, qLote, dFab, dVal, cAgreg;

					public String getNLote() { return nLote; }
					public String getQLote() { return qLote; }
					public String getDFab() { return dFab; }
					public String getDVal() { return dVal; }
					public String getCAgreg() { return cAgreg; }
				}

				public static class Med {
					protected String vPMC;

					public String getVPMC() { return vPMC; }
				}
			}

			/** Grupos de tributos do item, na ordem do documento (declaracoes em {@link ObjectFactory}). */
			public static class Imposto {
				@XmlElementRefs({ @XmlElementRef(name = "ICMS", namespace = ObjectFactory.NFE, type = JAXBElement.class, required = false),
						@XmlElementRef(name = "IPI", namespace = ObjectFactory.NFE, type = JAXBElement.class, required = false),
						@XmlElementRef(name = "PIS", namespace = ObjectFactory.NFE, type = JAXBElement.class, required = false),
						@XmlElementRef(name = "COFINS", namespace = ObjectFactory.NFE, type = JAXBElement.class, required = false) })
				protected List<JAXBElement<?>> content = new ArrayList<>();

				public List<JAXBElement<?>> getContent() { return content; }

				public static class ICMS {
					protected ICMS00 ICMS00;
					protected ICMS10 ICMS10;
					protected ICMS20 ICMS20;
					protected ICMS30 ICMS30;
					protected ICMS40 ICMS40;
					protected ICMS51 ICMS51;
					protected ICMS60 ICMS60;
					protected ICMS70 ICMS70;
					protected ICMS90 ICMS90;
					protected ICMSPart ICMSPart;
					protected ICMSST ICMSST;
					protected ICMSSN101 ICMSSN101;
					protected ICMSSN102 ICMSSN102;
					protected ICMSSN201 ICMSSN201;
					protected ICMSSN202 ICMSSN202;
					protected ICMSSN500 ICMSSN500;
					protected ICMSSN900 ICMSSN900;

					public ICMS00 getICMS00() { return ICMS00; }
					public ICMS10 getICMS10() { return ICMS10; }
					public ICMS20 getICMS20() { return ICMS20; }
					public ICMS30 getICMS30() { return ICMS30; }
					public ICMS40 getICMS40() { return ICMS40; }
					public ICMS51 getICMS51() { return ICMS51; }
					public ICMS60 getICMS60() { return ICMS60; }
					public ICMS70 getICMS70() { return ICMS70; }
					public ICMS90 getICMS90() { return ICMS90; }
					public ICMSPart getICMSPart() { return ICMSPart; }
					public ICMSST getICMSST() { return ICMSST; }
					public ICMSSN101 getICMSSN101() { return ICMSSN101; }
					public ICMSSN102 getICMSSN102() { return ICMSSN102; }
					public ICMSSN201 getICMSSN201() { return ICMSSN201; }
					public ICMSSN202 getICMSSN202() { return ICMSSN202; }
					public ICMSSN500 getICMSSN500() { return ICMSSN500; }
					public ICMSSN900 getICMSSN900() { return ICMSSN900; }

					public static class ICMS00 {
						protected String orig, CST, modBC, vBC, pICMS, vICMS, pFCP, vFCP;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getModBC() { return modBC; }
						public String getVBC() { return vBC; }
						public String getPICMS() { return pICMS; }
						public String getVICMS() { return vICMS; }
						public String getPFCP() { return pFCP; }
						public String getVFCP() { return vFCP; }
					}

					public static class ICMS10 {
						protected String orig, CST, modBC, vBC, pICMS, vICMS, vBCFCP, pFCP, vFCP, modBCST, pMVAST,
								pRedBCST, vBCST, pICMSST, vICMSST, vBCFCPST, pFCPST, vFCPST;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getModBC() { return modBC; }
						public String getVBC() { return vBC; }
						public String getPICMS() { return pICMS; }
						public String getVICMS() { return vICMS; }
						public String getVBCFCP() { return vBCFCP; }
						public String getPFCP() { return pFCP; }
						public String getVFCP() { return vFCP; }
						public String getModBCST() { return modBCST; }
						public String getPMVAST() { return pMVAST; }
						public String getPRedBCST() { return pRedBCST; }
						public String getVBCST() { return vBCST; }
						public String getPICMSST() { return pICMSST; }
						public String getVICMSST() { return vICMSST; }
						public String getVBCFCPST() { return vBCFCPST; }
						public String getPFCPST() { return pFCPST; }
						public String getVFCPST() { return vFCPST; }
					}

					public static class ICMS20 {
						protected String orig, CST, modBC, pRedBC, vBC, pICMS, vICMS, vBCFCP, pFCP, vFCP;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getModBC() { return modBC; }
						public String getPRedBC() { return pRedBC; }
						public String getVBC() { return vBC; }
						public String getPICMS() { return pICMS; }
						public String getVICMS() { return vICMS; }
						public String getVBCFCP() { return vBCFCP; }
						public String getPFCP() { return pFCP; }
						public String getVFCP() { return vFCP; }
					}

					public static class ICMS30 {
						protected String orig, CST, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, vICMSST, vBCFCPST,
								pFCPST, vFCPST;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getModBCST() { return modBCST; }
						public String getPMVAST() { return pMVAST; }
						public String getPRedBCST() { return pRedBCST; }
						public String getVBCST() { return vBCST; }
						public String getPICMSST() { return pICMSST; }
						public String getVICMSST() { return vICMSST; }
						public String getVBCFCPST() { return vBCFCPST; }
						public String getPFCPST() { return pFCPST; }
						public String getVFCPST() { return vFCPST; }
					}

					/** ICMS40: tributacao 40, 41 ou 50. */
					public static class ICMS40 {
						protected String orig, CST, vICMSDeson;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getVICMSDeson() { return vICMSDeson; }
					}

					public static class ICMS51 {
						protected String orig, CST, modBC, pRedBC, vBC, pICMS, vICMSOp, pDif, vICMSDif, vICMS, vBCFCP,
								pFCP, vFCP;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getModBC() { return modBC; }
						public String getPRedBC() { return pRedBC; }
						public String getVBC() { return vBC; }
						public String getPICMS() { return pICMS; }
						public String getVICMSOp() { return vICMSOp; }
						public String getPDif() { return pDif; }
						public String getVICMSDif() { return vICMSDif; }
						public String getVICMS() { return vICMS; }
						public String getVBCFCP() { return vBCFCP; }
						public String getPFCP() { return pFCP; }
						public String getVFCP() { return vFCP; }
					}

					public static class ICMS60 {
						protected String orig, CST, vBCSTRet, vICMSSTRet, vBCFCPSTRet, pFCPSTRet, vFCPSTRet;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getVBCSTRet() { return vBCSTRet; }
						public String getVICMSSTRet() { return vICMSSTRet; }
						public String getVBCFCPSTRet() { return vBCFCPSTRet; }
						public String getPFCPSTRet() { return pFCPSTRet; }
						public String getVFCPSTRet() { return vFCPSTRet; }
					}

					public static class ICMS70 {
						protected String orig, CST, modBC, pRedBC, vBC, pICMS, vICMS, vBCFCP, pFCP, vFCP, modBCST,
								pMVAST, pRedBCST, vBCST, pICMSST, vICMSST, vBCFCPST, pFCPST, vFCPST;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getModBC() { return modBC; }
						public String getPRedBC() { return pRedBC; }
						public String getVBC() { return vBC; }
						public String getPICMS() { return pICMS; }
						public String getVICMS() { return vICMS; }
						public String getVBCFCP() { return vBCFCP; }
						public String getPFCP() { return pFCP; }
						public String getVFCP() { return vFCP; }
						public String getModBCST() { return modBCST; }
						public String getPMVAST() { return pMVAST; }
						public String getPRedBCST() { return pRedBCST; }
						public String getVBCST() { return vBCST; }
						public String getPICMSST() { return pICMSST; }
						public String getVICMSST() { return vICMSST; }
						public String getVBCFCPST() { return vBCFCPST; }
						public String getPFCPST() { return pFCPST; }
						public String getVFCPST() { return vFCPST; }
					}

					/** ICMS90: mesmos campos do ICMS70. */
					public static class ICMS90 extends ICMS70 {
					}

					public static class ICMSPart {
						protected String orig, CST, modBC, vBC, pRedBC, pICMS, vICMS, modBCST, pMVAST, pRedBCST, vBCST,
								pICMSST, vICMSST, pBCOp;
						protected TUf UFST;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getModBC() { return modBC; }
						public String getVBC() { return vBC; }
						public String getPRedBC() { return pRedBC; }
						public String getPICMS() { return pICMS; }
						public String getVICMS() { return vICMS; }
						public String getModBCST() { return modBCST; }
						public String getPMVAST() { return pMVAST; }
						public String getPRedBCST() { return pRedBCST; }
						public String getVBCST() { return vBCST; }
						public String getPICMSST() { return pICMSST; }
						public String getVICMSST() { return vICMSST; }
						public String getPBCOp() { return pBCOp; }
						public TUf getUFST() { return UFST; }
					}

					public static class ICMSST {
						protected String orig, CST, vBCSTRet, vICMSSTRet, vBCSTDest, vICMSSTDest;

						public String getOrig() { return orig; }
						public String getCST() { return CST; }
						public String getVBCSTRet() { return vBCSTRet; }
						public String getVICMSSTRet() { return vICMSSTRet; }
						public String getVBCSTDest() { return vBCSTDest; }
						public String getVICMSSTDest() { return vICMSSTDest; }
					}

					public static class ICMSSN101 {
						protected String orig, CSOSN, pCredSN, vCredICMSSN;

						public String getOrig() { return orig; }
						public String getCSOSN() { return CSOSN; }
						public String getPCredSN() { return pCredSN; }
						public String getVCredICMSSN() { return vCredICMSSN; }
					}

					/** ICMSSN102: CSOSN 102, 103, 300 ou 400. */
					public static class ICMSSN102 {
						protected String orig, CSOSN;

						public String getOrig() { return orig; }
						public String getCSOSN() { return CSOSN; }
					}

					public static class ICMSSN202 {
						protected String orig, CSOSN, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, vICMSST, vBCFCPST,
								pFCPST, vFCPST;

						public String getOrig() { return orig; }
						public String getCSOSN() { return CSOSN; }
						public String getModBCST() { return modBCST; }
						public String getPMVAST() { return pMVAST; }
						public String getPRedBCST() { return pRedBCST; }
						public String getVBCST() { return vBCST; }
						public String getPICMSST() { return pICMSST; }
						public String getVICMSST() { return vICMSST; }
						public String getVBCFCPST() { return vBCFCPST; }
						public String getPFCPST() { return pFCPST; }
						public String getVFCPST() { return vFCPST; }
					}

					/** ICMSSN201: os campos do ICMSSN202 e o credito do Simples Nacional. */
					public static class ICMSSN201 extends ICMSSN202 {
						protected String pCredSN, vCredICMSSN;

						public String getPCredSN() { return pCredSN; }
						public String getVCredICMSSN() { return vCredICMSSN; }
					}

					public static class ICMSSN500 {
						protected String orig, CSOSN, vBCSTRet, vICMSSTRet, vBCFCPSTRet, pFCPSTRet, vFCPSTRet;

						public String getOrig() { return orig; }
						public String getCSOSN() { return CSOSN; }
						public String getVBCSTRet() { return vBCSTRet; }
						public String getVICMSSTRet() { return vICMSSTRet; }
						public String getVBCFCPSTRet() { return vBCFCPSTRet; }
						public String getPFCPSTRet() { return pFCPSTRet; }
						public String getVFCPSTRet() { return vFCPSTRet; }
					}

					public static class ICMSSN900 {
						protected String orig, CSOSN, modBC, vBC, pRedBC, pICMS, vICMS, modBCST, pMVAST, pRedBCST,
								vBCST, pICMSST, vICMSST, vBCFCPST, pFCPST, vFCPST, pCredSN, vCredICMSSN;

						public String getOrig() { return orig; }
						public String getCSOSN() { return CSOSN; }
						public String getModBC() { return modBC; }
						public String getVBC() { return vBC; }
						public String getPRedBC() { return pRedBC; }
						public String getPICMS() { return pICMS; }
						public String getVICMS() { return vICMS; }
						public String getModBCST() { return modBCST; }
						public String getPMVAST() { return pMVAST; }
						public String getPRedBCST() { return pRedBCST; }
						public String getVBCST() { return vBCST; }
						public String getPICMSST() { return pICMSST; }
						public String getVICMSST() { return vICMSST; }
						public String getVBCFCPST() { return vBCFCPST; }
						public String getPFCPST() { return pFCPST; }
						public String getVFCPST() { return vFCPST; }
						public String getPCredSN() { return pCredSN; }
						public String getVCredICMSSN() { return vCredICMSSN; }
					}
				}

				public static class PIS {
					protected PISAliq PISAliq;
					protected PISQtde PISQtde;
					protected PISNT PISNT;
					protected PISOutr PISOutr;

					public PISAliq getPISAliq() { return PISAliq; }
					public PISQtde getPISQtde() { return PISQtde; }
					public PISNT getPISNT() { return PISNT; }
					public PISOutr getPISOutr() { return PISOutr; }

					public static class PISAliq {
						protected String CST, vBC, pPIS, vPIS;

						public String getCST() { return CST; }
						public String getVBC() { return vBC; }
						public String getPPIS() { return pPIS; }
						public String getVPIS() { return vPIS; }
					}

					public static class PISQtde {
						protected String CST, qBCProd, vAliqProd, vPIS;

						public String getCST() { return CST; }
						public String getQBCProd() { return qBCProd; }
						public String getVAliqProd() { return vAliqProd; }
						public String getVPIS() { return vPIS; }
					}

					public static class PISNT {
						protected String CST;

						public String getCST() { return CST; }
					}

					/** PISOutr: os campos do PISQtde e a base de calculo com a aliquota (%). */
					public static class PISOutr extends PISQtde {
						protected String vBC, pPIS;

						public String getVBC() { return vBC; }
						public String getPPIS() { return pPIS; }
					}
				}

				public static class COFINS {
					protected COFINSAliq COFINSAliq;
					protected COFINSQtde COFINSQtde;
					protected COFINSNT COFINSNT;
					protected COFINSOutr COFINSOutr;

					public COFINSAliq getCOFINSAliq() { return COFINSAliq; }
					public COFINSQtde getCOFINSQtde() { return COFINSQtde; }
					public COFINSNT getCOFINSNT() { return COFINSNT; }
					public COFINSOutr getCOFINSOutr() { return COFINSOutr; }

					public static class COFINSAliq {
						protected String CST, vBC, pCOFINS, vCOFINS;

						public String getCST() { return CST; }
						public String getVBC() { return vBC; }
						public String getPCOFINS() { return pCOFINS; }
						public String getVCOFINS() { return vCOFINS; }
					}

					public static class COFINSQtde {
						protected String CST, qBCProd, vAliqProd, vCOFINS;

						public String getCST() { return CST; }
						public String getQBCProd() { return qBCProd; }
						public String getVAliqProd() { return vAliqProd; }
						public String getVCOFINS() { return vCOFINS; }
					}

					public static class COFINSNT {
						protected String CST;

						public String getCST() { return CST; }
					}

					/** COFINSOutr: os campos do COFINSQtde e a base de calculo com a aliquota (%). */
					public static class COFINSOutr extends COFINSQtde {
						protected String vBC, pCOFINS;

						public String getVBC() { return vBC; }
						public String getPCOFINS() { return pCOFINS; }
					}
				}
			}
		}

		public static class Total {
			protected ICMSTot ICMSTot;

			public ICMSTot getICMSTot() { return ICMSTot; }

			public static class ICMSTot {
				protected String vBC, vICMS, vICMSDeson, vFCP, vBCST, vST, vFCPST, vFCPSTRet, vProd, vFrete, vSeg, vDesc,
						vII, vIPI, vPIS, vCOFINS, vOutro, vNF, vTotTrib;

				public String getVBC() { return vBC; }
				public String getVICMS() { return vICMS; }
				public String getVICMSDeson() { return vICMSDeson; }
				public String getVFCP() { return vFCP; }
				public String getVBCST() { return vBCST; }
				public String getVST() { return vST; }
				public String getVFCPST() { return vFCPST; }
				public String getVFCPSTRet() { return vFCPSTRet; }
				public String getVProd() { return vProd; }
				public String getVFrete() { return vFrete; }
				public String getVSeg() { return vSeg; }
				public String getVDesc() { return vDesc; }
				public String getVII() { return vII; }
				public String getVIPI() { return vIPI; }
				public String getVPIS() { return vPIS; }
				public String getVCOFINS() { return vCOFINS; }
				public String getVOutro() { return vOutro; }
				public String getVNF() { return vNF; }
				public String getVTotTrib() { return vTotTrib; }
			}
		}

		public static class Transp {
			protected String modFrete;
			protected Transporta transporta;
			protected TVeiculo veicTransp;
			protected List<Vol> vol = new ArrayList<>();

			public String getModFrete() { return modFrete; }
			public Transporta getTransporta() { return transporta; }
			public TVeiculo getVeicTransp() { return veicTransp; }
			public List<Vol> getVol() { return vol; }

			public static class Transporta {
				protected String CNPJ, xNome, IE, xEnder, xMun;
				protected TUf UF;

				public String getCNPJ() { return CNPJ; }
				public String getXNome() { return xNome; }
				public String getIE() { return IE; }
				public String getXEnder() { return xEnder; }
				public String getXMun() { return xMun; }
				public TUf getUF() { return UF; }
			}

			public static class Vol {
				protected String qVol, esp, marca, nVol, pesoL, pesoB;

				public String getQVol() { return qVol; }
				public String getEsp() { return esp; }
				public String getMarca() { return marca; }
				public String getNVol() { return nVol; }
				public String getPesoL() { return pesoL; }
				public String getPesoB() { return pesoB; }
			}
		}

		public static class Cobr {
			protected Fat fat;
			protected List<Dup> dup = new ArrayList<>();

			public Fat getFat() { return fat; }
			public List<Dup> getDup() { return dup; }

			public static class Fat {
				protected String nFat, vOrig, vDesc, vLiq;

				public String getNFat() { return nFat; }
				public String getVOrig() { return vOrig; }
				public String getVDesc() { return vDesc; }
				public String getVLiq() { return vLiq; }
			}

			public static class Dup {
				protected String nDup, dVenc, vDup;

				public String getNDup() { return nDup; }
				public String getDVenc() { return dVenc; }
				public String getVDup() { return vDup; }
			}
		}

		public static class Pag {
			protected List<DetPag> detPag = new ArrayList<>();
			protected String vTroco;

			public List<DetPag> getDetPag() { return detPag; }
			public String getVTroco() { return vTroco; }

			public static class DetPag {
				protected String tPag, vPag;

				public String getTPag() { return tPag; }
				public String getVPag() { return vPag; }
			}
		}

		public static class InfAdic {
			protected String infCpl;

			public String getInfCpl() { return infCpl; }
		}

		public static class Compra {
			protected String xNEmp, xPed, xCont;

			public String getXNEmp() { return xNEmp; }
			public String getXPed() { return xPed; }
			public String getXCont() { return xCont; }
		}
	}
}
