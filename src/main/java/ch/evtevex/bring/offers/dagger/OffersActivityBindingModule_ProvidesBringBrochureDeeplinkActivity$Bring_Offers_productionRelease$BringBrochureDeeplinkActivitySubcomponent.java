/*
 * Dagger Android subcomponent that injects the fields of a BringBrochureDeeplinkActivity. Its
 * nested Factory creates the subcomponent for one activity instance.
 */
package ch.evtevex.bring.offers.dagger;

import ch.evtevex.bring.offers.ui.viewer.BringBrochureDeeplinkActivity;

import dagger.android.AndroidInjector;

public interface OffersActivityBindingModule_ProvidesBringBrochureDeeplinkActivity$Bring_Offers_productionRelease$BringBrochureDeeplinkActivitySubcomponent extends AndroidInjector<BringBrochureDeeplinkActivity>{

	interface Factory extends AndroidInjector.Factory<BringBrochureDeeplinkActivity>{
		
	}
	
}
