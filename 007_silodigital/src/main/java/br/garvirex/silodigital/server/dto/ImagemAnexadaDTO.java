package br.garvirex.silodigital.server.dto;

import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexo;
import br.garvirex.silodigital.server.enums.imagem.ETipoAnexo;
import java.io.Serializable;

/**
 * Imagem anexada a um registro de venda (a venda ou a um de seus itens).
 */
public class ImagemAnexadaDTO implements Serializable {

	private static final long serialVersionUID = 4873301496258034821L;

	private byte[] imagem;
	private String nomeArquivo;
	private String extensaoArquivo;
	private Integer tamanhoArquivo;
	private Integer seqItem;
	private Integer seqImagem;
	private ETipoAnexo tipoAnexo;
	private ESituacaoAnexo situacaoAnexo;

	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public String getExtensaoArquivo() {
		return extensaoArquivo;
	}

	public void setExtensaoArquivo(String extensaoArquivo) {
		this.extensaoArquivo = extensaoArquivo;
	}

	public Integer getTamanhoArquivo() {
		return tamanhoArquivo;
	}

	public void setTamanhoArquivo(Integer tamanhoArquivo) {
		this.tamanhoArquivo = tamanhoArquivo;
	}

	public Integer getSeqItem() {
		return seqItem;
	}

	public void setSeqItem(Integer seqItem) {
		this.seqItem = seqItem;
	}

	public Integer getSeqImagem() {
		return seqImagem;
	}

	public void setSeqImagem(Integer seqImagem) {
		this.seqImagem = seqImagem;
	}

	public ETipoAnexo getTipoAnexo() {
		return tipoAnexo;
	}

	public void setTipoAnexo(ETipoAnexo tipoAnexo) {
		this.tipoAnexo = tipoAnexo;
	}

	public ESituacaoAnexo getSituacaoAnexo() {
		return situacaoAnexo;
	}

	public void setSituacaoAnexo(ESituacaoAnexo situacaoAnexo) {
		this.situacaoAnexo = situacaoAnexo;
	}
}
