package velnovio.pessoa;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Consulta de pessoas do exemplo, sobre uma lista em memória.
 */
public class SvPessoa {

    private static final List<PessoaModel> PESSOAS = Arrays.asList(
            new PessoaModel(1, "Ana", "Souza", "ana@mail.example", ESituacaoPessoa.ATIVO),
            new PessoaModel(2, "Bruno", "Lima", "bruno@mail.example", ESituacaoPessoa.ATIVO),
            new PessoaModel(3, "Carla", "Mendes", "carla@mail.example", ESituacaoPessoa.INATIVO));

    public List<PessoaModel> consultarPorParteDoNome(String parte) {
        String procurado = parte == null ? "" : parte.trim().toLowerCase();
        return PESSOAS.stream()
                .filter(p -> p.nomeProperty().get().toLowerCase().contains(procurado))
                .collect(Collectors.toList());
    }
}
