/*
 * Serves as the JAXB registry for this package: a JAXBContext built from it reaches the bound
 * classes through the return types of its methods and reads the @XmlElementDecl methods as element
 * declarations. Most methods return a new object from one of two parallel nested trees (EnvTeste
 * and EnvCFe.LoteCFe) or from the standalone InfCFe and command types, and leave linking each
 * object to its parent to the caller. The annotated methods at the end wrap a String in a
 * JAXBElement that carries an unqualified tag name and a scope class, so those tags are mapped
 * only inside the tax groups named as scope. Five static QName constants feed every such method.
 * The class holds no instance state, so its methods can be called in any order.
 */
package br.garvirex.nfe.sat;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	
	/**
	 * Element name vBC in the empty namespace, so the tag is written unqualified. Despite the
	 * COFINSST in its name, this one instance serves the vBC declarations of every scope in both
	 * trees; QName equality depends only on namespace and local part, so the field name has no
	 * effect at runtime.
	 */
	private final static QName _EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME = new QName("", "vBC");
	/**
	 * pCOFINS, used only by the COFINSST and COFINSOutr scopes of the two trees; the PIS scopes
	 * use the pPIS constant in its place.
	 */
	private final static QName _EnvTesteCFeInfCFeDetImpostoCOFINSSTPCOFINS_QNAME = new QName("", "pCOFINS");
	private final static QName _EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME = new QName("", "qBCProd");
	/**
	 * vAliqProd, shared the same way as qBCProd. Each method that uses it repeats the name in its
	 * annotation, and the two must stay equal or the declared element and the element actually
	 * built will differ.
	 */
	private final static QName _EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME = new QName("", "vAliqProd");
	/**
	 * pPIS is the one name used only by PIS scopes: PISST and PISOutr take pPIS where the COFINS
	 * scopes take pCOFINS, while vBC, qBCProd and vAliqProd are common to all four.
	 */
	private final static QName _EnvTesteCFeInfCFeDetImpostoPISSTPPIS_QNAME = new QName("", "pPIS");

	
	/**
	 * Public no-argument constructor lets JAXB and callers create the registry reflectively; it
	 * sets nothing because the class has no instance fields, so one instance can serve any number
	 * of calls.
	 */
	public ObjectFactory() {
		
	}
	
	/**
	 * Returns a new top-level InfCFe from its no-argument constructor. Like every plain creator
	 * here, it attaches the object to no parent; the caller must set it on the enclosing object or
	 * it is not part of any tree that gets marshalled.
	 */
	public InfCFe createInfCFe() {		
		return new InfCFe();
    }

	/**
	 * Top-level ConsCmd; its nested Comando comes from createConsCmdComando and stays independent
	 * until the caller links the two.
	 */
	public ConsCmd createConsCmd() {
		return new ConsCmd();
	}
	
	/**
	 * EnvCFe heads the deeper tree (EnvCFe, LoteCFe, CFe, InfCFe and its groups). The creators can
	 * be called in any order; building a document still means setting each child on its parent,
	 * which nothing in this class does.
	 */
	public EnvCFe createEnvCFe() {
		return new EnvCFe();
	}
	
	/**
	 * Top-level ConsStat; its Status child is made separately by createConsStatStatus.
	 */
	public ConsStat createConsStat() {
		return new ConsStat();
	}
	
	/**
	 * EnvTeste heads a tree whose nested classes carry the same names as those under
	 * EnvCFe.LoteCFe but are distinct Java types, so an EnvTeste.CFe.InfCFe.Det cannot be placed
	 * into an EnvCFe structure and each tree has its own creators.
	 */
	public EnvTeste createEnvTeste() {
        return new EnvTeste();
    }
	
	/**
	 * Nested types are reached only through their fully qualified path, which is why each method
	 * name concatenates every enclosing class name.
	 */
	public EnvTeste.CFe createEnvTesteCFe() {
		return new EnvTeste.CFe();
	}
	
	/**
	 * This InfCFe lives under EnvTeste.CFe and is a different type from the top-level InfCFe
	 * returned by createInfCFe, even though both share the simple name.
	 */
	public EnvTeste.CFe.InfCFe createEnvTesteCFeInfCFe() {
	        return new EnvTeste.CFe.InfCFe();
	}
	
	/**
	 * InfAdic group of the EnvTeste tree; its ObsFisco child comes from
	 * createEnvTesteCFeInfCFeInfAdicObsFisco.
	 */
	public EnvTeste.CFe.InfCFe.InfAdic createEnvTesteCFeInfCFeInfAdic() {
	        return new EnvTeste.CFe.InfCFe.InfAdic();
	}
	/**
	 * Pgto group; the MP objects it holds are made with createEnvTesteCFeInfCFePgtoMP.
	 */
	public EnvTeste.CFe.InfCFe.Pgto createEnvTesteCFeInfCFePgto() {
        return new EnvTeste.CFe.InfCFe.Pgto();
	}
	
	/**
	 * Total group, whose ICMSTot, ISSQNtot and DescAcrEntr parts each have their own creator
	 * further down.
	 */
	public EnvTeste.CFe.InfCFe.Total createEnvTesteCFeInfCFeTotal() {
        return new EnvTeste.CFe.InfCFe.Total();
	}
	
	/**
	 * Det group; its Prod and Imposto parts are separate objects from
	 * createEnvTesteCFeInfCFeDetProd and createEnvTesteCFeInfCFeDetImposto.
	 */
	public EnvTeste.CFe.InfCFe.Det createEnvTesteCFeInfCFeDet() {
        return new EnvTeste.CFe.InfCFe.Det();
	}

	/**
	 * Imposto within Det. Its sub-groups ICMS, PIS, COFINS, ISSQN, PISST and COFINSST each have a
	 * dedicated creator in this class.
	 */
	public EnvTeste.CFe.InfCFe.Det.Imposto createEnvTesteCFeInfCFeDetImposto() {
        return new EnvTeste.CFe.InfCFe.Det.Imposto();
	}

	/**
	 * COFINS container of the EnvTeste tree. Its variants COFINSAliq, COFINSQtde, COFINSNT,
	 * COFINSSN and COFINSOutr are created separately, and only COFINSOutr has scoped element
	 * declarations at the end of the class.
	 */
	public EnvTeste.CFe.InfCFe.Det.Imposto.COFINS createEnvTesteCFeInfCFeDetImpostoCOFINS() {
        return new EnvTeste.CFe.InfCFe.Det.Imposto.COFINS();
	}
	
	/**
	 * PIS container; its PISOutr variant, like PISST, receives scoped vBC, pPIS, qBCProd and
	 * vAliqProd declarations below.
	 */
	public EnvTeste.CFe.InfCFe.Det.Imposto.PIS createEnvTesteCFeInfCFeDetImpostoPIS() {
        return new EnvTeste.CFe.InfCFe.Det.Imposto.PIS();
	}
	
	/**
	 * ICMS container; its variants ICMS00, ICMS40, ICMSSN102 and ICMSSN900 have their own creators
	 * and no scoped declarations.
	 */
	public EnvTeste.CFe.InfCFe.Det.Imposto.ICMS createEnvTesteCFeInfCFeDetImpostoICMS() {
        return new EnvTeste.CFe.InfCFe.Det.Imposto.ICMS();
	}
	
	/**
	 * Prod; its ObsFiscoDet child is made with createEnvTesteCFeInfCFeDetProdObsFiscoDet.
	 */
	public EnvTeste.CFe.InfCFe.Det.Prod createEnvTesteCFeInfCFeDetProd() {
        return new EnvTeste.CFe.InfCFe.Det.Prod();
	}

	/**
	 * Emit; the EnderEmit it holds comes from createEnvTesteCFeInfCFeEmitEnderEmit.
	 */
	public EnvTeste.CFe.InfCFe.Emit createEnvTesteCFeInfCFeEmit() {
        return new EnvTeste.CFe.InfCFe.Emit();
	}

	/**
	 * LoteCFe is the extra level the EnvCFe tree has and EnvTeste lacks; the creators from here
	 * through createEnvCFeLoteCFeCFeInfCFeEmit repeat the EnvTeste set one level deeper.
	 */
	public EnvCFe.LoteCFe createEnvCFeLoteCFe() {
		return new	EnvCFe.LoteCFe();
	}
	
	public EnvCFe.LoteCFe.CFe createEnvCFeLoteCFeCFe() {
		return new EnvCFe.LoteCFe.CFe();
	}
	
	public EnvCFe.LoteCFe.CFe.InfCFe createEnvCFeLoteCFeCFeInfCFe() {
	        return new EnvCFe.LoteCFe.CFe.InfCFe();
	}
	
	public EnvCFe.LoteCFe.CFe.InfCFe.InfAdic createEnvCFeLoteCFeCFeInfCFeInfAdic() {
	        return new EnvCFe.LoteCFe.CFe.InfCFe.InfAdic();
	}
	public EnvCFe.LoteCFe.CFe.InfCFe.Pgto createEnvCFeLoteCFeCFeInfCFePgto() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Pgto();
	}
	
	public EnvCFe.LoteCFe.CFe.InfCFe.Total createEnvCFeLoteCFeCFeInfCFeTotal() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Total();
	}
	
	public EnvCFe.LoteCFe.CFe.InfCFe.Det createEnvCFeLoteCFeCFeInfCFeDet() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Det();
	}

	/**
	 * Imposto of the EnvCFe tree, the parent for the EnvCFe tax containers that follow; the object
	 * is created empty and the caller sets its groups.
	 */
	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto createEnvCFeLoteCFeCFeInfCFeDetImposto() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINS() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS();
	}
	
	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS createEnvCFeLoteCFeCFeInfCFeDetImpostoPIS() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS();
	}
	
	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS createEnvCFeLoteCFeCFeInfCFeDetImpostoICMS() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS();
	}
	
	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Prod createEnvCFeLoteCFeCFeInfCFeDetProd() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Prod();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Emit createEnvCFeLoteCFeCFeInfCFeEmit() {
        return new EnvCFe.LoteCFe.CFe.InfCFe.Emit();
	}
	
	/**
	 * The top-level InfCFe creators are split across the class: InfAdic and Emit here, Ide, Dest
	 * and Total after the ConsAtiva and ConsAtualiza creators, and two nested children near the
	 * end.
	 */
	public InfCFe.InfAdic createInfCFeInfAdic() {
        return new InfCFe.InfAdic();
	}
	public InfCFe.Emit createInfCFeEmit() {
        return new InfCFe.Emit();
	}

	/**
	 * ConsAtiva and ConsAtualiza have no nested creators in this class; each is returned as a
	 * single new object.
	 */
	public ConsAtiva createConsAtiva() {
	    return new ConsAtiva();
	}
	
	public ConsAtualiza createConsAtualiza() {
	    return new ConsAtualiza();
	}
	
	public InfCFe.Ide createInfCFeIde() {
        return new InfCFe.Ide();
	}

	public InfCFe.Dest createInfCFeDest() {
        return new InfCFe.Dest();
	}

	public InfCFe.Total createInfCFeTotal() {
        return new InfCFe.Total();
	}

	/**
	 * Certifica, like EnvLog, ConsParam, ConsReci, EndServ and ConfigAss below, is created here
	 * with no nested types listed in the registry.
	 */
	public Certifica createCertifica() {
		return new Certifica();
	}

	/**
	 * Comando nested in ConsCmd, created apart from its parent.
	 */
	public ConsCmd.Comando createConsCmdComando() {
		return new ConsCmd.Comando();
	}

	public EnvLog createEnvLog() {
		return new EnvLog();
	}

	public ConsParam createConsParam() {
		return new ConsParam();
	}

	public ConsReci createConsReci() {
		return new ConsReci();
	}
	
	public EndServ createEndServ(){
		return new EndServ();
	}
	
	public ConfigAss createConfigAss(){
		return new ConfigAss();
	}

	/**
	 * Status nested in ConsStat, the child for the object returned by createConsStat.
	 */
	public ConsStat.Status createConsStatStatus() {
		return new ConsStat.Status();
	}

	/**
	 * Second batch of EnvTeste creators, for the leaf groups under InfCFe: Ide, Dest, Entrega, and
	 * the children of InfAdic, Pgto, Total, Det.Imposto, Det.Prod and Emit.
	 */
	public EnvTeste.CFe.InfCFe.Ide createEnvTesteCFeInfCFeIde() {
		return new EnvTeste.CFe.InfCFe.Ide();
	}

	public EnvTeste.CFe.InfCFe.Dest createEnvTesteCFeInfCFeDest() {
		return new EnvTeste.CFe.InfCFe.Dest();
	}

	public EnvTeste.CFe.InfCFe.Entrega createEnvTesteCFeInfCFeEntrega() {
		return new EnvTeste.CFe.InfCFe.Entrega();
	}

	public EnvTeste.CFe.InfCFe.InfAdic.ObsFisco createEnvTesteCFeInfCFeInfAdicObsFisco() {
		return new EnvTeste.CFe.InfCFe.InfAdic.ObsFisco();
	}

	public EnvTeste.CFe.InfCFe.Pgto.MP createEnvTesteCFeInfCFePgtoMP() {
		return new EnvTeste.CFe.InfCFe.Pgto.MP();
	}

	public EnvTeste.CFe.InfCFe.Total.ICMSTot createEnvTesteCFeInfCFeTotalICMSTot() {
		return new EnvTeste.CFe.InfCFe.Total.ICMSTot();
	}

	public EnvTeste.CFe.InfCFe.Total.ISSQNtot createEnvTesteCFeInfCFeTotalISSQNtot() {
		return new EnvTeste.CFe.InfCFe.Total.ISSQNtot();
	}

	public EnvTeste.CFe.InfCFe.Total.DescAcrEntr createEnvTesteCFeInfCFeTotalDescAcrEntr() {
		return new EnvTeste.CFe.InfCFe.Total.DescAcrEntr();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.ISSQN createEnvTesteCFeInfCFeDetImpostoISSQN() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.ISSQN();
	}
	
	public EnvTeste.CFe.InfCFe.Det.Imposto.PISST createEnvTesteCFeInfCFeDetImpostoPISST() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.PISST();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST createEnvTesteCFeInfCFeDetImpostoCOFINSST() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST();
	}

	/**
	 * Each COFINS variant is its own class; which one is set on the COFINS container from
	 * createEnvTesteCFeInfCFeDetImpostoCOFINS is left to the caller.
	 */
	public EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSAliq createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSAliq() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSAliq();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSQtde createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSQtde() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSQtde();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSNT createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSNT() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSNT();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSSN createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSSN() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSSN();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSOutr() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr();
	}

	/**
	 * PIS variants, in the same pattern as COFINS; PISOutr is the one with scoped element
	 * declarations.
	 */
	public EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISAliq createEnvTesteCFeInfCFeDetImpostoPISPISAliq() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISAliq();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISQtde createEnvTesteCFeInfCFeDetImpostoPISPISQtde() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISQtde();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISNT createEnvTesteCFeInfCFeDetImpostoPISPISNT() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISNT();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISSN createEnvTesteCFeInfCFeDetImpostoPISPISSN() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISSN();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr createEnvTesteCFeInfCFeDetImpostoPISPISOutr() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr();
	}

	/**
	 * ICMS variants of the EnvTeste tree, paired with the container from
	 * createEnvTesteCFeInfCFeDetImpostoICMS.
	 */
	public EnvTeste.CFe.InfCFe.Det.Imposto.ICMS.ICMS00 createEnvTesteCFeInfCFeDetImpostoICMSICMS00() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.ICMS.ICMS00();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.ICMS.ICMS40 createEnvTesteCFeInfCFeDetImpostoICMSICMS40() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.ICMS.ICMS40();
	}


	public EnvTeste.CFe.InfCFe.Det.Imposto.ICMS.ICMSSN102 createEnvTesteCFeInfCFeDetImpostoICMSICMSSN102() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.ICMS.ICMSSN102();
	}

	public EnvTeste.CFe.InfCFe.Det.Imposto.ICMS.ICMSSN900 createEnvTesteCFeInfCFeDetImpostoICMSICMSSN900() {
		return new EnvTeste.CFe.InfCFe.Det.Imposto.ICMS.ICMSSN900();
	}

	public EnvTeste.CFe.InfCFe.Det.Prod.ObsFiscoDet createEnvTesteCFeInfCFeDetProdObsFiscoDet() {
		return new EnvTeste.CFe.InfCFe.Det.Prod.ObsFiscoDet();
	}

	public EnvTeste.CFe.InfCFe.Emit.EnderEmit createEnvTesteCFeInfCFeEmitEnderEmit() {
		return new EnvTeste.CFe.InfCFe.Emit.EnderEmit();
	}
	
	
	/**
	 * Second batch for EnvCFe, matching the EnvTeste batch above creator for creator but returning
	 * EnvCFe.LoteCFe types.
	 */
	public EnvCFe.LoteCFe.CFe.InfCFe.Ide createEnvCFeLoteCFeCFeInfCFeIde() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Ide();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Dest createEnvCFeLoteCFeCFeInfCFeDest() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Dest();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Entrega createEnvCFeLoteCFeCFeInfCFeEntrega() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Entrega();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.InfAdic.ObsFisco createEnvCFeLoteCFeCFeInfCFeInfAdicObsFisco() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.InfAdic.ObsFisco();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Pgto.MP createEnvCFeLoteCFeCFeInfCFePgtoMP() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Pgto.MP();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Total.ICMSTot createEnvCFeLoteCFeCFeInfCFeTotalICMSTot() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Total.ICMSTot();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Total.ISSQNtot createEnvCFeLoteCFeCFeInfCFeTotalISSQNtot() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Total.ISSQNtot();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Total.DescAcrEntr createEnvCFeLoteCFeCFeInfCFeTotalDescAcrEntr() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Total.DescAcrEntr();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ISSQN createEnvCFeLoteCFeCFeInfCFeDetImpostoISSQN() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ISSQN();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST createEnvCFeLoteCFeCFeInfCFeDetImpostoPISST() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSST() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSAliq createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSAliq() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSAliq();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSQtde createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSQtde() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSQtde();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSNT createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSNT() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSNT();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSSN createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSSN() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSSN();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSOutr() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISAliq createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISAliq() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISAliq();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISQtde createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISQtde() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISQtde();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISNT createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISNT() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISNT();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISSN createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISSN() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISSN();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISOutr() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS.ICMS00 createEnvCFeLoteCFeCFeInfCFeDetImpostoICMSICMS00() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS.ICMS00();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS.ICMS40 createEnvCFeLoteCFeCFeInfCFeDetImpostoICMSICMS40() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS.ICMS40();
	}


	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS.ICMSSN102 createEnvCFeLoteCFeCFeInfCFeDetImpostoICMSICMSSN102() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS.ICMSSN102();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS.ICMSSN900 createEnvCFeLoteCFeCFeInfCFeDetImpostoICMSICMSSN900() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.ICMS.ICMSSN900();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Det.Prod.ObsFiscoDet createEnvCFeLoteCFeCFeInfCFeDetProdObsFiscoDet() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Det.Prod.ObsFiscoDet();
	}

	public EnvCFe.LoteCFe.CFe.InfCFe.Emit.EnderEmit createEnvCFeLoteCFeCFeInfCFeEmitEnderEmit() {
		return new EnvCFe.LoteCFe.CFe.InfCFe.Emit.EnderEmit();
	}
	
	/**
	 * Children of the top-level InfCFe groups: ObsFisco under InfAdic and, next, EnderEmit under
	 * Emit.
	 */
	public InfCFe.InfAdic.ObsFisco createInfCFeInfAdicObsFisco() {
		return new InfCFe.InfAdic.ObsFisco();
	}
	
	public InfCFe.Emit.EnderEmit createInfCFeEmitEnderEmit() {
		return new InfCFe.Emit.EnderEmit();
	}

    /**
     * Scoped declaration: JAXB applies it to a vBC element only inside EnvTeste COFINSST, and the
     * method wraps the value under that name. For example, passing "10.00" gives an element named
     * vBC, empty namespace, declared type String, scope COFINSST, which marshals as
     * <vBC>10.00</vBC>.
     */
    @XmlElementDecl(namespace = "", name = "vBC", scope = EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoCOFINSSTVBC(String value) {
    	// The constructor takes name, declared type, scope and value; the scope class must be the
    	// one in the annotation above so the built element matches the declaration JAXB
    	// registered.
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST.class, value);
    }    
    /**
     * The value stays a String, so the number format of pCOFINS is whatever text the caller
     * passes; nothing here parses, checks or rounds it.
     */
    @XmlElementDecl(namespace = "", name = "pCOFINS", scope = EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoCOFINSSTPCOFINS(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTPCOFINS_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST.class, value);
    }
    @XmlElementDecl(namespace = "", name = "qBCProd", scope = EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST.class, value);
    }
    @XmlElementDecl(namespace = "", name = "vAliqProd", scope = EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.COFINSST.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "vBC", scope = EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSOutrVBC(String value) {
    	// Reuses the vBC constant named after COFINSST; only its namespace and local part matter,
    	// so the result is the plain vBC element of the COFINSOutr scope.
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class, value);
    }    
    @XmlElementDecl(namespace = "", name = "pCOFINS", scope = EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSOutrPCOFINS(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTPCOFINS_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class, value);
    }
    @XmlElementDecl(namespace = "", name = "qBCProd", scope = EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSOutrQBCProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class, value);
    }
    @XmlElementDecl(namespace = "", name = "vAliqProd", scope = EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoCOFINSCOFINSOutrVAliqProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class, value);
    }
    
    /**
     * PISST scope of the EnvTeste tree: vBC, qBCProd and vAliqProd reuse the COFINS-named
     * constants, and only the rate tag differs, pPIS instead of pCOFINS.
     */
    @XmlElementDecl(namespace = "", name = "vBC", scope = EnvTeste.CFe.InfCFe.Det.Imposto.PISST.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoPISSTVBC(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.PISST.class, value);
    }    
    /**
     * pPIS takes its own constant; passing the pCOFINS constant here would build a pCOFINS element
     * while the annotation still declares pPIS.
     */
    @XmlElementDecl(namespace = "", name = "pPIS", scope = EnvTeste.CFe.InfCFe.Det.Imposto.PISST.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoPISSTPPIS(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoPISSTPPIS_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.PISST.class, value);
    }
    @XmlElementDecl(namespace = "", name = "qBCProd", scope = EnvTeste.CFe.InfCFe.Det.Imposto.PISST.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoPISSTQBCProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.PISST.class, value);
    }
    @XmlElementDecl(namespace = "", name = "vAliqProd", scope = EnvTeste.CFe.InfCFe.Det.Imposto.PISST.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoPISSTVAliqProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.PISST.class, value);
    }

    /**
     * PISOutr scope of the EnvTeste tree, with the same four tag names and constants as PISST.
     */
    @XmlElementDecl(namespace = "", name = "vBC", scope = EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoPISPISOutrVBC(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class, value);
    }    
    @XmlElementDecl(namespace = "", name = "pPIS", scope = EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoPISPISOutrPPIS(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoPISSTPPIS_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class, value);
    }
    @XmlElementDecl(namespace = "", name = "qBCProd", scope = EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoPISPISOutrQBCProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class, value);
    }
    @XmlElementDecl(namespace = "", name = "vAliqProd", scope = EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class)
    public JAXBElement<String> createEnvTesteCFeInfCFeDetImpostoPISPISOutrVAliqProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME, String.class, EnvTeste.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class, value);
    }
    

    /**
     * The sixteen EnvTeste declarations are repeated for the EnvCFe tree with the same names and
     * constants; only the scope classes change, so a vBC read inside an EnvCFe COFINSST group
     * binds through these methods and not the EnvTeste ones.
     */
    @XmlElementDecl(namespace = "", name = "vBC", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSSTVBC(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST.class, value);
    }    
    @XmlElementDecl(namespace = "", name = "pCOFINS", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSSTPCOFINS(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTPCOFINS_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST.class, value);
    }
    @XmlElementDecl(namespace = "", name = "qBCProd", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSSTQBCProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST.class, value);
    }
    @XmlElementDecl(namespace = "", name = "vAliqProd", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSSTVAliqProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINSST.class, value);
    }
    

    /**
     * COFINSOutr scope of the EnvCFe tree, using the pCOFINS constant for its rate tag.
     */
    @XmlElementDecl(namespace = "", name = "vBC", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSOutrVBC(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class, value);
    }    
    @XmlElementDecl(namespace = "", name = "pCOFINS", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSOutrPCOFINS(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTPCOFINS_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class, value);
    }
    @XmlElementDecl(namespace = "", name = "qBCProd", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSOutrQBCProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class, value);
    }
    @XmlElementDecl(namespace = "", name = "vAliqProd", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoCOFINSCOFINSOutrVAliqProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.COFINS.COFINSOutr.class, value);
    }
    
    /**
     * PISST scope of the EnvCFe tree, again pPIS for the rate and the shared constants for the
     * other three tags.
     */
    @XmlElementDecl(namespace = "", name = "vBC", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoPISSTVBC(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST.class, value);
    }    
    @XmlElementDecl(namespace = "", name = "pPIS", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoPISSTPPIS(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoPISSTPPIS_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST.class, value);
    }
    @XmlElementDecl(namespace = "", name = "qBCProd", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoPISSTQBCProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST.class, value);
    }
    @XmlElementDecl(namespace = "", name = "vAliqProd", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoPISSTVAliqProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PISST.class, value);
    }

    /**
     * PISOutr of the EnvCFe tree, the last scope; another group carrying these tags would need its
     * own annotated methods naming its class as scope.
     */
    @XmlElementDecl(namespace = "", name = "vBC", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISOutrVBC(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVBC_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class, value);
    }    
    @XmlElementDecl(namespace = "", name = "pPIS", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISOutrPPIS(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoPISSTPPIS_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class, value);
    }
    @XmlElementDecl(namespace = "", name = "qBCProd", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISOutrQBCProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTQBCProd_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class, value);
    }
    /**
     * A new JAXBElement is built on every call and not cached, so two calls with equal text return
     * two distinct wrapper objects.
     */
    @XmlElementDecl(namespace = "", name = "vAliqProd", scope = EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class)
    public JAXBElement<String> createEnvCFeLoteCFeCFeInfCFeDetImpostoPISPISOutrVAliqProd(String value) {
    	return new JAXBElement<String>(_EnvTesteCFeInfCFeDetImpostoCOFINSSTVAliqProd_QNAME, String.class, EnvCFe.LoteCFe.CFe.InfCFe.Det.Imposto.PIS.PISOutr.class, value);
    }
}
