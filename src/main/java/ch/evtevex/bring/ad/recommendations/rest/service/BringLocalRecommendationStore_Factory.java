/*
 * Builds a BringLocalRecommendationStore from four dependencies: the recommendations service, the
 * recommendation DAO, the local list store and the user settings. The factory keeps one Provider
 * for each and resolves all four afresh inside every get() call, then passes them to the store's
 * constructor. So each call makes a new store, and any sharing of the dependencies is decided by
 * the providers. The static create() takes the same four providers in the same order and only
 * calls the constructor.
 */
package ch.evtevex.bring.ad.recommendations.rest.service;

import ch.evtevex.bring.ad.recommendations.persistence.BringRecommendationDao;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringLocalRecommendationStore_Factory implements Factory<BringLocalRecommendationStore> {
    private final Provider<BringRecommendationsService> recommendationsServiceProvider;

    private final Provider<BringRecommendationDao> recommendationDaoProvider;

    private final Provider<BringLocalListStore> userListStoreProvider;

    private final Provider<BringUserSettings> userSettingsProvider;

    public BringLocalRecommendationStore_Factory(Provider<BringRecommendationsService> recommendationsServiceProvider,
                                                 Provider<BringRecommendationDao> recommendationDaoProvider,
                                                 Provider<BringLocalListStore> userListStoreProvider,
                                                 Provider<BringUserSettings> userSettingsProvider) {
        this.recommendationsServiceProvider = recommendationsServiceProvider;
        this.recommendationDaoProvider = recommendationDaoProvider;
        this.userListStoreProvider = userListStoreProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    @Override
    public BringLocalRecommendationStore get() {
        // The providers are queried in parameter order: service, DAO, list store, settings. All
        // four types differ, so passing them in a different order than the constructor expects
        // fails to compile.
        return new BringLocalRecommendationStore(recommendationsServiceProvider.get(),
                recommendationDaoProvider.get(),
                userListStoreProvider.get(),
                userSettingsProvider.get());
    }

    public static BringLocalRecommendationStore_Factory create(
            Provider<BringRecommendationsService> recommendationsServiceProvider,
            Provider<BringRecommendationDao> recommendationDaoProvider,
            Provider<BringLocalListStore> userListStoreProvider,
            Provider<BringUserSettings> userSettingsProvider) {
        // Forwards the providers in the constructor's order, the same order get() later resolves
        // them in.
        return new BringLocalRecommendationStore_Factory(recommendationsServiceProvider,
                recommendationDaoProvider,
                userListStoreProvider,
                userSettingsProvider);
    }
}
