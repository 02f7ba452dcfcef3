/*
 * Sends the shutdown command once to the SiloDigitalUpdaterMonitor listener on the local host's
 * default port, gives up connecting after 2 seconds, and prints any failure.
 */
package updater;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ClientTeste {
 
    public static void main(String[] args) {
        String serverName = "localhost";
        int port = SiloDigitalUpdaterMonitor.DEFAULT_PORT;
        try {
            Socket client = new Socket();
            client.connect(new InetSocketAddress(serverName,port), 2000);
            OutputStream outToServer = client.getOutputStream();
              DataOutputStream out = new DataOutputStream(outToServer);
              // writeUTF sends a length prefix before the text, which matches the readUTF call the
              // listener uses to read it.
              out.writeUTF("COMMAND=SHUTDOWNSILODIGITAL");
              client.close();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 
}
