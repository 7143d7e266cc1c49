/*
 * One factory class serves two bindings, chosen by the integer given at construction: 0 builds a
 * BringLocalPantryPredictionsStore and any other value builds a Retrofit notification service. The
 * single untyped provider therefore holds a BringStatisticsService in the first case and a
 * Retrofit instance in the second.
 */
package ch.evtevex.bring.prediction.pantry;

import ch.evtevex.bring.core.notifications.rest.retrofit.service.RetrofitBringNotificationService;
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringLocalPantryPredictionsStore_Factory implements Factory {
	// Selects which binding this shared factory provides
	public final int classId;

	/**
	 * Untyped because its content depends on classId; the casts in get() must match what was wired
	 * in, or get() throws a ClassCastException.
	 */
	public final Provider statisticsServiceProvider;

	public BringLocalPantryPredictionsStore_Factory(Provider statisticsServiceProvider, int classId	) {
		this.classId = classId;
		this.statisticsServiceProvider = statisticsServiceProvider;
	}

	@Override
	public final Object get() {
		switch (classId) {
			case 0:
				return new BringLocalPantryPredictionsStore((BringStatisticsService) statisticsServiceProvider.get());
			default: {
				RetrofitBringNotificationService service = (RetrofitBringNotificationService) ((Retrofit) statisticsServiceProvider.get()).create(RetrofitBringNotificationService.class);
				// Throws if Retrofit's create returned null, so this binding never hands out null.
				Preconditions.checkNotNullFromProvides(service);
				return service;
			}
		}
	}
}
