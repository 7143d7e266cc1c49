/*
 * Wraps the Retrofit shopper DNA interface in a new BringShopperDNAService on each get() call,
 * resolving the interface from its provider at that moment.
 */
package ch.evtevex.bring.prediction.shopperdna.rest;

import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.RetrofitBringShopperDNAService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringShopperDNAService_Factory implements Factory {
	public final Provider<RetrofitBringShopperDNAService> restProvider;

	public BringShopperDNAService_Factory(Provider<RetrofitBringShopperDNAService> restProvider) {
		this.restProvider = restProvider;
	}

	@Override
	public final Object get() {
		return new BringShopperDNAService(restProvider.get());
	}
}
