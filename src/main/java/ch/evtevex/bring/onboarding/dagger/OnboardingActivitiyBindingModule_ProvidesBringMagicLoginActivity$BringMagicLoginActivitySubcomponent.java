/*
 * Dagger subcomponent that injects a BringMagicLoginActivity. It declares no modules, so the
 * parent component must provide every dependency the activity requests.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.login.BringMagicLoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringMagicLoginActivity$BringMagicLoginActivitySubcomponent extends AndroidInjector<BringMagicLoginActivity> {

	/**
	 * Implemented by Dagger.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringMagicLoginActivity> {}

}
