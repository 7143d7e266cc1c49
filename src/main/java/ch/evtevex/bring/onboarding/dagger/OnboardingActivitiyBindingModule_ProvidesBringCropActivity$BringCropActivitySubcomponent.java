/*
 * Declares a Dagger subcomponent that injects the @Inject members of a BringCropActivity. Its
 * nested factory creates one injector per activity instance.
 */
package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.misc.BringCropActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitiyBindingModule_ProvidesBringCropActivity$BringCropActivitySubcomponent extends AndroidInjector<BringCropActivity> {

	@Subcomponent.Factory
	public interface Factory extends AndroidInjector.Factory<BringCropActivity> {}

}
