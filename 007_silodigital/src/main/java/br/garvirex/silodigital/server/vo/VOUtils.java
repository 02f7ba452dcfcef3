package br.garvirex.silodigital.server.vo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class VOUtils {
	/**
	 * Faz a serialização, e compactação de um objeto
	 * 
	 * @param obj objeto a ser compactado, o objeto necessariamente tem que implementa Serializable
	 * @return conteudo compactado
	 */
	public static <T> byte[] compress(T obj) {
		
		// obj must be Serializable, or NotSerializableException is wrapped in RuntimeException. A
		// null obj round-trips as null.
		byte[] bytes = serialize(obj);
		
		byte[] bytesCompactados = compressDeflater(bytes);
		
		info("--------- compress() -----------");
		// Example: 1,572,864 bytes prints as 1.500 MB.
		info(String.format("tamanho comprimido:    %5.3f MB", (float)bytesCompactados.length / 1024 / 1024));
		info(String.format("tamanho descomprimido: %5.3f MB", (float)bytes.length / 1024 / 1024));
		
		return bytesCompactados;
	}
	
	/**
	 * Faz a descompactação, e deserialização de um objeto
	 * 
	 * @param bytesCompactados bytes compactados a serem descompactados
	 * @return objeto descompactado
	 */
	public static <T> T decompress(byte[] bytesCompactados) {
		
		byte[] bytes = decompressDeflater(bytesCompactados);
		
		info("--------- decompress() -----------");
		info(String.format("tamanho comprimido:    %5.3f MB", (float)bytesCompactados.length / 1024 / 1024));
		info(String.format("tamanho descomprimido: %5.3f MB", (float)bytes.length / 1024 / 1024));
		
		return desserialize(bytes); 
	}

	/**
	 * realiza a serialização de um objeto
	 * 
	 * @param obj obj que vai ser serializado
	 * @return bytes do obj serializado
	 */
	private static <T> byte[] serialize(T obj) {
	   try {
			ByteArrayOutputStream baosSerializacao = new ByteArrayOutputStream();
			ObjectOutputStream outSerializacao = new ObjectOutputStream(baosSerializacao);
		
			outSerializacao.writeObject(obj);
		
			byte[] byteArray = baosSerializacao.toByteArray();
		
			outSerializacao.close();
			baosSerializacao.close();
		
			return byteArray;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Realiza a desserialização de um objeto (casting é feito logo após a chamada deste método, então dará uma exception se as classes divergirem)
	 * 
	 * @param bytes bytes que serão convertidos em obj
	 */
	@SuppressWarnings("unchecked")
	private static <T> T desserialize(byte[] bytes) {
		try {
			ByteArrayInputStream  bais = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = new ObjectInputStream(bais);
			// The filter must be set before readObject. It admits only java.* and
			// br.garvirex.silodigital.* classes and rejects all others. A rejected class raises
			// InvalidClassException, which reaches the caller wrapped in RuntimeException.
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.**;br.garvirex.silodigital.**;!*"));

			// Unchecked cast: a type mismatch only shows up as ClassCastException where the caller
			// assigns the result.
			T obj = (T) ois.readObject();
			ois.close();
			bais.close();
		
			return obj;
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Realiza a compressão de um array de bytes
	 * 
	 * @param bytes array de bytes para ser compactados
	 * 
	 * @return byte[] compactado
	 */
	private static byte[] compressDeflater(byte[] bytes) {
		
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			OutputStream out = new DeflaterOutputStream(baos);
			out.write(bytes);
			// Closing the deflater writes its final block, so toByteArray has to come after close
			// or the output is truncated.
			out.close();

			byte[] byteArray =  baos.toByteArray();
			baos.close();
			
			return byteArray;
		} catch (IOException e) {
			// ByteArrayOutputStream does no real I/O, so an IOException is not expected here.
			throw new AssertionError(e);
		}
	}
	
	/**
	 * Realiza a descompressão da compressão
	 * 
	 * @param bytesCompressed array de bytes("comprimido") para ser descompacto ( deve ter sido "compactado" pelo metodo compress() )
	 * @return byte[] descomprimido.
	 */
	private static byte[] decompressDeflater(byte[] bytesCompressed) {
		
		InputStream in = new InflaterInputStream(new ByteArrayInputStream(bytesCompressed));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at end of stream, which ends the loop.
			while((len = in.read(buffer))>0) {
				baos.write(buffer, 0, len);
			}
			baos.close();

			byte[] byteArray = baos.toByteArray();
			in.close();
			
			return byteArray;
		} catch (IOException e) {
			// Corrupt or non-zlib input fails here as AssertionError, not RuntimeException.
			throw new AssertionError(e);
		}
	}
	
	private static void info(String msg) {
		System.out.println(msg);
	}
}
