/*
 * Represents a download request as JavaFX properties, validates it and converts it to and from
 * PedidoDownloadDTO. The constructor registers the form fields with the ModeloFX base, adds two
 * validation rules and then calls reset. One rule keeps the date range in order and inside a
 * single calendar month. The other requires the CNPJ to belong to one of the logged-in user's
 * companies, read from Sessao. The two enum fields cross the DTO as description strings, converted
 * in toDTO and looked up again in setDTO.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.Sg3PropertyException;
import br.sg3.gui.base.annotation.Obrigatorio;
import br.silo.util.download.ESituacaoComTodos;
import br.garvirex.silodigital.server.dto.PedidoDownloadDTO;
import br.garvirex.silodigital.server.enums.ESituacaoDownload;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class PedidoDownload extends ModeloFX<PedidoDownloadDTO> {

	
	private final StringProperty id = new SimpleStringProperty(); 
	
	@Obrigatorio
	private final StringProperty operacao = new SimpleStringProperty(); 

	@Obrigatorio
	private final StringProperty cnpj = new SimpleStringProperty(); 
	
	@Obrigatorio
	private final ObjectProperty<LocalDate> dataInicial = new SimpleObjectProperty<>(); 
	
	@Obrigatorio
	private final ObjectProperty<LocalDate> dataFinal = new SimpleObjectProperty<>();

	@Obrigatorio
	private final ObjectProperty<ESituacaoComTodos> situacao = new SimpleObjectProperty<>();

	/**
	 * Not registered and not validated, but copied both ways through the DTO.
	 */
	private final ObjectProperty<LocalDateTime> dataCriacao = new SimpleObjectProperty<>();
	
	private final ObjectProperty<ESituacaoDownload> status = new SimpleObjectProperty<>();
	
	private final StringProperty baixarPartes = new SimpleStringProperty(); 
	
	/**
	 * Item count, filled only by setDTO from the DTO's qtdeItens.
	 */
	private final LongProperty qtde = new SimpleLongProperty();
	
	
	public PedidoDownload() {

		
		registrar(operacao);
		registrar(cnpj);
		registrar(dataInicial);
		registrar(dataFinal);
		registrar(situacao);
		registrar(status);
		registrar(baixarPartes);

		// Skipped while either date is empty. isAfter is strict, so equal dates pass. The second
		// test compares month and year separately, so a range starting on day 10 of one month and
		// ending on day 2 of the next is rejected even though it is in order, and so is the same
		// month in two different years.
		addValidacao(
				() -> {

					if (getDataInicial() != null && getDataFinal() != null) {
						if (getDataInicial().isAfter(getDataFinal())) {
							throw new Sg3PropertyException(dataInicial, "Data inicial deve ser menor que a data final.");
						}
						
						if (getDataInicial().getMonth() != getDataFinal().getMonth() || getDataInicial().getYear() != getDataFinal().getYear()) {
							throw new Sg3PropertyException(dataFinal, "Data inválida, a data final deve estar no mesmo mês e ano que a data inicial.");
						}
					}
				});

		// Collects the CNPJ of each company attached to the logged-in user into a set and requires
		// an exact string match, so the same number written with different formatting fails. This
		// rule depends on Sessao having a logged-in user at the time it runs.
		addValidacao(() -> {
			Set<String> result = Sessao.getUsuarioLogado().getUsuarioEmpresas().stream().map((i) -> i.getCnpj()).collect(Collectors.toSet());
			if (!result.contains(getCnpj())) {
				throw new Sg3PropertyException(cnpj, "Usuário não possui acesso a este CNPJ.");
			}

		});

		
		reset();
	}

	
	/**
	 * situacao and status are sent as their getDescricao strings, or null when unset. qtde is not
	 * written.
	 */
	@Override
	public PedidoDownloadDTO toDTO() {
		PedidoDownloadDTO pd = new PedidoDownloadDTO();
		pd.setId(getId());
		pd.setCnpj(getCnpj());
		pd.setDataFinal(getDataFinal());
		pd.setDataInicial(getDataInicial());
		pd.setDataCriacao(getDataCriacao());
		pd.setOperacao(getOperacao());
		pd.setSituacao(getSituacao() != null ? getSituacao().getDescricao() : null);
		pd.setStatus(getStatus() != null ? getStatus().getDescricao() : null);
		
		return pd;
	}

	/**
	 * Converts the description strings back through the enums' lookups, so a round trip through
	 * toDTO needs each description to map back to the same constant.
	 */
	@Override
	protected void setDTO(PedidoDownloadDTO dto) {
		
		// A null DTO is replaced by an empty one, so the setters run with that DTO's values rather
		// than keeping the previous request's values.
		dto = dto == null ? new PedidoDownloadDTO() : dto; 
		setId(dto.getId());
		setCnpj(dto.getCnpj());
		setDataFinal(dto.getDataFinal());
		setDataInicial(dto.getDataInicial());
		setDataCriacao(dto.getDataCriacao());
		setOperacao(dto.getOperacao());
		setSituacao(dto.getSituacao() != null ? ESituacaoComTodos.getSituacaoPorDescricao(dto.getSituacao()) : null);
		setStatus(dto.getStatus() != null ? ESituacaoDownload.getSituacao(dto.getStatus()) : null);
		
		// qtdeItens is narrowed to long, and when it is absent the count becomes 0, so
		// getQuantidade never has to handle null.
		qtde.set(dto.getQtdeItens() != null ? dto.getQtdeItens().longValue() : 0L);
		
	}

	/**
	 * Read-only count that only setDTO sets. toDTO does not send it back.
	 */
	public long getQuantidade () {
		return qtde.get();
	}
	
	public final StringProperty cnpjProperty() {
		return this.cnpj;
	}
	
	
	public final String getCnpj() {
		return this.cnpjProperty().get();
	}
	

	public final void setCnpj(final String cnpj) {
		this.cnpjProperty().set(cnpj);
	}
	

	public final ObjectProperty<ESituacaoComTodos> situacaoProperty() {
		return this.situacao;
	}
	

	public final ESituacaoComTodos getSituacao() {
		return this.situacaoProperty().get();
	}
	

	public final void setSituacao(final ESituacaoComTodos situacao) {
		this.situacaoProperty().set(situacao);
	}
	

	
	public final ObjectProperty<ESituacaoDownload> statusProperty() {
		return this.status;
	}
	

	public final ESituacaoDownload getStatus() {
		return this.statusProperty().get();
	}
	

	public final void setStatus(final ESituacaoDownload status) {
		this.statusProperty().set(status);
	}
	

	public final StringProperty baixarPartesProperty() {
		return this.baixarPartes;
	}
	

	public final String getBaixarPartes() {
		return this.baixarPartesProperty().get();
	}
	

	public final void setBaixarPartes(final String baixarPartes) {
		this.baixarPartesProperty().set(baixarPartes);
	}
	

	public final ObjectProperty<LocalDate> dataInicialProperty() {
		return this.dataInicial;
	}
	

	public final LocalDate getDataInicial() {
		return this.dataInicialProperty().get();
	}
	

	public final void setDataInicial(final LocalDate dataInicial) {
		this.dataInicialProperty().set(dataInicial);
	}
	

	public final ObjectProperty<LocalDate> dataFinalProperty() {
		return this.dataFinal;
	}
	

	public final LocalDate getDataFinal() {
		return this.dataFinalProperty().get();
	}
	

	public final void setDataFinal(final LocalDate dataFinal) {
		this.dataFinalProperty().set(dataFinal);
	}
	
	
	public final StringProperty operacaoProperty() {
		return this.operacao;
	}
	

	public final String getOperacao() {
		return this.operacaoProperty().get();
	}
	

	public final void setOperacao(final String operacao) {
		this.operacaoProperty().set(operacao);
	}
	

	public final StringProperty idProperty() {
		return this.id;
	}
	

	public final String getId() {
		return this.idProperty().get();
	}
	

	public final void setId(final String id) {
		this.idProperty().set(id);
	}
	

	public final ObjectProperty<LocalDateTime> dataCriacaoProperty() {
		return this.dataCriacao;
	}
	

	public final LocalDateTime getDataCriacao() {
		return this.dataCriacaoProperty().get();
	}
	

	public final void setDataCriacao(final LocalDateTime dataCriacao) {
		this.dataCriacaoProperty().set(dataCriacao);
	}
	
}
