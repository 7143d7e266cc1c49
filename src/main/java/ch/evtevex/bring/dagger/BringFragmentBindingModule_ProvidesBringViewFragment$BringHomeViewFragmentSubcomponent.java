/*
 * Declares the Dagger Android injector for BringHomeViewFragment, with a nested Factory that
 * builds one per given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.bringview.BringHomeViewFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringViewFragment$BringHomeViewFragmentSubcomponent extends AndroidInjector<BringHomeViewFragment> {
  public interface Factory extends AndroidInjector.Factory<BringHomeViewFragment> {}
}
