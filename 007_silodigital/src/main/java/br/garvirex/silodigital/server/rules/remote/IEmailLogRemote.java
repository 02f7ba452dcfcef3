/*
 * Remote contract for email logs: fetch logs received in a date range or by id as raw byte arrays,
 * process one email by id, or start an automatic download.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;

import java.util.Date;
import java.util.List;

@Sg3EjbId(module = "silodigital.server", impl = "EmailLogBeanRemote")
public interface IEmailLogRemote {
    public List<byte[]> consultarEmailLogPorPeriodoRecebimento(final Date dtInicial, final Date dtFinal);

    public byte[] consultarEmailLogPorId(final int id);

    public void processarIdEmail(final Integer id);

    public void downloadAutomaticoDeEmails();
}
