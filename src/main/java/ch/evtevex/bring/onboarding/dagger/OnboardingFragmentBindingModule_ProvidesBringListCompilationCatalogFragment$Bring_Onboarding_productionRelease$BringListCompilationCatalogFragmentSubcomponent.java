/*
 * Dagger subcomponent that fills the @Inject members of a BringListCompilationCatalogFragment. It
 * lists no modules, so every dependency the fragment needs must be bound in the parent component.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.listcompilation.ui.catalog.BringListCompilationCatalogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingFragmentBindingModule_ProvidesBringListCompilationCatalogFragment$Bring_Onboarding_productionRelease$BringListCompilationCatalogFragmentSubcomponent extends AndroidInjector<BringListCompilationCatalogFragment> {

	/**
	 * Dagger implements this; create(instance) returns the injector for that fragment.
	 */
	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringListCompilationCatalogFragment> {}

}
