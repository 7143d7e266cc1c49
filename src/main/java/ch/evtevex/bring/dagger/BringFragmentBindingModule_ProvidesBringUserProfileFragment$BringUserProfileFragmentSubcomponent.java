/*
 * Declares the Dagger Android injector for BringUserProfileFragment, with a nested Factory that
 * builds one per given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.settings.userprofile.BringUserProfileFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringUserProfileFragment$BringUserProfileFragmentSubcomponent extends AndroidInjector<BringUserProfileFragment> {
  public interface Factory extends AndroidInjector.Factory<BringUserProfileFragment> {}
}
