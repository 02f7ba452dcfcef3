package velnovio.pessoa;

public enum ESituacaoPessoa {
    ATIVO, INATIVO
}
