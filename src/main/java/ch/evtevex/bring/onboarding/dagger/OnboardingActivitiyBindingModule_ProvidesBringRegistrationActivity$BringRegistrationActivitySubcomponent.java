/*
 * Dagger subcomponent for injecting a BringRegistrationActivity. It declares no modules of its
 * own, so the parent component supplies each binding.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.registration.BringRegistrationActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringRegistrationActivity$BringRegistrationActivitySubcomponent extends AndroidInjector<BringRegistrationActivity> {

	/**
	 * Dagger generates the implementation of this factory.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringRegistrationActivity> {}

}
