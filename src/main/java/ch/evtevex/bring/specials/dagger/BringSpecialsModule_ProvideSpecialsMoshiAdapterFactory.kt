/*
 * Builds the JSON adapter factory that reads each specials page module as its concrete subtype,
 * chosen by a string label, and hands it over as a set of one element. The label list and the
 * subtype list grow together, so each label sits at the same index as its subtype. Two more
 * subtypes and a default value are then chained onto the factory.
 */
package ch.evtevex.bring.specials.dagger

import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse
import dagger.internal.Factory
import dagger.internal.Preconditions

class BringSpecialsModule_ProvideSpecialsMoshiAdapterFactory : Factory<Any> {
    override fun get(): Any {
        var labels = emptyList<String>()
        var subtypes = emptyList<Class<out BringSpecialsFrontResponse.Module>>()

        // Each label may only be registered once
        require("ITEMS" !in labels) { "Labels must be unique." }
        // The label and its subtype are appended in the same step so the indices keep matching:
        // labels[0] is ITEMS and subtypes[0] is ItemsModule.
        labels = labels + "ITEMS"
        subtypes = subtypes + BringSpecialsFrontResponse.Module.ItemsModule::class.java

        // Each check runs before its label is appended. After this block, labels[1] is
        // HERO_GENERIC and pairs with subtypes[1], HeroGenericModule.
        require("HERO_GENERIC" !in labels) { "Labels must be unique." }
        labels = labels + "HERO_GENERIC"
        subtypes = subtypes + BringSpecialsFrontResponse.Module.HeroGenericModule::class.java

        require("SECTION_SPOTLIGHT" !in labels) { "Labels must be unique." }
        labels = labels + "SECTION_SPOTLIGHT"
        subtypes = subtypes + BringSpecialsFrontResponse.Module.SpotlightItemsModule::class.java

        require("INSPIRATION_POST" !in labels) { "Labels must be unique." }
        labels = labels + "INSPIRATION_POST"
        subtypes = subtypes + BringSpecialsFrontResponse.Module.InspirationPostModule::class.java

        // PROMOTED_TEMPLATE and SECTION_LEAD are added through withSubtype rather than through the
        // checked lists. withDefaultValue sets Unknown as the module's default value.
        val adapterFactory =
            ExternalDiscriminatorPolymorphicJsonAdapterFactory(BringSpecialsFrontResponse.Module::class.java,
                labels,
                subtypes,
                null,
                false)
                .withSubtype(BringSpecialsFrontResponse.Module.PromotedTemplateListModule::class.java,
                    "PROMOTED_TEMPLATE")
                .withSubtype(BringSpecialsFrontResponse.Module.SectionLeadModule::class.java, "SECTION_LEAD")
                .withDefaultValue(BringSpecialsFrontResponse.Module.Unknown)
        // The factory is wrapped in a one-element set, and the provides check rejects a null
        // result.
        return Preconditions.checkNotNullFromProvides(setOf(
            adapterFactory))
    }

    /**
     * Holds one shared instance of this factory, created when the companion is first loaded.
     */
    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = BringSpecialsModule_ProvideSpecialsMoshiAdapterFactory()
        }
    }
}
