/*
 * A Dagger factory that turns the prediction Retrofit instance into a
 * RetrofitBringItemPredictionService. Each get reads the Retrofit from its provider, asks
 * Retrofit.create for an implementation of the interface, and checks that it is not null before
 * returning it.
 */
package ch.evtevex.bring.prediction.dagger;

import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.RetrofitBringItemPredictionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringPredictionModule_ProvidesRetrofitBringItemPredictionService$Bring_Prediction_bringProductionUploadFactory implements Factory<RetrofitBringItemPredictionService> {
    public final Provider<Retrofit> predictionRetrofitProvider;

    public BringPredictionModule_ProvidesRetrofitBringItemPredictionService$Bring_Prediction_bringProductionUploadFactory(
            final Provider<Retrofit> predictionRetrofitProvider) {
        this.predictionRetrofitProvider = predictionRetrofitProvider;
    }

    @Override
    public RetrofitBringItemPredictionService get() {
        RetrofitBringItemPredictionService providesRetrofitItemPredictionService = (RetrofitBringItemPredictionService) predictionRetrofitProvider.get().create(RetrofitBringItemPredictionService.class);
        // A null create result throws NullPointerException here rather than reaching the object
        // that depends on this service.
        Preconditions.checkNotNullFromProvides(providesRetrofitItemPredictionService);
        return providesRetrofitItemPredictionService;
    }
}
