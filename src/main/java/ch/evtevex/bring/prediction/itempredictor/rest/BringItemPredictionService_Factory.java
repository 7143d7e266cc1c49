/*
 * Builds a new BringItemPredictionService on each get call. Its REST dependency is pulled from the
 * stored provider only when get runs, not when the factory is constructed.
 */
package ch.evtevex.bring.prediction.itempredictor.rest;

import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.RetrofitBringItemPredictionService;

import javax.inject.Provider;

public final class BringItemPredictionService_Factory implements Provider {
	public final Provider<RetrofitBringItemPredictionService> restProvider;

	public BringItemPredictionService_Factory(Provider<RetrofitBringItemPredictionService> restProvider) {
		this.restProvider = restProvider;
	}

	@Override
	public final Object get() {
		return new BringItemPredictionService(restProvider.get());
	}
}
