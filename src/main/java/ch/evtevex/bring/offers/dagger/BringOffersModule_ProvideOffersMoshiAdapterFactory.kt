package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse
import com.squareup.moshi.JsonAdapter
import dagger.internal.Factory
import java.lang.reflect.Type
import javax.annotation.Generated

@Generated(
        value = ["dagger.internal.codegen.ComponentProcessor"],
        comments = "https://dagger.dev"
)
class BringOffersModule_ProvideOffersMoshiAdapterFactory : Factory<Set<@JvmSuppressWildcards JsonAdapter.Factory?>> {
    override fun get(): Set<@JvmSuppressWildcards JsonAdapter.Factory?> {
        // Offers front modules: the first three subtypes are registered directly, each label must be unique
        var moduleLabels = emptyList<String>() + "OFFERS_LIST"
        var moduleSubtypes = emptyList<Type>() + BringOffersfrontResponse.Module.OffersList::class.java
        require(!moduleLabels.contains("POPULAR_OFFERS")) { "Labels must be unique." }
        moduleLabels = moduleLabels + "POPULAR_OFFERS"
        moduleSubtypes = moduleSubtypes + BringOffersfrontResponse.Module.PopularOffers::class.java
        require(!moduleLabels.contains("INDUSTRIES_OFFERS")) { "Labels must be unique." }
        moduleLabels = moduleLabels + "INDUSTRIES_OFFERS"
        moduleSubtypes = moduleSubtypes + BringOffersfrontResponse.Module.IndustriesOffers::class.java
        val moduleFactory = ExternalDiscriminatorPolymorphicJsonAdapterFactory(
                BringOffersfrontResponse.Module::class.java,
                "content",
                "type",
                moduleLabels,
                moduleSubtypes,
                null,
                false)
                .withSubtype(BringOffersfrontResponse.Module.Slide::class.java, "HERO_CONTENT")
                .withSubtype(BringOffersfrontResponse.Module.LocationActivator::class.java, "LOCATION_ACTIVATOR")
                .withSubtype(BringOffersfrontResponse.Module.CompanyFavourites::class.java, "COMPANY_FAVOURITES")
                .withSubtype(BringOffersfrontResponse.Module.CompanyFavouritesSelector::class.java,
                        "COMPANY_FAVOURITES_SELECTOR")
                .withSubtype(BringOffersfrontResponse.Module.SingleProducts::class.java, "SINGLE_PRODUCTS")
                .withSubtype(BringOffersfrontResponse.Module.Discount::class.java, "DISCOUNTS")
                .withDefaultValue(BringOffersfrontResponse.Module.Unknown)

        // Hero slides inside the hero content module
        var heroLabels = emptyList<String>() + "HERO_BROCHURE"
        var heroSubtypes = emptyList<Type>() + BringOffersfrontResponse.Module.Slide.Hero.Brochure::class.java
        require(!heroLabels.contains("HERO_GENERIC")) { "Labels must be unique." }
        heroLabels = heroLabels + "HERO_GENERIC"
        heroSubtypes = heroSubtypes + BringOffersfrontResponse.Module.Slide.Hero.Generic::class.java
        require(!heroLabels.contains("HERO_BROCHURE_LIST")) { "Labels must be unique." }
        heroLabels = heroLabels + "HERO_BROCHURE_LIST"
        heroSubtypes = heroSubtypes + BringOffersfrontResponse.Module.Slide.Hero.BrochureList::class.java
        val heroFactory = ExternalDiscriminatorPolymorphicJsonAdapterFactory(
                BringOffersfrontResponse.Module.Slide.Hero::class.java,
                "content",
                "type",
                heroLabels,
                heroSubtypes,
                null,
                false)
                .withDefaultValue(BringOffersfrontResponse.Module.Slide.Hero.Unknown)

        return setOf(moduleFactory, heroFactory)
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = BringOffersModule_ProvideOffersMoshiAdapterFactory()
    }
}
