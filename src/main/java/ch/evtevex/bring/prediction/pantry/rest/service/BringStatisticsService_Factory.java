/*
 * Builds a new BringStatisticsService on each get() call, wrapping the Retrofit statistics service
 * taken from a core-module factory.
 */
package ch.evtevex.bring.prediction.pantry.rest.service;

import ch.evtevex.bring.core.dagger.BringCoreModule_ProvidesRetrofitBringCatalogExtensionServiceFactory;
import ch.evtevex.bring.prediction.pantry.rest.retrofit.service.RetrofitBringStatisticsService;

import dagger.internal.Factory;

public final class BringStatisticsService_Factory implements Factory {
	/**
	 * Typed as that concrete module factory rather than a Provider; its get() result is cast to
	 * RetrofitBringStatisticsService, so it must produce that type or get() throws
	 * ClassCastException.
	 */
	public final BringCoreModule_ProvidesRetrofitBringCatalogExtensionServiceFactory retrofitBringStatisticsServiceProvider;

	public BringStatisticsService_Factory(BringCoreModule_ProvidesRetrofitBringCatalogExtensionServiceFactory retrofitBringStatisticsServiceProvider	) {
		this.retrofitBringStatisticsServiceProvider = retrofitBringStatisticsServiceProvider;
	}

	@Override
	public final Object get() {
		return new BringStatisticsService((RetrofitBringStatisticsService) retrofitBringStatisticsServiceProvider.get());
	}
}
