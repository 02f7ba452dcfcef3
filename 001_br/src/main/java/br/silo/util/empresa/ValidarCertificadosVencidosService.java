/*
 * Builds a list of companies whose digital certificate needs attention for the logged-in user.
 * processa clears the shared list, fetches companies from SvClientSilo and classifies each one. A
 * company is flagged when its certificate or password is missing, when its keystore fails to open
 * with an IOException, or when its PKCS12 certificate expires at most 30 days after the instance
 * was created. Each flagged company is added once with a message and read back through
 * getCertificados after processa, which returns this for chaining.
 */
package br.silo.util.empresa;

import br.garvirex.silo.client.Empresa;
import br.garvirex.silo.client.Sessao;
import br.garvirex.silo.client.SvClientSilo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class ValidarCertificadosVencidosService {

	/**
	 * Captured once at construction, so every processa call on the same instance measures expiry
	 * against this same moment.
	 */
	private ZonedDateTime hoje = ZonedDateTime.now();
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * getCertificados returns this same list, so a later processa call clears what an earlier
	 * caller received.
	 */
	private List<CertificadoVencido> certificados = new ArrayList<>();
	private SvClientSilo ejb = new SvClientSilo();
	
	public ValidarCertificadosVencidosService() {
	}

	public ValidarCertificadosVencidosService processa() {
		certificados.clear();
		
		List<Empresa> getcertificadosInvalidos = ejb.getcertificadosInvalidos(Sessao.getIdUsuarioLogado());
		for (Empresa empresa : getcertificadosInvalidos) {
			getDataValidade(empresa);	
		}
		return this;
	}
	
	public List<CertificadoVencido> getCertificados() {
		return certificados;
	}

	private void getDataValidade(Empresa empresa) {
		CertificadoVencido cert = new CertificadoVencido(empresa.getCnpj(), empresa.getRazaoSocial(), null);
		
		byte[] certificadoDigital = empresa.getCertificado();
		String senhaCertificadoDigital = empresa.getSenhaCertificado();
		
		if (certificadoDigital == null && senhaCertificadoDigital == null) {
			cert.setMsg("Certificado e senha não informado");
			this.certificados.add(cert);
			return;
		}
		// Exactly one of the two is null here; when both are present execution falls through to
		// read the keystore.
		if (certificadoDigital == null ^ senhaCertificadoDigital == null) {
			if (certificadoDigital == null) {
				cert.setMsg("Certificado não informado");
				this.certificados.add(cert);
				return;
			}
			if (senhaCertificadoDigital == null) {
				cert.setMsg("Senha não informada");
				this.certificados.add(cert);
				return;		
			}	
		}
		
		Date dataValidade = null;
        try {
			dataValidade = getDataValidade(certificadoDigital, senhaCertificadoDigital);
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			cert.setMsg("Senha inválida");
			this.certificados.add(cert);
		}
 
		if (dataValidade == null)
			return;

		Duration dif = Duration.between(hoje, ZonedDateTime.ofInstant(dataValidade.toInstant(), ZoneId.systemDefault()));
		// toDays truncates, and already expired certificates give negative days, so both count:
		// expiry 30 days 20 hours ahead gives 30 and is listed, while 31 days ahead is not.
		if (dif.toDays() <= 30) {
			cert.setMsg("Validade " +  sdf.format(dataValidade));
			this.certificados.add(cert);	
		}
	}
	
	/**
	 * Loads the bytes as a PKCS12 keystore with the password and returns the notAfter date of the
	 * certificate under the first alias only; a keystore with no aliases yields null, which the
	 * caller treats as nothing to report.
	 */
	private Date getDataValidade(byte[] certificadoDigital, String senhaCertificadoDigital)
			throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		
        //instancia o certificado
        KeyStore ks = KeyStore.getInstance("pkcs12");
        
        //Carrega o arquivo
        InputStream stream = new ByteArrayInputStream(certificadoDigital);
        ks.load(stream, senhaCertificadoDigital.toCharArray());
         
        //Obtem os alias
        Enumeration<String> eAliases = ks.aliases();
        
        stream.close();
         
        //Usa apenas o primeiro alias
        if (eAliases.hasMoreElements()) {
            String alias = eAliases.nextElement();
             
            //Obtem o certificado do alias
            Certificate certificado = ks.getCertificate(alias);
            
            //Obtem o certificado X509.
            X509Certificate cert = (X509Certificate) certificado;
            return cert.getNotAfter();
        }
        
        return null;
	}
	
}
