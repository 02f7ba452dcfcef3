package velnovio.pessoa;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class PessoaModel {

    private final ObjectProperty<Integer> codigo = new SimpleObjectProperty<>();
    private final StringProperty nome = new SimpleStringProperty();
    private final StringProperty sobreNome = new SimpleStringProperty();
    private final StringProperty email = new SimpleStringProperty();
    private final ObjectProperty<ESituacaoPessoa> situacao = new SimpleObjectProperty<>();

    public PessoaModel(Integer codigo, String nome, String sobreNome, String email, ESituacaoPessoa situacao) {
        this.codigo.set(codigo);
        this.nome.set(nome);
        this.sobreNome.set(sobreNome);
        this.email.set(email);
        this.situacao.set(situacao);
    }

    public ObjectProperty<Integer> codigoProperty() {
        return codigo;
    }

    public StringProperty nomeProperty() {
        return nome;
    }

    public StringProperty sobreNomeProperty() {
        return sobreNome;
    }

    public StringProperty emailProperty() {
        return email;
    }

    public ObjectProperty<ESituacaoPessoa> situacaoProperty() {
        return situacao;
    }
}
