/*
 * Produces a RetrofitBringShopperDNAService by asking the injected Retrofit instance to create an
 * implementation of that interface. It then checks that the result is non-null before returning
 * it.
 */
package ch.evtevex.bring.prediction.dagger;

import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.RetrofitBringShopperDNAService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringPredictionModule_ProvidesRetrofitBringShopperDNAService$Bring_Prediction_bringProductionUploadFactory implements Provider {
    public final Provider<Retrofit> predictionRetrofitProvider;

    public BringPredictionModule_ProvidesRetrofitBringShopperDNAService$Bring_Prediction_bringProductionUploadFactory(Provider<Retrofit> predictionRetrofitProvider) {
        this.predictionRetrofitProvider = predictionRetrofitProvider;
    }

    @Override
    public final Object get() {
        // Retrofit is fetched from the provider and create() is called on every get(), so each
        // call builds a separate proxy object.
        RetrofitBringShopperDNAService service = predictionRetrofitProvider.get().create(RetrofitBringShopperDNAService.class);
        // Throws NullPointerException if create() returned null, which enforces Dagger's rule that
        // a provides method must not return null.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
