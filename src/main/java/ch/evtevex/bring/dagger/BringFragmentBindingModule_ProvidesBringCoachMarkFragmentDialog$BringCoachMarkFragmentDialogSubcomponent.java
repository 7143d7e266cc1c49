/*
 * Declares the Dagger Android injector for BringCoachMarkFragmentDialog, with a nested Factory
 * that creates one for a given dialog instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.base.coach.BringCoachMarkFragmentDialog;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringCoachMarkFragmentDialog$BringCoachMarkFragmentDialogSubcomponent extends AndroidInjector<BringCoachMarkFragmentDialog> {
  public interface Factory extends AndroidInjector.Factory<BringCoachMarkFragmentDialog> {}
}
