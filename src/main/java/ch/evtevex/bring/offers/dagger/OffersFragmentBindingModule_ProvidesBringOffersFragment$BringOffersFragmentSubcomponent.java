/*
 * Dagger Android subcomponent that injects a BringOffersFragment. Its nested Factory creates one
 * for each fragment instance.
 */
package ch.evtevex.bring.offers.dagger;

import ch.evtevex.bring.offers.ui.overview.BringOffersFragment;

import dagger.android.AndroidInjector;

public interface OffersFragmentBindingModule_ProvidesBringOffersFragment$BringOffersFragmentSubcomponent extends AndroidInjector<BringOffersFragment> {

	interface Factory extends AndroidInjector.Factory<BringOffersFragment>{
		
	}
	
}
