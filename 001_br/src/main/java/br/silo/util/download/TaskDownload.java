/*
 * Downloads a URL into a local file as a JavaFX Task, reporting a byte-count message and progress
 * after each chunk read. The caller supplies the expected total size, which drives both the
 * progress ratio and the "Concluído" message. pause() and cancelar() set flags that call() checks
 * between chunks, stopping early and returning the bytes counted so far.
 */
package br.silo.util.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javafx.concurrent.Task;

public class TaskDownload extends Task<Long> {

	public Boolean paused = false;
	public Boolean cancel = false;
	private String urlSrc;
	private String pathDest;
	private double total;
	
	private final static long UNITY_B = 1L;
	private final static long UNITY_KB = UNITY_B * 1024L;
	private final static long UNITY_MB = UNITY_KB * 1024L;
	private final static long UNITY_GB = UNITY_MB * 1024L;
	
	public TaskDownload(String urlSrc, String pathDest, double total) {
		this.urlSrc = urlSrc;
		this.pathDest = pathDest;
		this.total = total;
	}

	@Override
	protected Long call() throws Exception {
		
		File file = new File(pathDest);
		
		try (FileOutputStream fos = new FileOutputStream(file);) {
			URL url = new URL(urlSrc);
			InputStream inputStream = url.openConnection().getInputStream();
			// Reads up to 64 KiB per loop; the flags are checked after a chunk is counted but
			// before it is written, so the returned count includes that last chunk.
			byte[] buf = new byte[65536];
			int len;
			double baixou = 0L;
			
			updateMessage("Iniciando download");

			while ((len = inputStream.read(buf)) != -1) {
				baixou += len;
				// Exact double comparison: "Concluído" shows mid-loop only when the running count
				// equals the given total, e.g. 1000 of 1000.
				if (baixou != total) {
					updateMessage(toHumanString((long) baixou) + "/" + toHumanString((long) total));
				} else {
					updateMessage("Concluído");
				}
				updateProgress(baixou, total);

				if (paused) {
					fos.flush();
					fos.close();
					return (long) baixou;
				}

				if (cancel) {
					fos.flush();
					fos.close();
					updateProgress(0L, 1L);
					updateMessage("Cancelado");
					return (long) baixou;
				}
				fos.write(buf, 0, len);
			}

			fos.flush();

			updateMessage("Concluído");

			return (long) baixou;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0L;
	}
	
	public void pause() {
		paused = true;
	}
	
	public void cancelar() {
		cancel = true;
	}

	private static String format(double value) {
		return String.format("%.2f", value);
	}

	/**
	 * Picks the largest binary unit not above the value, e.g. 1536 gives 1.50 KB and 1023 gives
	 * 1023 B; String.format uses the default locale for the decimal mark.
	 */
	public static String toHumanString(long inBytes) {
		
		if (inBytes >= UNITY_GB) {
			return format(inBytes / ((double) UNITY_GB)) + " GB";
		} else if (inBytes >= UNITY_MB) {
			return format(inBytes / ((double) UNITY_MB)) + " MB";
		} else if (inBytes >= UNITY_KB) {
			return format(inBytes / ((double) UNITY_KB)) + " KB";
		} else {
			return inBytes + " B";
		}
	}
}
