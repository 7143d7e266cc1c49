package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.misc.appinvites.activities.BringAppInvitationLinkActivity_MembersInjector
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialAuthService
import ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Generated("dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
internal class `BringBonialModule_ProvidesRetrofitBonialAuthService$Bring_Offers_productionReleaseFactory`(bonialAuthServiceConfigurationProvider: Provider<BonialAuthServiceConfiguration>, genericRetrofitProvider: Provider<Retrofit>) : Factory<BringBonialAuthService> {
  private val bonialAuthServiceConfigurationProvider: Provider<BonialAuthServiceConfiguration>

  private val genericRetrofitProvider: Provider<Retrofit>

  override fun get(): BringBonialAuthService {
    return providesRetrofitBonialAuthService(bonialAuthServiceConfigurationProvider.get(), genericRetrofitProvider.get())
  }

  companion object {
    @JvmStatic
    internal fun providesRetrofitBonialAuthService(bonialAuthServiceConfiguration: BonialAuthServiceConfiguration, genericRetrofit: Retrofit): BringBonialAuthService {
      val moshi = BringAppInvitationLinkActivity_MembersInjector.buildWithBaseAdapters(Moshi.Builder())
      val builder = genericRetrofit.newBuilder()
      bonialAuthServiceConfiguration.bonialAuthApiBaseUrl?.let { builder.baseUrl(it) }
      builder.addConverterFactory(MoshiConverterFactory.create(moshi))
      val retrofitBonialAuthService = builder.build().create(RetrofitBonialAuthService::class.java)
      return BringBonialAuthService(retrofitBonialAuthService, bonialAuthServiceConfiguration)
    }
  }

  init {
    this.bonialAuthServiceConfigurationProvider = bonialAuthServiceConfigurationProvider
    this.genericRetrofitProvider = genericRetrofitProvider
  }
}
