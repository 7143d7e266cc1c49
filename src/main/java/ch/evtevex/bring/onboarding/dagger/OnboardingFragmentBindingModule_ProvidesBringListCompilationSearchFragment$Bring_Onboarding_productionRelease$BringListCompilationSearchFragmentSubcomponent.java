/*
 * Dagger subcomponent for injecting a BringListCompilationSearchFragment. With no modules of its
 * own, it takes every binding from the component that encloses it.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.listcompilation.ui.search.BringListCompilationSearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingFragmentBindingModule_ProvidesBringListCompilationSearchFragment$Bring_Onboarding_productionRelease$BringListCompilationSearchFragmentSubcomponent extends AndroidInjector<BringListCompilationSearchFragment> {

	/**
	 * Dagger implements this; create(instance) returns that fragment's injector.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringListCompilationSearchFragment> {}

}
