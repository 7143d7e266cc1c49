package ch.evtevex.bring.firebase;

import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService;

import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(value = "dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
public final class BringFirebaseModule_ProvidesRetrofitBringDeeplinkService$Bring_Firebase_bringProductionUploadFactory implements Provider {
	public final Provider<Retrofit> retrofitProvider;

	public BringFirebaseModule_ProvidesRetrofitBringDeeplinkService$Bring_Firebase_bringProductionUploadFactory(
			Provider<Retrofit> retrofitProvider) {
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public final Object get() {
		RetrofitBringDeeplinkService service = retrofitProvider.get().create(RetrofitBringDeeplinkService.class);
		Preconditions.checkNotNullFromProvides(service);
		return service;
	}
}
