/*
 * Dagger subcomponent for injecting a BringInvitationLoadingActivity. It lists no modules, so
 * every dependency it injects must be bound in the enclosing component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationLoadingActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringInvationLoadingActivity$BringInvitationLoadingActivitySubcomponent extends AndroidInjector<BringInvitationLoadingActivity> {
   /**
    * Dagger implements this factory; create(instance) returns an injector bound to that one
    * activity.
    */
   @Subcomponent.Factory
   interface Factory extends AndroidInjector.Factory<BringInvitationLoadingActivity> {
   }
}
