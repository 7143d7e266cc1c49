/*
 * Supplies the Moshi adapter factories used to decode discounts-front modules. Each JSON module's
 * type label is matched against the registered subtypes.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory

import dagger.internal.Factory
import dagger.internal.Preconditions

public class BringDiscountsModule_ProvideDiscountsMoshiAdapterFactory public constructor() :
    Factory<Any> {
  public override fun `get`(): Any {
    // A set with one polymorphic factory keyed on BringDiscountsFrontResponse.Module. Each
    // withSubtype call ties one type label to one Module subclass.
    val adapterFactories = setOf(
        ExternalDiscriminatorPolymorphicJsonAdapterFactory(
            BringDiscountsFrontResponse.Module::class.java, emptyList(), emptyList(), null, false)
            .withSubtype(BringDiscountsFrontResponse.Module.StoreFindActivator::class.java, "STORE_FINDER_ACTIVATOR")
            .withSubtype(BringDiscountsFrontResponse.Module.Mapping::class.java, "MAPPING")
            .withSubtype(BringDiscountsFrontResponse.Module.DiscountCategories::class.java, "DISCOUNT_CATEGORIES")
            .withSubtype(BringDiscountsFrontResponse.Module.DiscountsList::class.java, "DISCOUNTS_LIST")
            .withSubtype(BringDiscountsFrontResponse.Module.DiscountsPantryMapping::class.java, "PANTRY_MAPPING")
            .withDefaultValue(BringDiscountsFrontResponse.Module.Unknown))
    return Preconditions.checkNotNullFromProvides(adapterFactories)
  }

  /**
   * A shared instance, since the factory holds no state.
   */
  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BringDiscountsModule_ProvideDiscountsMoshiAdapterFactory =
        BringDiscountsModule_ProvideDiscountsMoshiAdapterFactory()
  }
}
