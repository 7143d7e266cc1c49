/*
 * Dagger subcomponent that injects members into a BringAuthenticatorService instance; its nested
 * factory, extending AndroidInjector.Factory, creates the injector for a given service.
 */
package ch.evtevex.bring.lib.dagger;

import ch.evtevex.bring.lib.services.account.BringAuthenticatorService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LibServicesModule_ProvidesBringAuthenticatorService$BringAuthenticatorServiceSubcomponent extends AndroidInjector<BringAuthenticatorService> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<BringAuthenticatorService> { }
}
