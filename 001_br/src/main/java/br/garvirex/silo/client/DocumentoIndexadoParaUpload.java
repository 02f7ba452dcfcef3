/*
 * Extends the indexed-document model with state for a file being uploaded: its file name, XML
 * text, a validity flag and two text fields for the import status and the outcome. Only fileName
 * and stringXML are registered with the base model. toDTO is inherited unchanged, so none of these
 * five values reach the VO.
 */
package br.garvirex.silo.client;

import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class DocumentoIndexadoParaUpload extends DocumentoIndexado {

	private final StringProperty fileName = new SimpleStringProperty();
	private final StringProperty stringXML = new SimpleStringProperty();
	/**
	 * Starts as false, so a file counts as invalid until setArquivoValido marks it otherwise.
	 */
	private final BooleanProperty arquivoValido = new SimpleBooleanProperty(false);
	private final StringProperty importado = new SimpleStringProperty();
	private final StringProperty resultado = new SimpleStringProperty();

	/**
	 * The implicit super() runs the parent constructor, including its reset, before these fields
	 * are initialized. reset is called again after the two new registrar calls so that it also
	 * covers them.
	 */
	public DocumentoIndexadoParaUpload() {
		
		registrar(fileName);
		registrar(stringXML);
		reset();

	}

	/**
	 * Chains to the no-argument constructor, so both rounds of registration and reset finish
	 * before load receives the VO.
	 */
	public DocumentoIndexadoParaUpload(DocumentoIndexadoVO vo) {
		this();
		load(vo);
	}
	
	//=========================================================================
	// Metodos de Dados
	//=========================================================================


    public final StringProperty fileNameProperty() {
		return this.fileName;
	}
    

	public final String getFileName() {
		return this.fileNameProperty().get();
	}
	

	public final void setFileName(final String fileName) {
		this.fileNameProperty().set(fileName);
	}
	


	public final StringProperty stringXMLProperty() {
		return this.stringXML;
	}
	

	public final String getStringXML() {
		return this.stringXMLProperty().get();
	}
	

	public final void setStringXML(final String stringXML) {
		this.stringXMLProperty().set(stringXML);
	}
	

    public final BooleanProperty arquivoValidoProperty() {
		return this.arquivoValido;
	}
    

	public final boolean isArquivoValido() {
		return this.arquivoValidoProperty().get();
	}
	

	public final void setArquivoValido(final boolean arquivoValido) {
		this.arquivoValidoProperty().set(arquivoValido);
	}

		
	public final StringProperty importadoProperty() {
		return this.importado;
	}
	

	public final String getImportado() {
		return this.importadoProperty().get();
	}
	

	public final void setImportado(final String importado) {
		this.importadoProperty().set(importado);
	}
	
	
	public final StringProperty resultadoProperty() {
		return this.resultado;
	}
	

	public final String getResultado() {
		return this.resultadoProperty().get();
	}
	

	public final void setResultado(final String resultado) {
		this.resultadoProperty().set(resultado);
	}
	



}
