/*
 * Dagger subcomponent that injects a BringListCompilationNavigationActivity. It declares no
 * modules of its own, so each binding the activity requests must come from the enclosing
 * component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationNavigationActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingFragmentBindingModule_ProvidesBringListCompilationNavigationActivity$Bring_Onboarding_productionRelease$BringListCompilationNavigationActivitySubcomponent extends AndroidInjector<BringListCompilationNavigationActivity> {

	/**
	 * Dagger implements this; create(instance) returns the injector for that activity.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringListCompilationNavigationActivity> {}

}
