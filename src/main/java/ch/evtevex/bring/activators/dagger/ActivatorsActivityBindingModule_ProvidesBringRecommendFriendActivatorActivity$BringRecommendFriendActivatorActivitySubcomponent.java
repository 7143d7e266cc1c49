/*
 * Declares the Dagger subcomponent that injects a BringRecommendFriendActivatorActivity; its
 * nested Factory builds that injector for a given activity instance.
 */
package ch.evtevex.bring.activators.dagger;

import ch.evtevex.bring.activators.recomend.BringRecommendFriendActivatorActivity;

import dagger.android.AndroidInjector;

public interface ActivatorsActivityBindingModule_ProvidesBringRecommendFriendActivatorActivity$BringRecommendFriendActivatorActivitySubcomponent
    extends AndroidInjector<BringRecommendFriendActivatorActivity> {
  interface Factory extends AndroidInjector.Factory<BringRecommendFriendActivatorActivity> {}
}
