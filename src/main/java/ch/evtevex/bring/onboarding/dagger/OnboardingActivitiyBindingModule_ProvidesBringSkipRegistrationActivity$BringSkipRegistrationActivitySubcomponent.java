/*
 * Dagger subcomponent for injecting a BringSkipRegistrationActivity. It lists no modules, so every
 * binding must come from the enclosing component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.registration.BringSkipRegistrationActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringSkipRegistrationActivity$BringSkipRegistrationActivitySubcomponent extends AndroidInjector<BringSkipRegistrationActivity> {

	/**
	 * Dagger generates the implementation of this factory.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringSkipRegistrationActivity> {}

}
