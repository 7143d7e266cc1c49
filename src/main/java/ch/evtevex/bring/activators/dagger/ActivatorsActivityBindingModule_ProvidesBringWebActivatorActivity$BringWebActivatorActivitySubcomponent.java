/*
 * Declares the Dagger injector for BringWebActivatorActivity, with a nested Factory that creates
 * it for a given activity instance.
 */
package ch.evtevex.bring.activators.dagger;

import ch.evtevex.bring.activators.web.BringWebActivatorActivity;

import dagger.android.AndroidInjector;

public interface ActivatorsActivityBindingModule_ProvidesBringWebActivatorActivity$BringWebActivatorActivitySubcomponent
    extends AndroidInjector<BringWebActivatorActivity> {
  interface Factory extends AndroidInjector.Factory<BringWebActivatorActivity> {}
}
