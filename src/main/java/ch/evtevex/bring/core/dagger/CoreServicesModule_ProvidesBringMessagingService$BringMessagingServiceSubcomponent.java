/*
 * Declares the Dagger Android injector for BringMessagingService together with the nested Factory
 * that builds it.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.push.BringMessagingService;

import dagger.android.AndroidInjector;

public interface CoreServicesModule_ProvidesBringMessagingService$BringMessagingServiceSubcomponent extends AndroidInjector<BringMessagingService> {
  /**
   * Extending AndroidInjector.Factory for the same service type ties this factory to the injector
   * above.
   */
  interface Factory extends AndroidInjector.Factory<BringMessagingService> {}
}
