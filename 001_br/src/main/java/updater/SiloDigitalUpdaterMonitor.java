package updater;

import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.garvirex.silo.client.Sessao;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;

public class SiloDigitalUpdaterMonitor {
	
	public final static int DEFAULT_PORT = 25666;	
	
	private final int port;
	
	/**
	 * Static, so each new instance replaces the pool that shutdown() stops.
	 */
	private static ExecutorService exec;
		
	private ServerSocket serverSocket;	

	public SiloDigitalUpdaterMonitor(int port) throws IOException {
		this.port = port;
		/*
		 * Cached thread pool using daemon threads, so it does not
		 * keep the JVM alive.
		 */
		exec = Executors.newCachedThreadPool((Runnable r) -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		});
		try {
			startListening(0);
		} catch(IOException exc) {
			exc.printStackTrace();
			throw exc;
		}
	}
	
	public static void shutdown() {
		if(exec != null) {
			exec.shutdown();
		}
	}
	
	public SiloDigitalUpdaterMonitor() throws IOException {
		this(DEFAULT_PORT);
	}

	/*
	 * Binds to port + i, moving on to the next port while the port
	 * is taken, and accepts connections in a background task,
	 * passing each one on to its own handling task.
	 */
	public void startListening(int i) throws IOException {

		try {
			// Binds to loopback only; backlog 0 means the default queue length.
			serverSocket = new ServerSocket(port + i, 0, InetAddress.getLoopbackAddress());
			final Callable<Void> connectionListener = () -> {
				while (true) {
					// Loops until accept throws. That ends the task without a report, since the
					// submitted future is never read.
					Socket socket = serverSocket.accept();
					handleConnection(socket);
				}
			};
			exec.submit(connectionListener);
		}  catch(BindException  exc ) {
			// Each taken port moves on to the next one by recursion, with no upper bound.
			i++;
			startListening(i);
		} 
		catch(Exception exc) {
			if(serverSocket != null) 
				serverSocket.close();
			// Any other failure closes the socket and surfaces as an Sg3EjbException alert.
			throw new Sg3EjbException(999,"Erro ao iniciar SiloDigitalUpdaterMonitor" ,Sg3EjbExceptionType.ALERTA);
		}

	}

	/*
	 * Reads one UTF command from the socket and processes it
	 * when it is the shutdown command.
	 */
	private void handleConnection(Socket socket) {

		final Callable<Void> connectionHandler = () -> {
			try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
				String line = in.readUTF();
				// Matched without regard to case; any other command is read and ignored.
				if (line.equalsIgnoreCase("COMMAND=SHUTDOWNSILODIGITAL")) {
					processLine(line);
				}
			}
			socket.close();
			return null;
		};
		exec.submit(connectionHandler);

	}

	/*
	 * Flags the session for update on the JavaFX thread.
	 */
	private void processLine(final String line) {
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				// Sessao is only changed on the JavaFX application thread.
				Sessao.setAtualiza(true);
			}
		});
	}


}
