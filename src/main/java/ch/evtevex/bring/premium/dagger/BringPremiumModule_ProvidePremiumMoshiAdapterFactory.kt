/*
 * Builds the Moshi adapter factory that reads premium-front module JSON into PremiumModuleResponse
 * subtypes, choosing the subtype by a discriminator label. Labels and subtypes grow as two
 * parallel lists. Before each label is appended, a require checks that it is not already present.
 * The lists are handed to ExternalDiscriminatorPolymorphicJsonAdapterFactory, more subtypes are
 * chained on with withSubtype, and Unknown is registered as the default value. InstanceHolder
 * keeps one shared instance of this factory.
 */
package ch.evtevex.bring.premium.dagger

import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse

import com.squareup.moshi.JsonAdapter

import dagger.internal.Factory

public class BringPremiumModule_ProvidePremiumMoshiAdapterFactory : Factory<JsonAdapter.Factory> {
  /**
   * Each call builds a new adapter factory; nothing is cached inside get.
   */
  public override fun `get`(): JsonAdapter.Factory {
    // Labels and subtypes are collected pairwise; every label may occur only once
    val noLabels = emptyList<String>()
    val noSubtypes = emptyList<Class<out BringPremiumActivatorResponse.PremiumModuleResponse>>()
    // Each require checks against the list built so far, so a repeated label throws
    // IllegalArgumentException before the factory exists; here the starting list is empty, so the
    // first check passes.
    require("ANCHOR" !in noLabels) { "Labels must be unique." }
    val anchorLabels = noLabels + "ANCHOR"
    val anchorSubtypes = noSubtypes + BringPremiumActivatorResponse.PremiumModuleResponse.Anchor::class.java
    require("CONFIGURATION" !in anchorLabels) { "Labels must be unique." }
    val configurationLabels = anchorLabels + "CONFIGURATION"
    val configurationSubtypes =
        anchorSubtypes + BringPremiumActivatorResponse.PremiumModuleResponse.Configuration::class.java
    require("CONFIRMATION" !in configurationLabels) { "Labels must be unique." }
    val confirmationLabels = configurationLabels + "CONFIRMATION"
    val confirmationSubtypes =
        configurationSubtypes + BringPremiumActivatorResponse.PremiumModuleResponse.Confirmation::class.java
    require("FEATURES" !in confirmationLabels) { "Labels must be unique." }
    // Position i of the label list pairs with position i of the subtype list: ANCHOR to Anchor,
    // CONFIGURATION to Configuration, CONFIRMATION to Confirmation, FEATURES to Features, so the
    // two lists must stay the same length and in the same order.
    return ExternalDiscriminatorPolymorphicJsonAdapterFactory(
        BringPremiumActivatorResponse.PremiumModuleResponse::class.java,
        confirmationLabels + "FEATURES",
        confirmationSubtypes + BringPremiumActivatorResponse.PremiumModuleResponse.Features::class.java,
        null,
        false
    )
        .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Header::class.java, "HEADER")
        .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Profile::class.java, "PROFILE")
        .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Text::class.java, "TEXT")
        .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.ProductOption::class.java, "PRODUCT_OPTIONS")
        .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Status::class.java, "STATUS")
        .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.ProductSingle::class.java, "PRODUCT_SINGLE")
        .withDefaultValue(BringPremiumActivatorResponse.PremiumModuleResponse.Unknown)
  }

  /**
   * One shared factory instance that callers can reuse instead of constructing a new one.
   */
  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BringPremiumModule_ProvidePremiumMoshiAdapterFactory =
        BringPremiumModule_ProvidePremiumMoshiAdapterFactory()
  }
}
