/*
 * Declares the injector for BringIntroActivity, with a nested Factory that creates one for a given
 * activity instance.
 */
package ch.evtevex.bring.misc.dagger;

import ch.evtevex.bring.misc.activities.intro.BringIntroActivity;

import dagger.android.AndroidInjector;

public interface MiscActivityBindingModule_ProvidesBringIntroActivity$BringIntroActivitySubcomponent extends AndroidInjector<BringIntroActivity> {
  public interface Factory extends AndroidInjector.Factory<BringIntroActivity> { }
}
