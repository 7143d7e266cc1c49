/*
 * Builds a new SecurityAuthenticator on every get() call, asking the stored provider for its
 * AuthenticationManager each time; the factory keeps no instance of its own.
 */
package ch.evtevex.common.security.rest;

import ch.evtevex.bring.security.dagger.BringSecurityModule_ProvidesAuthenticationManagerFactory;
import ch.evtevex.common.security.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecurityAuthenticator_Factory implements Factory {
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public SecurityAuthenticator_Factory(
      BringSecurityModule_ProvidesAuthenticationManagerFactory authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public final Object get() {
    // A new object is returned per call, so any reuse or scoping has to come from whatever wraps
    // this factory.
    return new SecurityAuthenticator(authenticationManagerProvider.get());
  }
}
