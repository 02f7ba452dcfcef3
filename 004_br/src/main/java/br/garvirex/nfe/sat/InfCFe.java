package br.garvirex.nfe.sat;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Dados do CF-e-SAT (infCFe); sem membros lidos.
 */
@XmlType(name = "")
@XmlRootElement(name = "infCFe")
public class InfCFe {

    @XmlType(name = "")
    public static class Ide {
    }

    @XmlType(name = "")
    public static class Emit {
        @XmlType(name = "")
        public static class EnderEmit {
        }
    }

    @XmlType(name = "")
    public static class Dest {
    }

    @XmlType(name = "")
    public static class Total {
    }

    @XmlType(name = "")
    public static class InfAdic {
        @XmlType(name = "")
        public static class ObsFisco {
        }
    }
}
