package br.silo.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Logger {

	private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

	private static final DateTimeFormatter formatterDayFileName = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	
	private Class<?> clazz;
	
	private Logger(Class<?> clazz) {
		this.clazz = clazz;
	}
	
	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz);
	}
	

	public void log(String msg, Object... args) {
		if (msg == null || msg.isEmpty()) {
			return;
		}
		
		try {
			msg = String.format(msg, args);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		msg = "[" + this.clazz.getSimpleName() + "] [" + LocalDateTime.now().format(formatter) + "] " + msg;
		
		System.out.println(msg);

		persist(msg);
	}
	
	public void log(Throwable ex) {
		log(ex.toString());
	}
	
	private static Object block = new Object();
	
	private void persist(String msg) {
		synchronized (block) {
			try {
				String strFileLog =  "silodigital.replic_" + LocalDateTime.now().format(formatterDayFileName) + ".txt";
				File file = new File(strFileLog);
				FileOutputStream fos = new FileOutputStream(file, true);
				fos.write((msg + "\r\n").getBytes());
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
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
