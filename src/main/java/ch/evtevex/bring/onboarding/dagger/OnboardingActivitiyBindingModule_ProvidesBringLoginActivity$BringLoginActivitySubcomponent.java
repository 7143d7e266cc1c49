/*
 * Dagger subcomponent for injecting a BringLoginActivity. It has no modules of its own, so all of
 * its bindings come from the parent component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.login.BringLoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringLoginActivity$BringLoginActivitySubcomponent extends AndroidInjector<BringLoginActivity> {

	/**
	 * The factory is implemented by Dagger.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringLoginActivity> {}

}
