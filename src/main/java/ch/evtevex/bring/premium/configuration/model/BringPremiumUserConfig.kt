/*
 * The user's seven premium hide flags; the presenter reads them by position and negates each one
 * into a switch state.
 */
package ch.evtevex.bring.premium.configuration.model

data class BringPremiumUserConfig(
	val hideSponsoredProducts: Boolean,
	val hideSponsoredTemplates: Boolean,
	val hideSponsoredPosts: Boolean,
	val hideSponsoredCategories: Boolean,
	val hideOffersOnMain: Boolean,
	val hideInspirationsBadge: Boolean,
	val hideOffersBadge: Boolean
)
