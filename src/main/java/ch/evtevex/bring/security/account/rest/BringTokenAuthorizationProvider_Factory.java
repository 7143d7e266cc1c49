package ch.evtevex.bring.security.account.rest;

import ch.evtevex.bring.security.account.BringAuthenticationManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringTokenAuthorizationProvider_Factory implements Factory<BringTokenAuthorizationProvider> {
  public final Provider<BringAuthenticationManager> authenticationManagerProvider;

  public BringTokenAuthorizationProvider_Factory(
      Provider<BringAuthenticationManager> authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public BringTokenAuthorizationProvider get() {
    return new BringTokenAuthorizationProvider(authenticationManagerProvider.get());
  }
}
