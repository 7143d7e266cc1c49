/*
 * Builds a BringOfferistaHeadersInterceptor from four authorization strings. Each string comes
 * from a country-specific module factory for Germany, Switzerland, Austria or France, and all four
 * are read afresh whenever get() runs rather than once at construction.
 */
package ch.evtevex.bring.bringoffers.rest.retrofit;

import ch.evtevex.bring.bringoffers.dagger.BringOfferistaModule_ProvidesOfferistaAustriaApiAuthorizationFactory;
import ch.evtevex.bring.bringoffers.dagger.BringOfferistaModule_ProvidesOfferistaFranceApiAuthorizationFactory;
import ch.evtevex.bring.bringoffers.dagger.BringOfferistaModule_ProvidesOfferistaGermanyApiAuthorizationFactory;
import ch.evtevex.bring.bringoffers.dagger.BringOfferistaModule_ProvidesOfferistaSwitzerlandApiAuthorizationFactory;

import dagger.internal.Factory;

public final class BringOfferistaHeadersInterceptor_Factory implements Factory {
  /**
   * Each field holds the concrete module factory for one country, not a generic Provider.
   */
  public final BringOfferistaModule_ProvidesOfferistaGermanyApiAuthorizationFactory deAuthorizationProvider;

  public final BringOfferistaModule_ProvidesOfferistaSwitzerlandApiAuthorizationFactory chAuthorizationProvider;

  public final BringOfferistaModule_ProvidesOfferistaAustriaApiAuthorizationFactory atAuthorizationProvider;

  public final BringOfferistaModule_ProvidesOfferistaFranceApiAuthorizationFactory frAuthorizationProvider;

  /**
   * Parameters arrive in the order de, ch, at, fr and are stored unchanged under matching field
   * names.
   */
  public BringOfferistaHeadersInterceptor_Factory(
      BringOfferistaModule_ProvidesOfferistaGermanyApiAuthorizationFactory deAuthorizationProvider,
      BringOfferistaModule_ProvidesOfferistaSwitzerlandApiAuthorizationFactory chAuthorizationProvider,
      BringOfferistaModule_ProvidesOfferistaAustriaApiAuthorizationFactory atAuthorizationProvider,
      BringOfferistaModule_ProvidesOfferistaFranceApiAuthorizationFactory frAuthorizationProvider) {
    this.deAuthorizationProvider = deAuthorizationProvider;
    this.chAuthorizationProvider = chAuthorizationProvider;
    this.atAuthorizationProvider = atAuthorizationProvider;
    this.frAuthorizationProvider = frAuthorizationProvider;
  }

  @Override
  public final Object get() {
    // The argument order de, ch, at, fr must match the interceptor's constructor. Because all four
    // are Strings, swapping two would still compile but give a country the wrong authorization.
    // Each cast throws ClassCastException if a factory yields a non-String.
    return new BringOfferistaHeadersInterceptor((String) deAuthorizationProvider.get(), (String) chAuthorizationProvider.get(), (String) atAuthorizationProvider.get(), (String) frAuthorizationProvider.get());
  }
}
