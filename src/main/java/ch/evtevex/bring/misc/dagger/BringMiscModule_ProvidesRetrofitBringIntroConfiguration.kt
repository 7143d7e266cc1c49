/*
 * Builds the Retrofit interface for the intro configuration endpoint. get() reads the base URL
 * from a string resource, takes the shared Gson from its InstanceHolder singleton, and derives a
 * new Retrofit from the injected base instance so its client and settings carry over. It then adds
 * a Gson converter and creates the interface. Every call produces a new Retrofit and a new service
 * object.
 */
package ch.evtevex.bring.misc.dagger

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.misc.intro.rest.RetrofitBringIntroConfigurationService
import ch.evtevex.bring.networking.gson.BringGsonModule_ProvidesBaseGsonFactory
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class `BringMiscModule_ProvidesRetrofitBringIntroConfiguration$Bring_Misc_bringProductionUploadFactory`(
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val retrofitBaseProvider: Provider<Retrofit>
) : Factory<RetrofitBringIntroConfigurationService> {

    override fun get(): RetrofitBringIntroConfigurationService {
        val context = contextProvider.get()
        val gson: Gson = BringGsonModule_ProvidesBaseGsonFactory.InstanceHolder.INSTANCE.get()
        val retrofit = retrofitBaseProvider.get()
        val converterFactory = GsonConverterFactory.create(gson)
        val baseUrl: String? = context.getString(R.string.INTRO_DIALOG_CONFIG_BASE_URL)
        // Derive from the base Retrofit instance, overriding the base URL only when one is configured
        val builder = retrofit.newBuilder()
        if (baseUrl != null) {
            // Retrofit rejects a base URL whose path does not end in '/', throwing
            // IllegalArgumentException here.
            builder.baseUrl(baseUrl)
        }
        builder.addConverterFactory(converterFactory)
        val service = builder.build().create(RetrofitBringIntroConfigurationService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service

    }

}
