package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.misc.appinvites.activities.BringAppInvitationLinkActivity_MembersInjector
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService
import ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Generated("dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
internal class `BringBonialModule_ProvidesRetrofitBonialContentService$Bring_Offers_productionReleaseFactory`(bonialAuthServiceConfigurationProvider: Provider<BonialAuthServiceConfiguration>, genericRetrofitProvider: Provider<Retrofit>, bonialOkHttpClientProvider: Provider<OkHttpClient>) : Factory<RetrofitBonialContentService> {
  private val bonialAuthServiceConfigurationProvider: Provider<BonialAuthServiceConfiguration>

  private val genericRetrofitProvider: Provider<Retrofit>

  private val bonialOkHttpClientProvider: Provider<OkHttpClient>

  override fun get(): RetrofitBonialContentService {
    val bonialAuthServiceConfiguration = bonialAuthServiceConfigurationProvider.get()
    val genericRetrofit = genericRetrofitProvider.get()
    val bonialOkHttpClient = bonialOkHttpClientProvider.get()
    val moshi = BringAppInvitationLinkActivity_MembersInjector.buildWithBaseAdapters(Moshi.Builder())
    val builder = genericRetrofit.newBuilder()
    bonialAuthServiceConfiguration.bonialContentApiBaseUrl?.let { builder.baseUrl(it) }
    builder.client(bonialOkHttpClient)
    builder.addConverterFactory(MoshiConverterFactory.create(moshi))
    return builder.build().create(RetrofitBonialContentService::class.java)
  }

  init {
    this.bonialAuthServiceConfigurationProvider = bonialAuthServiceConfigurationProvider
    this.genericRetrofitProvider = genericRetrofitProvider
    this.bonialOkHttpClientProvider = bonialOkHttpClientProvider
  }
}
