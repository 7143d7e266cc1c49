/*
 * Dagger subcomponent for injecting a BringWelcomeActivity. It declares no modules, so all of its
 * bindings come from the enclosing component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.welcome.BringWelcomeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringWelcomeActivity$BringWelcomeActivitySubcomponent extends AndroidInjector<BringWelcomeActivity> {

	/**
	 * Dagger implements this factory.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringWelcomeActivity> {}

}
