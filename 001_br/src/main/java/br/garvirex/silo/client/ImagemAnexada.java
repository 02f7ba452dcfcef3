/*
 * Models one attached image file in the JavaFX client: its bytes, attachment type, file name and
 * extension, size in bytes with a readable MB text, attachment state and two sequence numbers. The
 * no-argument constructor registers properties, calls reset and then installs two validation
 * rules, and the DTO constructor runs it before calling load. setDTO fills the properties from an
 * ImagemAnexadaDTO and attaches a listener that turns the byte size into MB text. toDTO copies the
 * values back into a new DTO.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.Sg3PropertyException;
import br.sg3.gui.base.annotation.Obrigatorio;
import br.garvirex.silodigital.server.dto.ImagemAnexadaDTO;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexo;
import br.garvirex.silodigital.server.enums.imagem.ETipoAnexo;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ImagemAnexada extends ModeloFX<ImagemAnexadaDTO> {

	@Obrigatorio
	private final ObjectProperty<byte[]> bytesImagem = new SimpleObjectProperty<>();

	@Obrigatorio
	private final ObjectProperty<ETipoAnexo> tipoAnexo = new SimpleObjectProperty<>();

	@Obrigatorio
	private final StringProperty nomeArquivo = new SimpleStringProperty();

	private final StringProperty extensaoArquivo = new SimpleStringProperty();

	private final ObjectProperty<Integer> tamanhoArquivo = new SimpleObjectProperty<>();
	
	private final ObjectProperty<String> tamanhoArquivoApresentavel = new SimpleObjectProperty<>();

	private final ObjectProperty<ESituacaoAnexo> situacaoAnexo = new SimpleObjectProperty<>();

	private final ObjectProperty<Integer> seqItem = new SimpleObjectProperty<>();

	private final ObjectProperty<Integer> seqImagem = new SimpleObjectProperty<>();

	public ImagemAnexada() {
		registrar(situacaoAnexo);
		registrar(tipoAnexo);
		registrar(nomeArquivo);
		registrar(extensaoArquivo);
		registrar(tamanhoArquivo);
		registrar(seqItem);
		registrar(seqImagem);
		reset();
		addValidacoes();
	}

	private void addValidacoes() {
		// Checks the image bytes but raises the error against nomeArquivo, so the message is tied
		// to the file name property rather than to bytesImagem.
		addValidacao(() -> {
			if (bytesImagem.getValue() == null) {
				throw new Sg3PropertyException(nomeArquivo, "Por favor, verifique se imagem é válida.");
			}
		});

		// A missing attachment type is reported against tipoAnexo itself.
		addValidacao(() -> {
			if (tipoAnexo.get() == null) {
				throw new Sg3PropertyException(tipoAnexo, "Por favor, selecione um tipo de anexo.");
			}
		});
	}

	/**
	 * Runs the no-argument constructor first, so registration, reset and the validation rules are
	 * already in place before load receives the DTO.
	 */
	public ImagemAnexada(final ImagemAnexadaDTO dto) {
		this();
		load(dto);
	}

	@Override
	public ImagemAnexadaDTO toDTO() {
		// tamanhoArquivoApresentavel is not copied back. It exists only on the client, derived
		// from tamanhoArquivo.
		ImagemAnexadaDTO vo = new ImagemAnexadaDTO();
		vo.setExtensaoArquivo(extensaoArquivo.get());
		vo.setNomeArquivo(nomeArquivo.get());
		vo.setTamanhoArquivo(tamanhoArquivo.get());
		vo.setTipoAnexo(tipoAnexo.get());
		vo.setImagem(getBytesImagem());
		vo.setSituacaoAnexo(situacaoAnexo.get());
		vo.setSeqItem(seqItem.get());
		vo.setSeqImagem(seqImagem.get());
		return vo;
	}

	@Override
	protected void setDTO(final ImagemAnexadaDTO vo) {
		// A null DTO is replaced by a new one, so every property takes that DTO's default values.
		final ImagemAnexadaDTO dto = vo == null ? new ImagemAnexadaDTO() : vo;
		setExtensaoArquivo(dto.getExtensaoArquivo());
		setNomeArquivo(dto.getNomeArquivo());
		setTamanhoArquivo(dto.getTamanhoArquivo());
		setTipoAnexo(dto.getTipoAnexo());
		setSituacaoAnexo(dto.getSituacaoAnexo());

		// Both branches store the value of dto.getImagem(), null included. A DTO without an image
		// therefore clears any bytes held before.
		if (dto.getImagem() != null) {
			setBytesImagem(dto.getImagem());
		} else {
			setBytesImagem(null);
		}
		
		setSeqItem(dto.getSeqItem());
		setSeqImagem(dto.getSeqImagem());
		
		//Converte para MB
		tamanhoArquivo.addListener((observable, oldValue, newValue) -> {
			if (newValue != null && newValue > 0) {
				tamanhoArquivoApresentavel.set(String.format("%.3f MB", new Long(newValue).longValue() / 1024.0 / 1024.0));
			}
		});
	}

	public final ObjectProperty<ETipoAnexo> tipoAnexoProperty() {
		return this.tipoAnexo;
	}

	public final ETipoAnexo getTipoAnexo() {
		return this.tipoAnexoProperty().get();
	}

	public final void setTipoAnexo(final ETipoAnexo tipoAnexo) {
		this.tipoAnexoProperty().set(tipoAnexo);
	}

	public final StringProperty nomeArquivoProperty() {
		return this.nomeArquivo;
	}

	public final String getNomeArquivo() {
		return this.nomeArquivoProperty().get();
	}

	public final void setNomeArquivo(final String nomeArquivo) {
		this.nomeArquivoProperty().set(nomeArquivo);
	}

	public final StringProperty extensaoArquivoProperty() {
		return this.extensaoArquivo;
	}

	public final String getExtensaoArquivo() {
		return this.extensaoArquivoProperty().get();
	}

	public final void setExtensaoArquivo(final String extensaoArquivo) {
		this.extensaoArquivoProperty().set(extensaoArquivo);
	}

	public final ObjectProperty<Integer> tamanhoArquivoProperty() {
		return this.tamanhoArquivo;
	}

	public final Integer getTamanhoArquivo() {
		return this.tamanhoArquivoProperty().get();
	}

	public final void setTamanhoArquivo(final Integer tamanhoArquivo) {
		this.tamanhoArquivoProperty().set(tamanhoArquivo);
	}

	public final ObjectProperty<byte[]> bytesImagemProperty() {
		return this.bytesImagem;
	}

	public final byte[] getBytesImagem() {
		return this.bytesImagemProperty().get();
	}

	public final void setBytesImagem(final byte[] bytesImagem) {
		this.bytesImagemProperty().set(bytesImagem);
	}

	public final ObjectProperty<ESituacaoAnexo> situacaoAnexoProperty() {
		return this.situacaoAnexo;
	}

	public final ESituacaoAnexo getSituacaoAnexo() {
		return this.situacaoAnexoProperty().get();
	}

	public final void setSituacaoAnexo(final ESituacaoAnexo situacaoAnexo) {
		this.situacaoAnexoProperty().set(situacaoAnexo);
	}

	public final ObjectProperty<Integer> seqItemProperty() {
		return this.seqItem;
	}

	public final Integer getSeqItem() {
		return this.seqItemProperty().get();
	}

	public final void setSeqItem(final Integer seqItem) {
		this.seqItemProperty().set(seqItem);
	}

	public final ObjectProperty<Integer> seqImagemProperty() {
		return this.seqImagem;
	}

	public final Integer getSeqImagem() {
		return this.seqImagemProperty().get();
	}

	public final void setSeqImagem(final Integer seqImagem) {
		this.seqImagemProperty().set(seqImagem);
	}
	
	public final ObjectProperty<String> tamanhoArquivoApresentavelProperty() {
		return this.tamanhoArquivoApresentavel;
	}
	
	public final String getTamanhoArquivoApresentavel() {
		return this.tamanhoArquivoApresentavelProperty().get();
	}
	
	/**
	 * A value set here is replaced whenever a listener reacts to a later positive tamanhoArquivo.
	 */
	public final void setTamanhoArquivoApresentavel(final String tamanhoArquivoApresentavel) {
		this.tamanhoArquivoApresentavelProperty().set(tamanhoArquivoApresentavel);
	}
}
