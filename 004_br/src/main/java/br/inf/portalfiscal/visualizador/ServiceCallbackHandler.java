package br.inf.portalfiscal.visualizador;

/**
 *  ServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class ServiceCallbackHandler {

    /**
     * Holds whatever the caller passed, unchanged. It is null when the no-argument constructor is
     * used.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking
     * Web service call is finished and appropriate method of this CallBack is called.
     * @param clientData Object mechanism by which the user can pass in user data
     * that will be avilable at the time this callback is called.
     */
    public ServiceCallbackHandler(Object clientData) {
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public ServiceCallbackHandler() {
        // Both receive methods have empty bodies, so results and errors are dropped unless a
        // subclass overrides them.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

    public Object getClientData() {
        // Returns the same reference given to the constructor, not a copy.
        return clientData;
    }

    /**
     * Call back method for consultarSituacaoNFe method
     * override this method for handling normal response from consultarSituacaoNFe operation
     */
    public void receiveResultconsultarSituacaoNFe(
            ServiceStub.ConsultarSituacaoNFeResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from consultarSituacaoNFe operation
     */
    public void receiveErrorconsultarSituacaoNFe(Exception e) {
    }

}
