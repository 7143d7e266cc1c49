package ch.evtevex.bring.partners

import ch.evtevex.bring.partners.persistence.BringPartnersSettings
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringPartnersModule_ProvidesFactoryResetterFactory(
  private val partnerSettingsProvider: Provider<BringPartnersSettings>
) : Factory<Any> {
  override fun get(): Any {
    val partnerSettings = partnerSettingsProvider.get()
    return partnerSettings
  }
}
