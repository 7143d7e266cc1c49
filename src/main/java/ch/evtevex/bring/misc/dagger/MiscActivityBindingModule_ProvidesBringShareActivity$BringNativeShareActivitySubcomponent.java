/*
 * Declares the injector for BringNativeShareActivity, with a nested Factory that creates one for a
 * given activity instance.
 */
package ch.evtevex.bring.misc.dagger;

import ch.evtevex.bring.misc.activities.appinvites.BringNativeShareActivity;

import dagger.android.AndroidInjector;

public interface MiscActivityBindingModule_ProvidesBringShareActivity$BringNativeShareActivitySubcomponent extends AndroidInjector<BringNativeShareActivity> {
  public interface Factory extends AndroidInjector.Factory<BringNativeShareActivity> { }
}
