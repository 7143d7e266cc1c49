/*
 * Builds a new TokenAuthorizationProvider on every get() call, handing it the
 * AuthenticationManager obtained from the module factory held in the field.
 */
package ch.evtevex.common.security.rest;

import ch.evtevex.bring.security.dagger.BringSecurityModule_ProvidesAuthenticationManagerFactory;
import ch.evtevex.common.security.AuthenticationManager;

import dagger.internal.Factory;

public final class TokenAuthorizationProvider_Factory implements Factory {
  public final BringSecurityModule_ProvidesAuthenticationManagerFactory authenticationManagerProvider;

  public TokenAuthorizationProvider_Factory(
      BringSecurityModule_ProvidesAuthenticationManagerFactory authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public final Object get() {
    // The cast narrows the module factory's result to AuthenticationManager; a value of another
    // type fails here with a ClassCastException.
    return new TokenAuthorizationProvider((AuthenticationManager) authenticationManagerProvider.get());
  }
}
