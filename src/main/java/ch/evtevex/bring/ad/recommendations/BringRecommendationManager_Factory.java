/*
 * Builds a BringRecommendationManager for Dagger from a local recommendation store and a list
 * content manager, taken from the two providers it holds. Every call to get() asks both providers
 * again and calls the constructor, so this factory caches nothing itself. Whether the two
 * dependencies are shared depends only on the providers passed in. create() just wraps the
 * constructor, so both routes give the same factory.
 */
package ch.evtevex.bring.ad.recommendations;

import ch.evtevex.bring.ad.recommendations.rest.service.BringLocalRecommendationStore;
import ch.evtevex.bring.core.listcontent.BringListContentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringRecommendationManager_Factory implements Factory<BringRecommendationManager> {
    private final Provider<BringLocalRecommendationStore> localRecommendationStoreProvider;

    private final Provider<BringListContentManager> listContentManagerProvider;

    public BringRecommendationManager_Factory(
            Provider<BringLocalRecommendationStore> localRecommendationStoreProvider,
            Provider<BringListContentManager> listContentManagerProvider) {
        this.localRecommendationStoreProvider = localRecommendationStoreProvider;
        this.listContentManagerProvider = listContentManagerProvider;
    }

    @Override
    public BringRecommendationManager get() {
        // The store comes first and the list content manager second, matching the constructor's
        // parameter order. A provider that throws stops construction before any manager exists.
        return new BringRecommendationManager(localRecommendationStoreProvider.get(), listContentManagerProvider.get());
    }

    public static BringRecommendationManager_Factory create(
            Provider<BringLocalRecommendationStore> localRecommendationStoreProvider,
            Provider<BringListContentManager> listContentManagerProvider) {
        return new BringRecommendationManager_Factory(localRecommendationStoreProvider, listContentManagerProvider);
    }
}
