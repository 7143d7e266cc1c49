/*
 * Fetches the Retrofit instance from its provider and calls create() on it, building one
 * implementation of RetrofitBringStatisticsService per get() call.
 */
package ch.evtevex.bring.prediction.dagger;

import ch.evtevex.bring.prediction.pantry.rest.retrofit.service.RetrofitBringStatisticsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringPredictionModule_ProvidesRetrofitBringStatisticsService$Bring_Prediction_bringProductionUploadFactory implements Provider {
    public final Provider<Retrofit> retrofitProvider;

    public BringPredictionModule_ProvidesRetrofitBringStatisticsService$Bring_Prediction_bringProductionUploadFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        RetrofitBringStatisticsService service = retrofitProvider.get().create(RetrofitBringStatisticsService.class);
        // This check makes a null result fail here with a NullPointerException, rather than later
        // at the point where the service is used.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
