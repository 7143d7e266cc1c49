/*
 * Dagger subcomponent for injecting a BringOnboardingShareActivatorActivity. It lists no modules
 * of its own, so each dependency must already be bound in the enclosing component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.misc.BringOnboardingShareActivatorActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringOnboardingShareActivatorActivity$BringOnboardingShareActivatorActivitySubcomponent extends AndroidInjector<BringOnboardingShareActivatorActivity> {

	/**
	 * Dagger implements this; create(instance) returns that activity's injector.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringOnboardingShareActivatorActivity> {}

}
