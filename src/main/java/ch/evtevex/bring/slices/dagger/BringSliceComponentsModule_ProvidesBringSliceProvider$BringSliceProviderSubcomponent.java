/*
 * Injector type for a BringSliceProvider, with a nested factory whose create takes a provider
 * instance and returns its injector.
 */
package ch.evtevex.bring.slices.dagger;

import ch.evtevex.bring.slices.BringSliceProvider;

import dagger.android.AndroidInjector;

public interface BringSliceComponentsModule_ProvidesBringSliceProvider$BringSliceProviderSubcomponent extends AndroidInjector<BringSliceProvider> {
  interface Factory extends AndroidInjector.Factory<BringSliceProvider> {}
}
