/*
 * Declares the Dagger injector for BringWrapperActivity; its nested Factory creates one for a
 * given activity instance.
 */
package ch.evtevex.bring.activators.dagger;

import ch.evtevex.bring.activators.configurable.BringWrapperActivity;

import dagger.android.AndroidInjector;

public interface ActivatorsActivityBindingModule_ProvidesBringWrapperActivity$BringWrapperActivitySubcomponent
    extends AndroidInjector<BringWrapperActivity> {
  interface Factory extends AndroidInjector.Factory<BringWrapperActivity> {}
}
