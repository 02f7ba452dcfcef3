/*
 * Builds one shared JBoss EJB client configuration and hands out cached stateless-bean proxies.
 * The first lookup creates the sole instance. That instance fills the connection properties,
 * probes the host and port with a plain socket, and installs a global context selector. Later
 * calls reuse the instance and ignore any host or port passed to them. Proxies are kept per
 * interface class in a static map, so each interface is resolved once.
 */
package br.sg3.gui.base;

import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.sg3.platcomutil.ejb.Sg3EjbId;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Properties;

import org.jboss.ejb.client.ContextSelector;
import org.jboss.ejb.client.EJBClient;
import org.jboss.ejb.client.EJBClientConfiguration;
import org.jboss.ejb.client.EJBClientContext;
import org.jboss.ejb.client.PropertiesBasedEJBClientConfiguration;
import org.jboss.ejb.client.StatelessEJBLocator;
import org.jboss.ejb.client.remoting.ConfigBasedEJBClientContextSelector;

@SuppressWarnings("unchecked")
public final class RemoteEjbFactorySilo {

  private static final String EAR_NAME = "";

  private static final String PASSWORD_JBOSS = "CHANGE_ME";

  private static final String USER_JBOSS = "user";

  /**
   * Overwritten by the first constructor call that gets a non-null host, but getHostJboss still
   * prefers the system property over it.
   */
  private static String HOST_JBOSS = "silo-server.example";

  private static String PORTA_EJB = "8080";
  
  private static RemoteEjbFactorySilo instancia;

  private RemoteEjbFactorySilo() {
    new RemoteEjbFactorySilo(null, null);
  }

  /**
   * A null host or port falls back to getHostJboss and getPortJboss, which read system properties
   * first and these static fields second; with no properties set, new(null, null) targets
   * silo-server.example:8080.
   */
  private RemoteEjbFactorySilo(String ipServidor, String porta) {
    super();
    
    if (ipServidor != null)
    	HOST_JBOSS = ipServidor;
    
    if (porta != null)
    	PORTA_EJB = porta;

    /*
     * Set up the EJBClientContext - the API where the configuration is
     * set/defined
     */
    pr = new Properties();
    
    pr.put("endpoint.name", "client-endpoint");
    pr.put("remote.connectionprovider.create.options.org.xnio.Options.SSL_ENABLED", "true");
    pr.put("remote.connections", "default");
    // Credentials can be overridden with -D system properties of the same key; the constants are
    // only defaults.
    pr.put("remote.connection.default.username", System.getProperty("remote.connection.default.username", USER_JBOSS));
    pr.put("remote.connection.default.password", System.getProperty("remote.connection.default.password", PASSWORD_JBOSS));

    String host = ipServidor == null ? getHostJboss() : ipServidor;
    pr.put("remote.connection.default.host", host);

    String port = porta == null ? getPortJboss() : porta;
    pr.put("remote.connection.default.port", port);

    // Runs before the selector is installed, so an unreachable server aborts construction with
    // Sg3EjbException and no instance is stored.
    validaServidor(host, port);

    cc = new PropertiesBasedEJBClientConfiguration(pr);
    ejbClientContextSelector = new ConfigBasedEJBClientContextSelector(cc);
    // The selector is process-wide, so every proxy that EJBClient creates afterwards uses this
    // connection.
    EJBClientContext.setSelector(ejbClientContextSelector);

  }

  public static String getPortJboss() {
    return System.getProperty("remote.connection.default.port",PORTA_EJB);
  }

  public static String getHostJboss() {
    return System.getProperty("remote.connection.default.host",HOST_JBOSS);
  }

  private Properties pr = null;

  private EJBClientConfiguration cc = null;

  private ContextSelector<EJBClientContext> ejbClientContextSelector = null;

  /**
   * Opens and closes a TCP connection only to test reachability. parseInt runs first, so a port
   * such as "80a" gives the invalid-format alert before any connect is tried.
   */
  private void validaServidor(String host, String port) {
    try (Socket sckt = new Socket(host, Integer.parseInt(port))) {
      sckt.isConnected();
    } catch (NumberFormatException nfe) {
      String msg = "Porta especificada \"" + port + "\"está em um formato inválido.";
      throw new Sg3EjbException(0, msg, Sg3EjbExceptionType.ALERTA);
    } catch (ConnectException ce) {
      String msg = "Sem conexão com o servidor, tente novamente mais tarde.";
      throw new Sg3EjbException(0, msg, Sg3EjbExceptionType.ALERTA);
    } catch (UnknownHostException uhe) {
      String msg = "Endereço do servidor não foi encontrado.";
      throw new Sg3EjbException(0, msg, Sg3EjbExceptionType.ALERTA);
    } catch (IOException e) {
      String msg = "Erro ao comunicar com o servidor.";
      throw new Sg3EjbException(0, msg, Sg3EjbExceptionType.ALERTA);
    }
  }
  
  /**
   * Synchronized so that concurrent first lookups create only one instance.
   */
  private synchronized static RemoteEjbFactorySilo getInstance(){
	  if (instancia == null)
		  instancia = new RemoteEjbFactorySilo();
	  
	  return instancia;
  }
  
  private synchronized static RemoteEjbFactorySilo getInstance(String ipServidor, String porta){
	  if (instancia == null)
		  instancia = new RemoteEjbFactorySilo(ipServidor, porta);
	  
	  return instancia;
  }
  
	/**
	 * Keyed by interface Class and not synchronized itself; it relies on the synchronized static
	 * lookup methods for safe access.
	 */
	private static java.util.Map<Object, Object> ejbs = new HashMap<>();

	@SuppressWarnings("rawtypes")
	public <T> T lookupStatelesImpl(Class<T> interfaceEJB) {
		if (ejbs.containsKey(interfaceEJB)) {
			return (T) ejbs.get(interfaceEJB);
		} else {
			// The module and impl values of Sg3EjbId, together with the empty EAR and distinct
			// names, identify the bean for the locator.
			if (interfaceEJB.isAnnotationPresent(Sg3EjbId.class)) {
				Sg3EjbId an =interfaceEJB.getAnnotation(Sg3EjbId.class); 
				StatelessEJBLocator<T> locator = null;
				locator = new StatelessEJBLocator(interfaceEJB, EAR_NAME, an.module(), an.impl(), "");
				T proxy = (T) EJBClient.createProxy(locator);
				ejbs.put(interfaceEJB, proxy);
				return proxy;
			} else {
				// An interface without the annotation fails with an unchecked exception that names
				// it.
				throw new RuntimeException("A interface " + interfaceEJB.getCanonicalName()
						+ " não possui a annotation " + Sg3EjbId.class.getCanonicalName() + ".");
			}
		}
	}

	public synchronized static <T> T lookupStateles(Class<T> interfaceEJB) {
		return getInstance().lookupStatelesImpl(interfaceEJB);
	}
	
	/**
	 * Host and port only take effect if no instance exists yet.
	 */
	public synchronized static <T> T lookupStateles(Class<T> interfaceEJB, String ipServidor, String porta) {
		return getInstance(ipServidor, porta).lookupStatelesImpl(interfaceEJB);
	}
}
