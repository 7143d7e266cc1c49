/*
 * Declares the Dagger subcomponent that injects a BringConfigurableActivatorActivity; its nested
 * Factory builds that injector for a given activity instance.
 */
package ch.evtevex.bring.activators.dagger;

import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorActivity;

import dagger.android.AndroidInjector;

public interface ActivatorsActivityBindingModule_ProvidesBringConfigurableActivatorActivity$BringConfigurableActivatorActivitySubcomponent
    extends AndroidInjector<BringConfigurableActivatorActivity> {
  interface Factory extends AndroidInjector.Factory<BringConfigurableActivatorActivity> {}
}
