/*
 * Declares the Dagger Android injector for BringMenuFanFragment, with a nested Factory that builds
 * one per given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.settings.ui.BringMenuFanFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringMenuFanFragment$BringMenuFanFragmentSubcomponent extends AndroidInjector<BringMenuFanFragment> {
  public interface Factory extends AndroidInjector.Factory<BringMenuFanFragment> {}
}
