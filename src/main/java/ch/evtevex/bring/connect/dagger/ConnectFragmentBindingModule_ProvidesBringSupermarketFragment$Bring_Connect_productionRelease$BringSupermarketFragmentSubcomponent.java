/*
 * Declares the dagger.android injector that fills the injected members of a
 * BringSupermarketFragment as a subcomponent.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.storefront.BringSupermarketFragment;

import dagger.android.AndroidInjector;

/**
 * {@linkplain dagger.Subcomponent Subcomponent} for {@link BringSupermarketFragment}.
 */
public interface ConnectFragmentBindingModule_ProvidesBringSupermarketFragment$Bring_Connect_productionRelease$BringSupermarketFragmentSubcomponent extends AndroidInjector<BringSupermarketFragment> {
    /**
     * Builds that injector from the fragment instance passed to create and binds it inside the
     * subcomponent.
     */
    interface Factory extends AndroidInjector.Factory<BringSupermarketFragment> {}
}
