/*
 * Dagger subcomponent for injecting a BringInvitationSendActivity. It lists no modules, so the
 * enclosing component must supply each binding the activity needs.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringInvitationSendActivity$BringInvitationSendActivitySubcomponent extends AndroidInjector<BringInvitationSendActivity> {

	/**
	 * Dagger implements this; create(instance) yields the injector for that activity.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringInvitationSendActivity> {}

}
