/*
 * Builds a BringLocalProductRecommendationsStore from a cached JSON file storage and the Retrofit
 * recommendations service, resolving both only inside get().
 */
package ch.evtevex.bring.prediction.productrecommendations.store;

import ch.evtevex.bring.prediction.productrecommendations.rest.RetrofitBringProductRecommendationsService;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalProductRecommendationsStore_Factory implements Factory {
	public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

	public final Provider<RetrofitBringProductRecommendationsService> serviceProvider;

	/**
	 * Accepts the concrete CachedJsonStorage_Factory and a raw Provider and keeps them in typed
	 * fields. The raw provider's value is not checked here, so a wrong type shows up as a
	 * ClassCastException only when get() passes it to the store.
	 */
	public BringLocalProductRecommendationsStore_Factory(CachedJsonStorage_Factory cachedJsonStorageProvider,
	    Provider serviceProvider) {
		this.cachedJsonStorageProvider = cachedJsonStorageProvider;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public final Object get() {
		return new BringLocalProductRecommendationsStore(cachedJsonStorageProvider.get(), serviceProvider.get());
	}
}
