/*
 * Keeps the logged-in user for the whole client in static fields and refreshes it from the remote
 * user service. The remote bean is looked up when an instance is built, or lazily inside
 * atualizarUsuarioLogado. That method reloads usuarioLogado by its id and then pushes it into the
 * observable usuario property so that bound listeners react. getIdUsuarioLogado and getCnpjsAcesso
 * dereference usuarioLogado, so setUsuarioLogado must first be given a non-null user.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.RemoteEjbFactorySilo;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.rules.remote.IUsuarioRemote;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

public class Sessao {

  private static IUsuarioRemote usuarioBean;

  /**
   * Building an instance only reruns the static lookup, and every instance shares the same bean.
   */
  public Sessao() {
    lookup();
  }

  private static void lookup() {
    System.out.println("Sessao::lookup");
    usuarioBean = RemoteEjbFactorySilo.lookupStateles(IUsuarioRemote.class);
  }

  private static final ObjectProperty<Usuario> usuario = new SimpleObjectProperty<>();

  private static Usuario usuarioLogado;
  
  public static Usuario getUsuarioLogado() {
    return usuarioLogado;
  }
  
  public static void setUsuarioLogado(Usuario usuarioLogado) {
    Sessao.usuarioLogado = usuarioLogado;
  }
  
  public static Integer getIdUsuarioLogado() {
    return usuarioLogado.getIdUsuario();
  }

  /**
   * Returns without touching the property when no user is logged in. A BusinessException is only
   * printed, and the property is then set with the user unchanged.
   */
  public static synchronized void atualizarUsuarioLogado() {
    if (usuarioBean == null) {
      lookup();
    }
    if (usuarioLogado == null) {
      return;
    }
    try {
      usuarioLogado.load(usuarioBean.consultarUsuarioPorId(getIdUsuarioLogado()));
    } catch (BusinessException e) {
      e.printStackTrace();
    }
    usuario.set(usuarioLogado);
  }

  /**
   * Builds a new list with one CNPJ per company link, in iteration order, and duplicates are kept.
   */
  public static List<String> getCnpjsAcesso() {
    List<String> cnpjs = new ArrayList<>();
    usuarioLogado.getUsuarioEmpresas().forEach(ue -> {
      cnpjs.add(ue.getCnpj());
    });
    return cnpjs;
  }

  public static ObjectProperty<Usuario> usuarioProperty() {
    return usuario;
  }

  static BooleanProperty atualiza = new SimpleBooleanProperty();

  public static final BooleanProperty atualizaProperty() {
    return atualiza;
  }

  public static final boolean isAtualiza() {
    return atualizaProperty().get();
  }

  public static final void setAtualiza(boolean atualiza) {
    atualizaProperty().set(atualiza);
  }




}
