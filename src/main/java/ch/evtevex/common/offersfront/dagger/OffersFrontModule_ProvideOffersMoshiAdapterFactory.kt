/*
 * Gives Moshi a set of two polymorphic adapter factories for the offers front response: one for
 * the Module hierarchy and one for the Module.Slide.Hero hierarchy nested inside slides. Each
 * factory pairs a type string from the JSON with a concrete subclass, is built with the key names
 * "content" and "type", and registers an Unknown object as its default value. get builds new
 * factory instances on every call.
 */
package ch.evtevex.common.offersfront.dagger

import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module

import dagger.internal.Factory
import dagger.internal.Preconditions

class OffersFrontModule_ProvideOffersMoshiAdapterFactory : Factory<Set<ExternalDiscriminatorPolymorphicJsonAdapterFactory<*>>> {

	override fun get(): Set<ExternalDiscriminatorPolymorphicJsonAdapterFactory<*>> {
		// Twelve type strings map to Module subclasses, and HERO_CONTENT selects Module.Slide,
		// whose heroes are decoded by the second factory. A new module type needs its own
		// withSubtype line carrying the exact string used in the JSON.
		val builderModuleResult: ExternalDiscriminatorPolymorphicJsonAdapterFactory<Module> = 
			ExternalDiscriminatorPolymorphicJsonAdapterFactory
				.of(Module::class.java, "content", "type")
				.withSubtype(Module.OffersList::class.java, "OFFERS_LIST")
				.withSubtype(Module.OffersGrid::class.java, "OFFERS_GRID")
				.withSubtype(Module.PopularOffersList::class.java, "POPULAR_OFFERS")
				.withSubtype(Module.IndustriesOffers::class.java, "INDUSTRIES_OFFERS")
				.withSubtype(Module.Slide::class.java, "HERO_CONTENT")
				.withSubtype(Module.LocationActivator::class.java, "LOCATION_ACTIVATOR")
				.withSubtype(Module.CompanyFavourites::class.java, "COMPANY_FAVOURITES")
				.withSubtype(Module.CompanyFavouritesSelector::class.java, "COMPANY_FAVOURITES_SELECTOR")
				.withSubtype(Module.DiscountFavouriteProviders::class.java, "DISCOUNTS_FAVOURITE_PROVIDERS")
				.withSubtype(Module.DiscountAvailableProviders::class.java, "DISCOUNTS_AVAILABLE_PROVIDERS")
				.withSubtype(Module.SponsoredProducts::class.java, "SPONSORED_PRODUCTS")
				.withSubtype(Module.CompanyFavouritesFilter::class.java, "COMPANY_FAVOURITES_FILTER")
				.withDefaultValue(Module.Unknown)
		// Three hero type strings, with Module.Slide.Hero.Unknown as the default value.
		val builderModuleResult2: ExternalDiscriminatorPolymorphicJsonAdapterFactory<Module.Slide.Hero> = 
			ExternalDiscriminatorPolymorphicJsonAdapterFactory
				.of(Module.Slide.Hero::class.java, "content", "type")
				.withSubtype(Module.Slide.Hero.Brochure::class.java, "HERO_BROCHURE")
				.withSubtype(Module.Slide.Hero.Generic::class.java, "HERO_GENERIC")
				.withSubtype(Module.Slide.Hero.BrochureList::class.java, "HERO_BROCHURE_LIST")
				.withDefaultValue(Module.Slide.Hero.Unknown)
		return Preconditions.checkNotNullFromProvides(setOf(builderModuleResult, builderModuleResult2))
	}

}
