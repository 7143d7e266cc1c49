/*
 * Dagger factory that creates a new OffersPreferences on each get(), passing it the Context
 * obtained from the stored provider at that moment.
 */
package ch.evtevex.common.offers.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OffersPreferences_Factory implements Factory {
    public final Provider<Context> contextProvider;



    public OffersPreferences_Factory(Provider<Context> context) {
        contextProvider = context;
        
    }



    @Override
    public final Object get() {
        return new OffersPreferences(contextProvider.get());
    }

}
