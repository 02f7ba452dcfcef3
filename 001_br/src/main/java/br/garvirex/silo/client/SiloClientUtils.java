/*
 * Static helpers for the client: reading a file's bytes or image, formatting dates and masked
 * strings, unwinding exception chains and building a view-only notice dialog. Checked IOException
 * and ParseException are rethrown wrapped in RuntimeException, so callers handle no checked
 * exceptions.
 */
package br.garvirex.silo.client;

import br.sg3.gui.form.dialog.ETipoIconeDialog;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.scene.image.Image;

import javax.swing.text.MaskFormatter;

/**
 * Classe de utilitários
 *
 */
class SiloClientUtils {

  /**
   * MaskFormatter mask where each # takes one character, so formatString("12345678000190",
   * MASCARA_CNPJ) gives "12.345.678/0001-90".
   */
  public static final String MASCARA_CNPJ = "##.###.###/####-##";

  public static final String DATA = "dd/MM/yyyy";

  /**
   * Converte um {@link File} em <code>byte[]</code>
   */
  public static byte[] fileToByteArray(File f) {
    try {
      // Reads the whole file into memory in one call.
      return Files.readAllBytes(Paths.get(f.getAbsolutePath()));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Formata a data para uma String de acordo com o {@link SimpleDateFormat}
   */
  public static String formatDate(Date date, String mask) {
    // A new SimpleDateFormat is built on each call because that class is not thread-safe.
    SimpleDateFormat format = new SimpleDateFormat(mask.toString());
    return format.format(date);
  }

  /**
   * Formata uma String de acordo com a mascara
   */
  public static String formatString(String item, String mask) {
    try {
      MaskFormatter mf = new MaskFormatter(mask);
      // With false, item carries only the characters for the # positions, and the formatter
      // inserts the literals; an item that does not fit the mask raises ParseException, which is
      // rethrown unchecked.
      mf.setValueContainsLiteralCharacters(false);
      return mf.valueToString(item);
    } catch (ParseException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * 
   * Retorna a ultima causa do erro
   */
  public static Throwable getRootCause(Throwable throwable) {
    Throwable cause;
    // Follows getCause until it is null and returns the deepest throwable, or the argument itself
    // when it has no cause.
    while ((cause = throwable.getCause()) != null) {
      throwable = cause;
    }
    return throwable;
  }

  /**
   * Carrega a imagem a partir do arquivo informado
   */
  public static Image getImage(File file) {
    // The stream is closed by try-with-resources after Image has read it; any failure, including a
    // missing file, is printed and replaced by a RuntimeException that has a fixed message and no
    // cause attached.
    try (FileInputStream is = new FileInputStream(file)) {
      return new Image(is);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("Erro ao ler imagem.");
    }
  }
  
  /**
   * Only builds the OK-only alert dialog, and showing it is left to the caller.
   */
  public static SlayerDialog mostarMensagemDeSomenteVisualizacao() {
    return new SlayerDialogBuilder().comBotaoOk()
        .comIcone(ETipoIconeDialog.ALERTA)
        .comTitulo("Somente visualização")
        .comPergunta("Usuário não possui acesso à inserção de novas receitas")
        
        .build();
  }

}
