/*
 * Writes timestamped log lines to the console and appends them to a daily text file in the working
 * directory. Each logger instance only supplies the class name used as prefix, and all instances
 * share one static file writer under a lock. setSystemOutput also tees System.out and System.err
 * into that file line by line, while log prints to the stream that was System.out when the class
 * was initialized, so its lines are persisted once.
 */
package updater;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class SiloDigitalUpdaterLogger {

	private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

	private static final DateTimeFormatter formatterDayFileName = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	
	private static final PrintStream console = System.out;

	private Class<?> clazz;
	
	private SiloDigitalUpdaterLogger(Class<?> clazz) {
		this.clazz = clazz;
	}
	
	public static SiloDigitalUpdaterLogger getInstance(Class<?> clazz) {
		return new SiloDigitalUpdaterLogger(clazz);
	}

	/**
	 * O que for escrito em System.out e System.err vai tambem para o arquivo de log do dia.
	 */
	public static void setSystemOutput() {
		System.setOut(new PrintStream(new SaidaLog(System.out), true));
		System.setErr(new PrintStream(new SaidaLog(System.err), true));
	}

	private static class SaidaLog extends OutputStream {

		private final PrintStream original;

		private final ByteArrayOutputStream linha = new ByteArrayOutputStream();

		SaidaLog(PrintStream original) {
			this.original = original;
		}

		/**
		 * Every byte passes straight through; bytes are buffered until a newline, and trim drops
		 * the carriage return of a CRLF ending before the line is persisted.
		 */
		@Override
		public synchronized void write(int b) {
			original.write(b);
			if (b == '\n') {
				persist(linha.toString().trim());
				linha.reset();
			} else {
				linha.write(b);
			}
		}

		@Override
		public void flush() {
			original.flush();
		}
	}
	

	public void log(String msg, Object... args) {
		if (msg == null || msg.isEmpty()) {
			return;
		}
		
		try {
			// If the pattern and arguments don't match, the error is printed and the raw message
			// is logged unformatted.
			msg = String.format(msg, args);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		msg = "[" + this.clazz.getSimpleName() + "] [" + LocalDateTime.now().format(formatter) + "] " + msg;
		
		console.println(msg);

		persist(msg);
	}
	
	public void log(Throwable ex) {
		log(ex.toString());
	}
	
	private static Object block = new Object();
	
	private static void persist(String msg) {
		synchronized (block) {
			try {
				// The file is opened per message, so the day's name is recomputed each time and a
				// line written after midnight goes to the next day's file.
				String strFileLog =  "silodigital.replic_" + LocalDateTime.now().format(formatterDayFileName) + ".txt";
				File file = new File(strFileLog);
				FileOutputStream fos = new FileOutputStream(file, true);
				fos.write((msg + "\r\n").getBytes());
				fos.close();
			} catch (Exception e) {
				// Prints to the original console rather than System.err, which may be the teeing
				// wrapper and would feed the error back into persist.
				e.printStackTrace(console);
			}	
		}
	}
	
	public void info(String string) {
		log(string);
	}
	
	public void error(Exception ex) {
		log(ex);
	}
}
