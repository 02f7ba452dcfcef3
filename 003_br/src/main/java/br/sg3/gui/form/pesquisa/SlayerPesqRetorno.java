/*
 * Mutable result of a search screen, holding the exit status and the chosen value. The status
 * starts as CANCELADO and valor as null, so an untouched result reads as a cancelled search.
 */
package br.sg3.gui.form.pesquisa;

public final class SlayerPesqRetorno<T> {

    private SlayerPesqExitStatus exitStatus = SlayerPesqExitStatus.CANCELADO;
    private T valor;

    public final SlayerPesqExitStatus getExitStatus() {
        return exitStatus;
    }

    public final void setExitStatus(SlayerPesqExitStatus exitStatus) {
        this.exitStatus = exitStatus;
    }

    public final T getValor() {
        return valor;
    }

    public final void setValor(T valor) {
        this.valor = valor;
    }

}
