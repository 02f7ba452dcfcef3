/*
 * Base for search screens that hand one selected value of T back to the caller through a shared
 * SlayerPesqRetorno. Subclasses fill retorno in ok(), and callers subscribe with addOnSucceeded or
 * addOnFailed. On exit, each listener checks the exit status at that moment, so only one of the
 * two groups acts.
 */
package br.sg3.gui.form.pesquisa;

import br.sg3.gui.form.base.Slayer;

import java.util.function.Consumer;

public abstract class SlayerPesq<T> extends Slayer {

    protected final SlayerPesqRetorno<T> retorno = new SlayerPesqRetorno<>();

    protected final SlayerPesqRetorno<T> getRetorno() {
        return retorno;
    }

    protected abstract void ok();

    public void pesquisar() {
    }

    /**
     * Any status other than SELECIONADO counts as failure, including the CANCELADO default when
     * the screen closes without a choice.
     */
    public final void addOnFailed(Consumer<SlayerPesqRetorno<T>> cons) {
        super.addExitListener(() -> {
            if (getRetorno().getExitStatus() != SlayerPesqExitStatus.SELECIONADO) {
                cons.accept(getRetorno());
            }
        });
    }

    public final void addOnSucceeded(Consumer<SlayerPesqRetorno<T>> cons) {
        super.addExitListener(() -> {
            if (getRetorno().getExitStatus() == SlayerPesqExitStatus.SELECIONADO) {
                cons.accept(getRetorno());
            }
        });
    }
    
}
