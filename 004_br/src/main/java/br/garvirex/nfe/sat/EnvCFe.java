package br.garvirex.nfe.sat;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Lote de CF-e-SAT (envCFe); sem membros lidos.
 */
@XmlType(name = "")
@XmlRootElement(name = "envCFe")
public class EnvCFe {

    @XmlType(name = "")
    public static class LoteCFe {
        @XmlType(name = "")
        public static class CFe {
            @XmlType(name = "")
            public static class InfCFe {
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
                public static class Entrega {
                }

                @XmlType(name = "")
                public static class Det {
                    @XmlType(name = "")
                    public static class Prod {
                        @XmlType(name = "")
                        public static class ObsFiscoDet {
                        }
                    }

                    @XmlType(name = "")
                    public static class Imposto {
                        @XmlType(name = "")
                        public static class ICMS {
                            @XmlType(name = "")
                            public static class ICMS00 {
                            }

                            @XmlType(name = "")
                            public static class ICMS40 {
                            }

                            @XmlType(name = "")
                            public static class ICMSSN102 {
                            }

                            @XmlType(name = "")
                            public static class ICMSSN900 {
                            }
                        }

                        @XmlType(name = "")
                        public static class PIS {
                            @XmlType(name = "")
                            public static class PISAliq {
                            }

                            @XmlType(name = "")
                            public static class PISQtde {
                            }

                            @XmlType(name = "")
                            public static class PISNT {
                            }

                            @XmlType(name = "")
                            public static class PISSN {
                            }

                            @XmlType(name = "")
                            public static class PISOutr {
                            }
                        }

                        @XmlType(name = "")
                        public static class PISST {
                        }

                        @XmlType(name = "")
                        public static class COFINS {
                            @XmlType(name = "")
                            public static class COFINSAliq {
                            }

                            @XmlType(name = "")
                            public static class COFINSQtde {
                            }

                            @XmlType(name = "")
                            public static class COFINSNT {
                            }

                            @XmlType(name = "")
                            public static class COFINSSN {
                            }

                            @XmlType(name = "")
                            public static class COFINSOutr {
                            }
                        }

                        @XmlType(name = "")
                        public static class COFINSST {
                        }

                        @XmlType(name = "")
                        public static class ISSQN {
                        }
                    }
                }

                @XmlType(name = "")
                public static class Total {
                    @XmlType(name = "")
                    public static class ICMSTot {
                    }

                    @XmlType(name = "")
                    public static class ISSQNtot {
                    }

                    @XmlType(name = "")
                    public static class DescAcrEntr {
                    }
                }

                @XmlType(name = "")
                public static class Pgto {
                    @XmlType(name = "")
                    public static class MP {
                    }
                }

                @XmlType(name = "")
                public static class InfAdic {
                    @XmlType(name = "")
                    public static class ObsFisco {
                    }
                }
            }
        }
    }
}
