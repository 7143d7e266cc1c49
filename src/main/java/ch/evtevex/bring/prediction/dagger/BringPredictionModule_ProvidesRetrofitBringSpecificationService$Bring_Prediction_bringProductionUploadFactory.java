/*
 * A Dagger factory that builds a RetrofitBringSpecificationService from the prediction Retrofit
 * instance. Each get fetches the Retrofit from its provider, creates the interface implementation,
 * and checks that it is not null before returning it.
 */
package ch.evtevex.bring.prediction.dagger;

import ch.evtevex.bring.prediction.specification.rest.retrofit.RetrofitBringSpecificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringPredictionModule_ProvidesRetrofitBringSpecificationService$Bring_Prediction_bringProductionUploadFactory implements Factory<RetrofitBringSpecificationService> {
    public final Provider<Retrofit> predictionRetrofitProvider;

    public BringPredictionModule_ProvidesRetrofitBringSpecificationService$Bring_Prediction_bringProductionUploadFactory(
            final Provider<Retrofit> predictionRetrofitProvider) {
        this.predictionRetrofitProvider = predictionRetrofitProvider;
    }

    @Override
    public RetrofitBringSpecificationService get() {
        RetrofitBringSpecificationService providesRetrofitItemSpecificationService = (RetrofitBringSpecificationService) predictionRetrofitProvider.get().create(RetrofitBringSpecificationService.class);
        // A null create result throws NullPointerException here instead of being passed on to
        // whatever depends on the specification service.
        Preconditions.checkNotNullFromProvides(providesRetrofitItemSpecificationService);
        return providesRetrofitItemSpecificationService;
    }
}
