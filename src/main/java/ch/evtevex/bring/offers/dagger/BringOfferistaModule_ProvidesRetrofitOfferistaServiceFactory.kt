package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.misc.appinvites.activities.BringAppInvitationLinkActivity_MembersInjector
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaService

import com.squareup.moshi.Moshi

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringOfferistaModule_ProvidesRetrofitOfferistaServiceFactory(
        @JvmField val retrofitForPartnerAPIsProvider: Provider<Retrofit>,
        @JvmField val baseUrlProvider: Provider<String>,
        @JvmField val offeristaOkhttpClientProvider: Provider<OkHttpClient>
) : Factory<Any> {

    override fun get(): Any {
        val retrofit = retrofitForPartnerAPIsProvider.get()
        val baseUrl = baseUrlProvider.get()
        val okHttpClient = offeristaOkhttpClientProvider.get()

        val moshi = BringAppInvitationLinkActivity_MembersInjector.buildWithBaseAdapters(Moshi.Builder())
        val converterFactory = MoshiConverterFactory.create(moshi)

        return retrofit.newBuilder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .build()
                .create<RetrofitOfferistaService>(RetrofitOfferistaService::class.java)
    }

}
