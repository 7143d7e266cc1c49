/*
 * Creates a BringProductRecommendationsManager from the local recommendations store and the user
 * settings. Both are resolved from their providers only when get() runs, and each call builds a
 * new manager.
 */
package ch.evtevex.bring.prediction.productrecommendations;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.prediction.productrecommendations.store.BringLocalProductRecommendationsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringProductRecommendationsManager_Factory implements Factory {
	public final Provider<BringLocalProductRecommendationsStore> localProductRecommendationsStoreProvider;

	public final Provider<BringUserSettings> userSettingsProvider;

	public BringProductRecommendationsManager_Factory(Provider<BringLocalProductRecommendationsStore> localProductRecommendationsStoreProvider,
	    Provider<BringUserSettings> userSettingsProvider	) {
		this.localProductRecommendationsStoreProvider = localProductRecommendationsStoreProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	@Override
	public final Object get() {
		// Argument order follows the manager's constructor: the store first, then the settings.
		return new BringProductRecommendationsManager(localProductRecommendationsStoreProvider.get(), userSettingsProvider.get());
	}
}
