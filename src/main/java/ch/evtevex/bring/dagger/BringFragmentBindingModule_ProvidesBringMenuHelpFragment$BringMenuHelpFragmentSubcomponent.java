/*
 * Declares the Dagger Android injector for BringMenuHelpFragment, with a nested Factory that
 * builds one per given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.settings.ui.BringMenuHelpFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringMenuHelpFragment$BringMenuHelpFragmentSubcomponent extends AndroidInjector<BringMenuHelpFragment> {
  public interface Factory extends AndroidInjector.Factory<BringMenuHelpFragment> {}
}
