/*
 * Injector type for a BringStickersActivity, plus a nested factory whose create takes the activity
 * instance and returns the injector that fills it.
 */
package ch.evtevex.bring.stickers.dagger;

import ch.evtevex.bring.stickers.BringStickersActivity;

import dagger.android.AndroidInjector;

public interface StickersActivityBindingModule_ProvidesBringStickersActivity$Bring_Stickers_productionRelease$BringStickersActivitySubcomponent extends AndroidInjector<BringStickersActivity> {
  interface Factory extends AndroidInjector.Factory<BringStickersActivity> {}
}
