package ch.evtevex.bring.security.account.rest;

import ch.evtevex.bring.security.account.BringAuthenticationManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringSecurityAuthenticator_Factory implements Factory<BringSecurityAuthenticator> {
  public final Provider<BringAuthenticationManager> authenticationManagerProvider;

  public BringSecurityAuthenticator_Factory(
      Provider<BringAuthenticationManager> authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public BringSecurityAuthenticator get() {
    return new BringSecurityAuthenticator(authenticationManagerProvider.get());
  }
}
