package br.garvirex.nfe4;

/**
 * Grupo IPI do item da NF-e 4.00.
 */
public class TIpi {

	protected String CNPJProd, cSelo, qSelo, cEnq;
	protected IPITrib IPITrib;
	protected IPINT IPINT;

	public String getCNPJProd() { return CNPJProd; }
	public String getCSelo() { return cSelo; }
	public String getQSelo() { return qSelo; }
	public String getCEnq() { return cEnq; }
	public IPITrib getIPITrib() { return IPITrib; }
	public IPINT getIPINT() { return IPINT; }

	public static class IPITrib {
		protected String CST, vBC, pIPI, qUnid, vUnid, vIPI;

		public String getCST() { return CST; }
		public String getVBC() { return vBC; }
		public String getPIPI() { return pIPI; }
		public String getQUnid() { return qUnid; }
		public String getVUnid() { return vUnid; }
		public String getVIPI() { return vIPI; }
	}

	public static class IPINT {
		protected String CST;

		public String getCST() { return CST; }
	}
}
