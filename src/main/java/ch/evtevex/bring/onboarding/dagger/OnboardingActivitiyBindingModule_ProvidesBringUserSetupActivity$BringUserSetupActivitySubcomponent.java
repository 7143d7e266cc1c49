/*
 * Dagger subcomponent that injects a BringUserSetupActivity. It has no modules of its own, so the
 * parent component supplies each dependency.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringUserSetupActivity$BringUserSetupActivitySubcomponent extends AndroidInjector<BringUserSetupActivity> {

	/**
	 * Dagger implements this factory.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringUserSetupActivity> {}

}
