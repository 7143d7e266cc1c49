/*
 * Builds a BringLocalShopperDNAStore from the shopper DNA service and a cached JSON file storage,
 * with both resolved when get() runs.
 */
package ch.evtevex.bring.prediction.shopperdna.store;

import ch.evtevex.bring.prediction.shopperdna.rest.BringShopperDNAService;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalShopperDNAStore_Factory implements Factory {
	public final Provider<BringShopperDNAService> shopperDNAServiceProvider;

	public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

	/**
	 * The parameters take the cache first, but the store's constructor takes the service first,
	 * and get() follows the store's order. Keep these two orders distinct when editing either
	 * side.
	 */
	public BringLocalShopperDNAStore_Factory(CachedJsonStorage_Factory cachedJsonStorageProvider, Provider shopperDNAServiceProvider
	) {
		this.shopperDNAServiceProvider = shopperDNAServiceProvider;
		this.cachedJsonStorageProvider = cachedJsonStorageProvider;
	}

	@Override
	public final Object get() {
		return new BringLocalShopperDNAStore(shopperDNAServiceProvider.get(), cachedJsonStorageProvider.get());
	}
}
