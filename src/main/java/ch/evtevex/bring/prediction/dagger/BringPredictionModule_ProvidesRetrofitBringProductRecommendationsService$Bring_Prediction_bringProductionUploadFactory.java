/*
 * A Dagger factory that builds a RetrofitBringProductRecommendationsService from the prediction
 * Retrofit instance. Each get fetches the Retrofit, calls create for the interface, and checks
 * that the result is not null.
 */
package ch.evtevex.bring.prediction.dagger;

import ch.evtevex.bring.prediction.productrecommendations.rest.RetrofitBringProductRecommendationsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringPredictionModule_ProvidesRetrofitBringProductRecommendationsService$Bring_Prediction_bringProductionUploadFactory implements Factory<RetrofitBringProductRecommendationsService> {
    public final Provider<Retrofit> predictionRetrofitProvider;

    public BringPredictionModule_ProvidesRetrofitBringProductRecommendationsService$Bring_Prediction_bringProductionUploadFactory(
            final Provider<Retrofit> predictionRetrofitProvider) {
        this.predictionRetrofitProvider = predictionRetrofitProvider;
    }

    @Override
    public RetrofitBringProductRecommendationsService get() {
        // create runs on every get and nothing here caches its result, so any sharing of one
        // service instance must come from how this factory is scoped where it is used.
        RetrofitBringProductRecommendationsService providesRetrofitBringProductRecommendationsService = (RetrofitBringProductRecommendationsService) predictionRetrofitProvider.get().create(RetrofitBringProductRecommendationsService.class);
        // Throws NullPointerException if create returned null, so dependents never receive a null
        // service.
        Preconditions.checkNotNullFromProvides(providesRetrofitBringProductRecommendationsService);
        return providesRetrofitBringProductRecommendationsService;
    }
}
