/*
 * Dagger subcomponent that fills the @Inject fields of a BringInvitationStateActivity. With no
 * modules of its own, it relies only on bindings from its parent component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationStateActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringInvitationStateActivity$BringInvitationStateActivitySubcomponent extends AndroidInjector<BringInvitationStateActivity> {
   /**
    * create(instance) on the Dagger-built factory returns the injector for one activity.
    */
   @Subcomponent.Factory
   interface Factory extends AndroidInjector.Factory<BringInvitationStateActivity> {
   }
}
