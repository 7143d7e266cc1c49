/*
 * Builds a BringShareBrochureHelper each time Dagger calls get(). It takes a Context and a
 * share-text creator from the two stored sources at that moment.
 */
package ch.evtevex.bring.bringoffers.utils;

import android.content.Context;

import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator;
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringShareBrochureHelper_Factory implements Factory<BringShareBrochureHelper> {
    public final Provider<Context> contextProvider;

    /**
     * Held as the concrete creator factory rather than as a Provider. get() therefore casts its
     * result to BringShareTextWithDeeplinkCreator, and any other type would throw
     * ClassCastException.
     */
    public final BringShareTextWithDeeplinkCreator_Factory deeplinkCreatorProvider;

    public BringShareBrochureHelper_Factory(Provider<Context> contextProvider, BringShareTextWithDeeplinkCreator_Factory deeplinkCreatorProvider) {
        this.contextProvider = contextProvider;
        this.deeplinkCreatorProvider = deeplinkCreatorProvider;
    }

    @Override
    public BringShareBrochureHelper get() {
        return new BringShareBrochureHelper(contextProvider.get(), (BringShareTextWithDeeplinkCreator) deeplinkCreatorProvider.get());
    }
}
