/*
 * Holds the collaborators an offers front screen needs, such as offers, tracking, location,
 * discounts, list-content and ad managers, along with a fixed throttle value and a replaceable
 * visit-tracking map. Injection goes through the secondary constructor, which takes the same
 * thirteen dependencies in a different order and passes them by position to the private primary
 * constructor. Every dependency therefore ends up as a public read-only property.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.tracking.BringAdTrackingManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.imports.BringListItemImporter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringUserLocationManager
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.repository.BringOffersPreferences
import javax.inject.Inject

/**
 * The primary constructor is private, so instances come only through the injected constructor
 * below, and the argument order in that delegating call must match this parameter list.
 */
class BringOffersfrontInteractor private constructor(
    val offersManager: BringOffersManager,
    val offersTrackingManager: BringOffersTrackingManager,
    val navigator: BringOffersNavigator,
    val crashReporting: BringCrashReporting,
    val userSettings: BringUserSettings,
    val userLocationManager: BringUserLocationManager,
    val offersPreferences: BringOffersPreferences,
    val discountsManager: BringDiscountsManager,
    val listItemImporter: BringListItemImporter,
    val listContentManager: BringListContentManager,
    val sponsoredProductManager: BringSponsoredProductManager,
    val adTrackingManager: BringAdTrackingManager,
    val listItemDetailManager: BringListItemDetailManager
) {

	/**
	 * The parameters arrive in a different order than the primary constructor declares and are
	 * rearranged by position; for example, locationManager is the eighth parameter here but the
	 * sixth argument passed on. All thirteen types differ, so a mismatched order fails to compile
	 * rather than swapping values.
	 */
	@Inject
	constructor(
		offersManager: BringOffersManager,
		offersTrackingManager: BringOffersTrackingManager,
		navigator: BringOffersNavigator,
		crashReporting: BringCrashReporting,
		userSettings: BringUserSettings,
		offersPreferences: BringOffersPreferences,
		sponsoredProductManager: BringSponsoredProductManager,
		locationManager: BringUserLocationManager,
		adTrackingManager: BringAdTrackingManager,
		listContentManager: BringListContentManager,
		listItemDetailManager: BringListItemDetailManager,
		discountsManager: BringDiscountsManager,
		listItemImporter: BringListItemImporter
	) : this(
		offersManager,
		offersTrackingManager,
		navigator,
		crashReporting,
		userSettings,
		locationManager,
		offersPreferences,
		discountsManager,
		listItemImporter,
		listContentManager,
		sponsoredProductManager,
		adTrackingManager,
		listItemDetailManager
	)

	/**
	 * A constant 15 exposed to callers; nothing in this class reads it.
	 */
	val throttleInMinutes = 15L

	/**
	 * The map from the latest load replaces the current one whatever its number of entries.
	 */
	var visitTrackingConfiguration: Map<Long, String> = emptyMap()
}
