/*
 * Wraps a SiloDigitalUpdaterCoreImplSiloDigitalClient created at construction. Each of the four
 * interface calls first logs its name with the installed version, then passes on unchanged to that
 * delegate, so all real work and state live in the delegate.
 */
package updater;

public class SiloDigitalUpdaterCoreImpl implements SiloDigitalUpdaterCore{

    /**
     * Read once when the class loads, so every instance logs the same version.
     */
    private static String VERSION = SiloDigitalUpdaterParams.getVersionFromSiloDigitalUpdaterImplInstalled();
    private SiloDigitalUpdaterLogger logger =  SiloDigitalUpdaterLogger.getInstance(getClass());
    private SiloDigitalUpdaterCore siloDigitalUpdaterCoreDelegate;

    public SiloDigitalUpdaterCoreImpl() { 
        siloDigitalUpdaterCoreDelegate = new SiloDigitalUpdaterCoreImplSiloDigitalClient();
        logger.log("Instantiated");
    }
    
    @Override
    public void start(){
        logger.log("Start version: %s", VERSION);
        siloDigitalUpdaterCoreDelegate.start(); 
    }
    
    @Override
    public void stop() {
        logger.log("Stoped version: %s", VERSION);
        siloDigitalUpdaterCoreDelegate.stop();
    }

    @Override
    public void notifyUpdate() {
        logger.log("NotifyUpdate version: %s", VERSION);
        siloDigitalUpdaterCoreDelegate.notifyUpdate();
    }

    @Override
    public void setParametrosServidor(String servidor, String porta) {
        logger.log("setParametrosServidor version: %s", VERSION);
        // For these values to reach the client command line, this must be called before start,
        // because the delegate reads them only when it launches the client.
        siloDigitalUpdaterCoreDelegate.setParametrosServidor(servidor, porta);;
        
    }

}
