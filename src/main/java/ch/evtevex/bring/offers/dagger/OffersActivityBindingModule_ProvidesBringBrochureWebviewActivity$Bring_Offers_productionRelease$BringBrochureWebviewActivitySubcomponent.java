/*
 * Dagger Android subcomponent that injects the fields of a BringBrochureWebviewActivity. Its
 * nested Factory creates the subcomponent for one activity instance.
 */
package ch.evtevex.bring.offers.dagger;

import ch.evtevex.bring.offers.ui.viewer.BringBrochureWebviewActivity;

import dagger.android.AndroidInjector;

public interface OffersActivityBindingModule_ProvidesBringBrochureWebviewActivity$Bring_Offers_productionRelease$BringBrochureWebviewActivitySubcomponent extends AndroidInjector<BringBrochureWebviewActivity>{

	public interface Factory extends AndroidInjector.Factory<BringBrochureWebviewActivity>{
		
	}
	
}
