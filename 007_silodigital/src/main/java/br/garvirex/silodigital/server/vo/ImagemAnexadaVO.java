package br.garvirex.silodigital.server.vo;

import java.io.Serializable;

/**
 * Imagem anexada a um registro de venda (RegistroVendaVO); o cliente usa ImagemAnexadaDTO e nao le membros desta.
 */
public class ImagemAnexadaVO implements Serializable {

	private static final long serialVersionUID = -6013845471392035176L;
}
