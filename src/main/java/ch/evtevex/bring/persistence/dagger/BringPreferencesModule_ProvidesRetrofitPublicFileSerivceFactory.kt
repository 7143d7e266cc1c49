/*
 * Builds the Retrofit service for public files. get() takes the base Retrofit from its provider
 * and the base Gson from BringGsonModule. The static method then makes a derived Retrofit with a
 * Gson converter added and creates the service interface from it.
 */
package ch.evtevex.bring.persistence.dagger

import ch.evtevex.bring.networking.gson.BringGsonModule
import ch.evtevex.common.persistence.files.RetrofitPublicFileService

import com.google.gson.Gson

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BringPreferencesModule_ProvidesRetrofitPublicFileSerivceFactory(val retrofitBaseProvider: Provider<Retrofit>) : Factory<RetrofitPublicFileService> {

    override fun get(): RetrofitPublicFileService {
        // Gson comes straight from the base Gson provider rather than from a constructor-injected
        // provider.
        return providesRetrofitPublicFileSerivce(retrofitBaseProvider.get(), BringGsonModule.providesBaseGson())
    }

    companion object {

        @JvmStatic
        fun providesRetrofitPublicFileSerivce(retrofitBase: Retrofit, gson: Gson): RetrofitPublicFileService {
            val factory = GsonConverterFactory.create(gson)
            // newBuilder starts from the base settings, so the shared base Retrofit stays as it
            // was. Only this derived instance gets the converter.
            val retrofit = retrofitBase.newBuilder()
                .addConverterFactory(factory)
                .build()
            val service = retrofit.create(RetrofitPublicFileService::class.java)
            Preconditions.checkNotNullFromProvides(service)
            return service
        }
    }
}
