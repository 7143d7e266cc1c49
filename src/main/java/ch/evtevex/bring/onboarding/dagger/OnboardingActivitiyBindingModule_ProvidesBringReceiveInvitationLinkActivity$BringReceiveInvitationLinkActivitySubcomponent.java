/*
 * Dagger subcomponent that injects a BringReceiveInvitationLinkActivity. It has no modules, so its
 * bindings are inherited from the enclosing component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.invitations.ui.BringReceiveInvitationLinkActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringReceiveInvitationLinkActivity$BringReceiveInvitationLinkActivitySubcomponent extends AndroidInjector<BringReceiveInvitationLinkActivity> {
   /**
    * create(instance) returns an injector bound to that single activity.
    */
   @Subcomponent.Factory
   interface Factory extends AndroidInjector.Factory<BringReceiveInvitationLinkActivity> {
   }
}
