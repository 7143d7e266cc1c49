/*
 * Dagger factory that switches on a fixed integer to decide what get builds, with both cases
 * sharing one provider field.
 */
package ch.evtevex.bring.discounts.persistence;

import android.content.Context;

import ch.evtevex.bring.prediction.itempredictor.rest.BringItemPredictionService;
import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.RetrofitBringItemPredictionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Shared factory: class id 0 creates {@link BringDiscountsPreferences}, any other id a
 * {@link BringItemPredictionService}.
 */
public final class BringDiscountsPreferences_Factory implements Factory {
    /**
     * Set once in the constructor; it selects the branch in get for the factory's whole lifetime.
     */
    public final int classId;

    public final Provider contextProvider;
    public BringDiscountsPreferences_Factory(Provider provider, int classId) {
        this.classId = classId;
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        switch (classId) {
          case 0:
            return new BringDiscountsPreferences(getContext());
          default:
            // In this branch the provider must supply a RetrofitBringItemPredictionService; any
            // other value fails the cast with ClassCastException.
            return new BringItemPredictionService((RetrofitBringItemPredictionService) contextProvider.get());
        }
    }

    private Context getContext() {
        // The provider is raw, so this cast is checked only at run time; a value that is not a
        // Context throws ClassCastException.
        return (Context) contextProvider.get();
    }
}
