package ch.evtevex.bring.offers.dagger

import android.content.Context

import ch.evtevex.bring.R
import ch.evtevex.bring.misc.appinvites.activities.BringAppInvitationLinkActivity_MembersInjector
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaTrackingService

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
class BringOfferistaModule_ProvidesRetrofitOfferistaTackingServiceFactory(
        @JvmField val retrofitForPartnerAPIsProvider: Provider<Retrofit>,
        @JvmField val contextProvider: Provider<Context>,
        @JvmField val offeristaOkhttpClientProvider: Provider<OkHttpClient>
) : Factory<Any> {

    override fun get(): Any {
        val retrofit = retrofitForPartnerAPIsProvider.get()
        val context = contextProvider.get()
        val okHttpClient = offeristaOkhttpClientProvider.get()

        val moshi = BringAppInvitationLinkActivity_MembersInjector.buildWithBaseAdapters(Moshi.Builder())
        val converterFactory = MoshiConverterFactory.create(moshi)

        val baseUrl = context.getString(R.string.OFFERISTA_TRACKING_API_BASE_URL)

        return retrofit.newBuilder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .build()
                .create<RetrofitOfferistaTrackingService>(RetrofitOfferistaTrackingService::class.java)
    }

}
