/*
 * Converts between XML text and JAXB-bound objects: strToObject parses a string into an instance
 * of a given class, and objToStr wraps an object through SoftOF.createJaxbElement, marshals it,
 * then strips one namespace declaration from the output.
 */
package br.garvirex.manisfestacaodestinatario;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

public class Operacoes {

	/**
	 * Returns null for null or empty input; any parse failure is printed and rethrown as a
	 * RuntimeException that carries no cause.
	 */
	public static <T> T strToObject(String xml, Class<T> clazz) {
		if (xml != null && !xml.isEmpty()) {
			String nobom = xml;
			// Drops exactly one leading character when the text doesn't open with '<', such as a
			// byte-order mark; a second stray character would still reach the parser.
			if(xml.charAt(0) != '<'){
				nobom = xml.substring(1);
			}
			try {
				JAXBContext context = JAXBContext.newInstance(clazz);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				StringReader reader = new StringReader(nobom);
				StreamSource source = new StreamSource(reader);
				// parser sem DTD nem entidades externas
				XMLInputFactory xif = XMLInputFactory.newInstance();
				xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				XMLStreamReader xsr = xif.createXMLStreamReader(source);
				// Unmarshalling against the declared class lets the root element name differ from
				// the class's own mapping.
				return unmarshaller.unmarshal(xsr, clazz).getValue();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException("Erro ao ler XML");
			}
		}
		return null;
	}

	/**
	 * The object's runtime class builds the context; a type SoftOF doesn't handle gives a null
	 * element, which the marshaller rejects, surfacing as the RuntimeException.
	 */
	public static String objToStr( Object obj ) {
		if ( obj == null )
			return null;
		try {
			JAXBContext context = JAXBContext.newInstance( obj.getClass() );
			Marshaller marshaller = context.createMarshaller();
			Object element = SoftOF.createJaxbElement( obj );
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			marshaller.marshal( element, os );
			// The bytes are decoded as UTF-8, the marshaller's default encoding.
			return removerNameSpace(new String( os.toByteArray(), "UTF-8" ));
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException( "Erro ao ler XML" );
		}
	}
	
	private static String removerNameSpace(String xml) {
		// Matches only this exact prefix followed by a space, so a declaration with another prefix
		// or at the end of the tag is left in place.
		xml = xml.replaceAll("xmlns:ns2=\"http://www.w3.org/2000/09/xmldsig#\" ", "");
		return xml;
	}

}
