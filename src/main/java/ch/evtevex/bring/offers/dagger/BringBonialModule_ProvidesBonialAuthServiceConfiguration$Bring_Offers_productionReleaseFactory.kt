package ch.evtevex.bring.offers.dagger

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated("dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
internal class `BringBonialModule_ProvidesBonialAuthServiceConfiguration$Bring_Offers_productionReleaseFactory`(contextProvider: Provider<Context>) : Factory<BonialAuthServiceConfiguration> {
  private val contextProvider: Provider<Context>

  override fun get(): BonialAuthServiceConfiguration {
    return providesBonialAuthServiceConfiguration(contextProvider.get())
  }

  companion object {
    @JvmStatic
    internal fun providesBonialAuthServiceConfiguration(context: Context): BonialAuthServiceConfiguration {
      return BonialAuthServiceConfiguration(
          context.getString(R.string.BONIAL_FRANCE_AUTH_API_BASE_URL),
          context.getString(R.string.BONIAL_FRANCE_CONTENT_API_BASE_URL),
          context.getString(R.string.BONIAL_FRANCE_AUTH_API_HEADER_AUTHORIZATION),
          context.getString(R.string.BONIAL_FRANCE_AUTH_API_PARTNER_UUID))
    }
  }

  init {
    this.contextProvider = contextProvider
  }
}
